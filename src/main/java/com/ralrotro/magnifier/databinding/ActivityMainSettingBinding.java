/*
 * Gives typed access to the views of the activity_main_setting layout: a ConstraintLayout root,
 * several TextViews and ImageViews, and a title include held as its own binding. Either inflate
 * overload builds the tree and hands it to bind, which fetches each required view in a fixed
 * order. bind either passes the full set to the private constructor or throws, naming the first ID
 * it could not find.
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

public final class ActivityMainSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView icpTxt;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textToBtnAgreement;

  @NonNull
  public final TextView textToBtnFeedback;

  @NonNull
  public final TextView textToBtnPrivacyRight;

  /**
   * A nested binding for the included title layout, not a view.
   */
  @NonNull
  public final TitleLayoutForIncludeBinding titleInclude;

  /**
   * Called only from bind once every lookup has passed, so no argument is null; the arguments
   * follow the field order.
   */
  private ActivityMainSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull TextView appVersion, @NonNull TextView icpTxt, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imgIcon,
      @NonNull TextView textToBtnAgreement, @NonNull TextView textToBtnFeedback,
      @NonNull TextView textToBtnPrivacyRight, @NonNull TitleLayoutForIncludeBinding titleInclude) {
    this.rootView = rootView;
    this.appName = appName;
    this.appVersion = appVersion;
    this.icpTxt = icpTxt;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imgIcon = imgIcon;
    this.textToBtnAgreement = textToBtnAgreement;
    this.textToBtnFeedback = textToBtnFeedback;
    this.textToBtnPrivacyRight = textToBtnPrivacyRight;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params; the addView below attaches
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root was already added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ActivityMainSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so views after a missing one are
      // never checked.
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.icp_txt;
      TextView icpTxt = ViewBindings.findChildViewById(rootView, id);
      if (icpTxt == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.text_to_btn_agreement;
      TextView textToBtnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textToBtnAgreement == null) {
        break missingId;
      }

      id = R.id.text_to_btn_feedback;
      TextView textToBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textToBtnFeedback == null) {
        break missingId;
      }

      id = R.id.text_to_btn_privacy_right;
      TextView textToBtnPrivacyRight = ViewBindings.findChildViewById(rootView, id);
      if (textToBtnPrivacyRight == null) {
        break missingId;
      }

      id = R.id.title_include;
      // Last lookup; the include is found as a plain View and then bound through
      // TitleLayoutForIncludeBinding.
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      TitleLayoutForIncludeBinding binding_titleInclude = TitleLayoutForIncludeBinding.bind(titleInclude);

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise,
      // after all lookups have succeeded.
      return new ActivityMainSettingBinding((ConstraintLayout) rootView, appName, appVersion,
          icpTxt, imageView2, imageView3, imageView4, imgIcon, textToBtnAgreement,
          textToBtnFeedback, textToBtnPrivacyRight, binding_titleInclude);
    }
    // id holds the last ID tried. For example, if img_icon were absent, the lookup at that step
    // broke out and the message reads Missing required view with ID:
    // com.ralrotro.magnifier:id/img_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
