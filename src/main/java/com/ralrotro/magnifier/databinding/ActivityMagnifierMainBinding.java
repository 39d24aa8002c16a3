/*
 * Gives typed access to the views of the activity_magnifier_main layout, including a CameraView
 * from the otaliastudios cameraview library, a SeekBar, and several TextViews and ImageViews.
 * Either inflate overload builds the tree and passes it to bind, which fetches each required view
 * in a fixed order and stops at the first one missing. A complete set goes to the private
 * constructor, which stores each view in a final field. The binding holds no other state, and its
 * fields never change after construction.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityMagnifierMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backToBefore;

  @NonNull
  public final TextView cameraFont;

  /**
   * The camera preview widget from the cameraview library; bind requires it like every other view,
   * so a layout without it cannot be bound.
   */
  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final TextView clockThisPhoto;

  @NonNull
  public final LinearLayout constrainlayoutBottom;

  /**
   * Not a separate child: bind sets this to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constrainlayoutGet;

  @NonNull
  public final ConstraintLayout constrainlayoutTitle;

  @NonNull
  public final TextView filtersNone;

  @NonNull
  public final ImageView fitStart;

  @NonNull
  public final TextView flashLight;

  @NonNull
  public final FrameLayout fragmentContainerViewTag;

  @NonNull
  public final TextView highContrast;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageDel;

  @NonNull
  public final TextView lightSet;

  /**
   * A SeekBar; this binding sets no range or listener on it and only exposes it.
   */
  @NonNull
  public final SeekBar lightSetState;

  @NonNull
  public final TextView photoCopy;

  @NonNull
  public final TextView sharpening;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView xRay;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null; the
   * arguments follow the field order one for one.
   */
  private ActivityMagnifierMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backToBefore, @NonNull TextView cameraFont,
      @NonNull CameraView cameraPreview, @NonNull TextView clockThisPhoto,
      @NonNull LinearLayout constrainlayoutBottom,
      @NonNull ConstraintLayout constrainlayoutGet,
      @NonNull ConstraintLayout constrainlayoutTitle, @NonNull TextView filtersNone,
      @NonNull ImageView fitStart, @NonNull TextView flashLight,
      @NonNull FrameLayout fragmentContainerViewTag, @NonNull TextView highContrast,
      @NonNull ImageView imageAdd, @NonNull ImageView imageDel, @NonNull TextView lightSet,
      @NonNull SeekBar lightSetState, @NonNull TextView photoCopy, @NonNull TextView sharpening,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView xRay) {
    this.rootView = rootView;
    this.backToBefore = backToBefore;
    this.cameraFont = cameraFont;
    this.cameraPreview = cameraPreview;
    this.clockThisPhoto = clockThisPhoto;
    this.constrainlayoutBottom = constrainlayoutBottom;
    this.constrainlayoutGet = constrainlayoutGet;
    this.constrainlayoutTitle = constrainlayoutTitle;
    this.filtersNone = filtersNone;
    this.fitStart = fitStart;
    this.flashLight = flashLight;
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.highContrast = highContrast;
    this.imageAdd = imageAdd;
    this.imageDel = imageDel;
    this.lightSet = lightSet;
    this.lightSetState = lightSetState;
    this.photoCopy = photoCopy;
    this.sharpening = sharpening;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.xRay = xRay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagnifierMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagnifierMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; the addView below attaches
    // it when asked, and throws if parent is null in that case.
    View root = inflater.inflate(R.layout.activity_magnifier_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so a missing view throws from here, after the root was already
    // added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ActivityMagnifierMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the first missing ID is
      // reported; views after it are not checked.
      id = R.id.back_to_before;
      ImageButton backToBefore = ViewBindings.findChildViewById(rootView, id);
      if (backToBefore == null) {
        break missingId;
      }

      id = R.id.camera_font;
      TextView cameraFont = ViewBindings.findChildViewById(rootView, id);
      if (cameraFont == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      // findChildViewById is generic, so the cast to CameraView happens at this assignment; a view
      // of another class under this ID throws ClassCastException instead of the missing-view
      // error.
      CameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.clock_this_photo;
      TextView clockThisPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clockThisPhoto == null) {
        break missingId;
      }

      id = R.id.constrainlayout_bottom;
      LinearLayout constrainlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constrainlayoutBottom == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, never the root itself, so
      // the root is used directly and needs no null check. id still holds the
      // constrainlayout_bottom value, but it is reassigned before the next possible break.
      ConstraintLayout constrainlayoutGet = (ConstraintLayout) rootView;

      id = R.id.constrainlayout_title;
      ConstraintLayout constrainlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (constrainlayoutTitle == null) {
        break missingId;
      }

      id = R.id.filters_none;
      TextView filtersNone = ViewBindings.findChildViewById(rootView, id);
      if (filtersNone == null) {
        break missingId;
      }

      id = R.id.fitStart;
      ImageView fitStart = ViewBindings.findChildViewById(rootView, id);
      if (fitStart == null) {
        break missingId;
      }

      id = R.id.flash_light;
      TextView flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.fragment_container_view_tag;
      FrameLayout fragmentContainerViewTag = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewTag == null) {
        break missingId;
      }

      id = R.id.high_contrast;
      TextView highContrast = ViewBindings.findChildViewById(rootView, id);
      if (highContrast == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_del;
      ImageView imageDel = ViewBindings.findChildViewById(rootView, id);
      if (imageDel == null) {
        break missingId;
      }

      id = R.id.light_set;
      TextView lightSet = ViewBindings.findChildViewById(rootView, id);
      if (lightSet == null) {
        break missingId;
      }

      id = R.id.light_set_state;
      SeekBar lightSetState = ViewBindings.findChildViewById(rootView, id);
      if (lightSetState == null) {
        break missingId;
      }

      id = R.id.photo_copy;
      TextView photoCopy = ViewBindings.findChildViewById(rootView, id);
      if (photoCopy == null) {
        break missingId;
      }

      id = R.id.sharpening;
      TextView sharpening = ViewBindings.findChildViewById(rootView, id);
      if (sharpening == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.x_ray;
      TextView xRay = ViewBindings.findChildViewById(rootView, id);
      if (xRay == null) {
        break missingId;
      }

      // The root was already cast at the constrainlayoutGet step, so a root of another class would
      // have thrown ClassCastException there; rootView and constrainlayoutGet end up as the same
      // object.
      return new ActivityMagnifierMainBinding((ConstraintLayout) rootView, backToBefore, cameraFont,
          cameraPreview, clockThisPhoto, constrainlayoutBottom, constrainlayoutGet,
          constrainlayoutTitle, filtersNone, fitStart, flashLight, fragmentContainerViewTag,
          highContrast, imageAdd, imageDel, lightSet, lightSetState, photoCopy, sharpening,
          textView5, textView6, xRay);
    }
    // Reached only through a break; the package-qualified name, such as
    // com.ralrotro.magnifier:id/x_ray, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
