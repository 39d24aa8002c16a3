/*
 * Binds dialog_loading: a RelativeLayout root with a LinearLayout, a message TextView and two
 * ProgressBars. bind looks these up in field order (l1, msgText, progressBar,
 * progressHorizontalBar) and throws a NullPointerException naming the first one missing. Both bars
 * have the same type, so only their ids tell them apart; each field gets the view found under its
 * own id.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final TextView msgText;

  /**
   * Found under the progressBar id.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found under the progressHorizontalBar id, separately from progressBar.
   */
  @NonNull
  public final ProgressBar progressHorizontalBar;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout l1,
      @NonNull TextView msgText, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressHorizontalBar) {
    this.rootView = rootView;
    this.l1 = l1;
    this.msgText = msgText;
    this.progressBar = progressBar;
    this.progressHorizontalBar = progressHorizontalBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout's root rather than the parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.msgText;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Checked last. If both bars are missing, only progressBar is reported.
      id = R.id.progressHorizontalBar;
      ProgressBar progressHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontalBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, which runs only once all four lookups
      // have passed.
      return new DialogLoadingBinding((RelativeLayout) rootView, l1, msgText, progressBar,
          progressHorizontalBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing msgText gives a message ending in ":id/msgText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
