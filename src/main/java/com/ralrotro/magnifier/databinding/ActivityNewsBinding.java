/*
 * Binds activity_news. bind takes either a freshly inflated root or an existing one, finds the
 * back image and the frame container by id, and returns a holder of final references to them.
 * Lookups run in field order, so the first missing view is the one named in the thrown
 * NullPointerException.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout newsFragment;

  private ActivityNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull FrameLayout newsFragment) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.newsFragment = newsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens below. If attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // img_back is checked first. If both views are missing, only img_back is reported.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.news_fragment;
      FrameLayout newsFragment = ViewBindings.findChildViewById(rootView, id);
      if (newsFragment == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException, even after
      // both lookups have succeeded.
      return new ActivityNewsBinding((LinearLayout) rootView, imgBack, newsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without news_fragment yields "Missing required view with ID: "
    // followed by a name ending in ":id/news_fragment".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
