/*
 * Gives typed access to the views of the activity_main layout, whose root is a ScrollView. These
 * include a Switch, two plain Views and a title include held as a nested binding. Either inflate
 * overload builds the tree and hands it to bind, which fetches each required view in a fixed
 * order. It then either throws, naming the first ID it could not find, or passes the full set to
 * the private constructor. The fields are final, so a binding never changes after bind returns it.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView allPageSet;

  /**
   * Typed as the platform android.widget.Switch; a view under this ID whose class does not extend
   * it makes bind throw ClassCastException.
   */
  @NonNull
  public final Switch checkSwitchScreenMagnifier;

  @NonNull
  public final ImageView icNews;

  /**
   * A nested binding for the included title layout, not a view; its own views are reached through
   * its fields.
   */
  @NonNull
  public final TitleLayoutForIncludeBinding include;

  @NonNull
  public final LinearLayout linearLayouts;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final TextView newsTxt;

  @NonNull
  public final TextView textSizeSet;

  @NonNull
  public final TextView textText;

  @NonNull
  public final TextView textToButtonFlashlight;

  @NonNull
  public final TextView textToButtonMagnifier;

  @NonNull
  public final TextView textToButtonMirror;

  @NonNull
  public final TextView textToButtonNotebook;

  @NonNull
  public final TextView textToButtonSos;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View views;

  /**
   * Private and called only from bind with every lookup already checked, so each argument is
   * non-null; the argument order matches the field order.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull TextView allPageSet,
      @NonNull Switch checkSwitchScreenMagnifier, @NonNull ImageView icNews,
      @NonNull TitleLayoutForIncludeBinding include, @NonNull LinearLayout linearLayouts,
      @NonNull LinearLayout newsLayout, @NonNull TextView newsTxt, @NonNull TextView textSizeSet,
      @NonNull TextView textText, @NonNull TextView textToButtonFlashlight,
      @NonNull TextView textToButtonMagnifier, @NonNull TextView textToButtonMirror,
      @NonNull TextView textToButtonNotebook, @NonNull TextView textToButtonSos,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view1,
      @NonNull View views) {
    this.rootView = rootView;
    this.allPageSet = allPageSet;
    this.checkSwitchScreenMagnifier = checkSwitchScreenMagnifier;
    this.icNews = icNews;
    this.include = include;
    this.linearLayouts = linearLayouts;
    this.newsLayout = newsLayout;
    this.newsTxt = newsTxt;
    this.textSizeSet = textSizeSet;
    this.textText = textText;
    this.textToButtonFlashlight = textToButtonFlashlight;
    this.textToButtonMagnifier = textToButtonMagnifier;
    this.textToButtonMirror = textToButtonMirror;
    this.textToButtonNotebook = textToButtonNotebook;
    this.textToButtonSos = textToButtonSos;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.view1 = view1;
    this.views = views;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; addView below attaches it
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the root has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so the error names only the earliest
      // missing ID.
      id = R.id.all_page_set;
      TextView allPageSet = ViewBindings.findChildViewById(rootView, id);
      if (allPageSet == null) {
        break missingId;
      }

      id = R.id.check_switch_screen_magnifier;
      Switch checkSwitchScreenMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (checkSwitchScreenMagnifier == null) {
        break missingId;
      }

      id = R.id.ic_news;
      ImageView icNews = ViewBindings.findChildViewById(rootView, id);
      if (icNews == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is looked up as a plain View and bound through TitleLayoutForIncludeBinding
      // before the remaining lookups run. So anything that bind call throws comes ahead of a
      // missing-view error for a later ID.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleLayoutForIncludeBinding binding_include = TitleLayoutForIncludeBinding.bind(include);

      id = R.id.linearLayouts;
      LinearLayout linearLayouts = ViewBindings.findChildViewById(rootView, id);
      if (linearLayouts == null) {
        break missingId;
      }

      id = R.id.news_layout;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.news_txt;
      TextView newsTxt = ViewBindings.findChildViewById(rootView, id);
      if (newsTxt == null) {
        break missingId;
      }

      id = R.id.text_size_set;
      TextView textSizeSet = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSet == null) {
        break missingId;
      }

      id = R.id.text_text;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      id = R.id.text_to_button_flashlight;
      TextView textToButtonFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (textToButtonFlashlight == null) {
        break missingId;
      }

      id = R.id.text_to_button_magnifier;
      TextView textToButtonMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (textToButtonMagnifier == null) {
        break missingId;
      }

      id = R.id.text_to_button_mirror;
      TextView textToButtonMirror = ViewBindings.findChildViewById(rootView, id);
      if (textToButtonMirror == null) {
        break missingId;
      }

      id = R.id.text_to_button_notebook;
      TextView textToButtonNotebook = ViewBindings.findChildViewById(rootView, id);
      if (textToButtonNotebook == null) {
        break missingId;
      }

      id = R.id.text_to_button_sos;
      TextView textToButtonSos = ViewBindings.findChildViewById(rootView, id);
      if (textToButtonSos == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.views;
      // Last lookup; after it every required view is known to exist.
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root throws ClassCastException
      // here, after all lookups have succeeded.
      return new ActivityMainBinding((ScrollView) rootView, allPageSet, checkSwitchScreenMagnifier,
          icNews, binding_include, linearLayouts, newsLayout, newsTxt, textSizeSet, textText,
          textToButtonFlashlight, textToButtonMagnifier, textToButtonMirror, textToButtonNotebook,
          textToButtonSos, textView2, textView3, view1, views);
    }
    // Reached only through a break, with id holding the last ID tried. For example, if news_txt
    // were absent, id was set at that lookup and the message reads Missing required view with ID:
    // com.ralrotro.magnifier:id/news_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
