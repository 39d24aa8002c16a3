/*
 * Binds activity_screen_magnifier, whose ConstraintLayout root is exposed both by getRoot() and as
 * magnifierInUse. bind looks up exit_magin, then takes the root as magnifierInUse, then looks up
 * test1. It fails with a NullPointerException naming the first id that has no view. Fields are
 * final and set once, so they keep pointing at the bound tree.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class ActivityScreenMagnifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exitMagin;

  /**
   * The same object as the root. No child lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout magnifierInUse;

  @NonNull
  public final ImageView test1;

  private ActivityScreenMagnifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exitMagin, @NonNull ConstraintLayout magnifierInUse,
      @NonNull ImageView test1) {
    this.rootView = rootView;
    this.exitMagin = exitMagin;
    this.magnifierInUse = magnifierInUse;
    this.test1 = test1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenMagnifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned, not the parent. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_screen_magnifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenMagnifierBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.exit_magin;
      ImageButton exitMagin = ViewBindings.findChildViewById(rootView, id);
      if (exitMagin == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no null check. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException after exit_magin was already found.
      ConstraintLayout magnifierInUse = (ConstraintLayout) rootView;

      id = R.id.test1;
      ImageView test1 = ViewBindings.findChildViewById(rootView, id);
      if (test1 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as magnifierInUse.
      return new ActivityScreenMagnifierBinding((ConstraintLayout) rootView, exitMagin,
          magnifierInUse, test1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If test1 is missing, for example, the message ends in ":id/test1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
