/*
 * Gives typed access to the activity_flash_light layout: its ConstraintLayout root, an ImageView
 * and a title include held as its own nested binding. Either inflate overload builds the tree and
 * passes it to bind. bind looks up the required children in a fixed order and returns a filled
 * binding, or throws naming the first ID it could not find.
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

public final class ActivityFlashLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flashLightLight;

  /**
   * A nested binding rather than a view; the included layout's own views are reached through it.
   */
  @NonNull
  public final TitleLayoutForIncludeBinding titleInclude;

  private ActivityFlashLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flashLightLight, @NonNull TitleLayoutForIncludeBinding titleInclude) {
    this.rootView = rootView;
    this.flashLightLight = flashLightLight;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only provides layout params; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_flash_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashLightBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flash_light_light;
      // findChildViewById searches the subtrees under rootView's children, so rootView's own ID
      // never matches; null means the view is absent.
      ImageView flashLightLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLightLight == null) {
        break missingId;
      }

      id = R.id.title_include;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to the included layout's own binding.
      TitleLayoutForIncludeBinding binding_titleInclude = TitleLayoutForIncludeBinding.bind(titleInclude);

      // The cast assumes the root is a ConstraintLayout; any other root throws ClassCastException
      // here.
      return new ActivityFlashLightBinding((ConstraintLayout) rootView, flashLightLight,
          binding_titleInclude);
    }
    // getResourceName turns the numeric ID into a name such as
    // com.ralrotro.magnifier:id/title_include for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
