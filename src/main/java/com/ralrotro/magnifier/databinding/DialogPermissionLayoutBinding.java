/*
 * Binds dialog_permission_layout: a LinearLayout root holding three TextViews at no_txt, title and
 * yes_txt. bind finds them in that order and throws a NullPointerException naming the first absent
 * id. An instance is built only when all three exist, so none of its fields is null.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class DialogPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yesTxt;

  private DialogPermissionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView noTxt,
      @NonNull TextView title, @NonNull TextView yesTxt) {
    this.rootView = rootView;
    this.noTxt = noTxt;
    this.title = title;
    this.yesTxt = yesTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is this layout's root. attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.no_txt;
      TextView noTxt = ViewBindings.findChildViewById(rootView, id);
      if (noTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // yes_txt is checked last. If both no_txt and yes_txt are missing, only no_txt is reported.
      id = R.id.yes_txt;
      TextView yesTxt = ViewBindings.findChildViewById(rootView, id);
      if (yesTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPermissionLayoutBinding((LinearLayout) rootView, noTxt, title, yesTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing yes_txt, for example, yields a message ending in ":id/yes_txt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
