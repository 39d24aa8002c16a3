/*
 * Holds typed references to the views of the activity_mirror layout, so callers need no
 * findViewById or casts. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id, wraps the included title layout in its own binding, and
 * then constructs the instance. If any child is absent, binding stops with an exception that names
 * its id. All fields are final and are set once in the private constructor, so an instance always
 * refers to the tree it was built from.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityMirrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built over the included title view, not the raw View found at
   * title_layout_for_id.
   */
  @NonNull
  public final TitleLayoutForIncludeBinding titleLayoutForId;

  @NonNull
  public final CameraView viewFinder;

  private ActivityMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleLayoutForIncludeBinding titleLayoutForId,
      @NonNull CameraView viewFinder) {
    this.rootView = rootView;
    this.titleLayoutForId = titleLayoutForId;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached to one nor given layout params by it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return this layout's own root rather than the parent. A
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_mirror, parent, false);
    if (attachToParent) {
      // Attaching happens here, separately from inflation. When attachToParent is true, parent
      // must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMirrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.title_layout_for_id;
      View titleLayoutForId = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutForId == null) {
        break missingId;
      }
      // The title is bound before view_finder is checked. If view_finder is missing, this binding
      // is dropped and only view_finder is reported.
      TitleLayoutForIncludeBinding binding_titleLayoutForId = TitleLayoutForIncludeBinding.bind(titleLayoutForId);

      id = R.id.view_finder;
      CameraView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMirrorBinding((ConstraintLayout) rootView, binding_titleLayoutForId,
          viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full "package:type/name" form. A missing view_finder gives a
    // message ending in ":id/view_finder".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
