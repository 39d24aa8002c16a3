/*
 * Binds activity_sos_help: a CameraView preview, a close TextView, an ImageView, an included title
 * layout and a second TextView, all under a ConstraintLayout root. bind walks camera_preview,
 * close_sos_page, imageView, include and textView in that order. The include is wrapped in
 * TitleLayoutForIncludeBinding as soon as it is found, before textView is checked. The first
 * missing id stops binding with a NullPointerException that names it.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivitySosHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final TextView closeSosPage;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the binding built over the view found at the include id, not the raw View.
   */
  @NonNull
  public final TitleLayoutForIncludeBinding include;

  @NonNull
  public final TextView textView;

  private ActivitySosHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraPreview, @NonNull TextView closeSosPage,
      @NonNull ImageView imageView, @NonNull TitleLayoutForIncludeBinding include,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.closeSosPage = closeSosPage;
    this.imageView = imageView;
    this.include = include;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root. Attaching is a separate step that requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_sos_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.camera_preview;
      CameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.close_sos_page;
      TextView closeSosPage = ViewBindings.findChildViewById(rootView, id);
      if (closeSosPage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Anything TitleLayoutForIncludeBinding.bind throws is raised before textView is checked. A
      // missing textView then discards this binding.
      TitleLayoutForIncludeBinding binding_include = TitleLayoutForIncludeBinding.bind(include);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all five views are found.
      return new ActivitySosHelpBinding((ConstraintLayout) rootView, cameraPreview, closeSosPage,
          imageView, binding_include, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without close_sos_page yields a message ending in
    // ":id/close_sos_page".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
