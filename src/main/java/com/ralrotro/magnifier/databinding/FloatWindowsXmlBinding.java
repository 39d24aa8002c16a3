/*
 * Binds float_windows_xml, a ConstraintLayout root with a single ImageView at image_float. inflate
 * creates the tree and hands its root to bind. bind checks that one child and throws a
 * NullPointerException with its resource name if the child is absent.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class FloatWindowsXmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFloat;

  private FloatWindowsXmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFloat) {
    this.rootView = rootView;
    this.imageFloat = imageFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowsXmlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowsXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root. The addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.float_windows_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowsXmlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_float;
      ImageView imageFloat = ViewBindings.findChildViewById(rootView, id);
      if (imageFloat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FloatWindowsXmlBinding((ConstraintLayout) rootView, imageFloat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With image_float absent, the message ends in ":id/image_float".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
