/*
 * Binds activity_note_book, whose ConstraintLayout root holds a floating add button, an image
 * button, a RecyclerView, an index TextView and an included title layout. bind checks five ids in
 * a fixed order: add_this, if_null_add_new_btn, notebook_context, textview_for_index,
 * title_include. It throws on the first id with no view, so later misses stay unreported until the
 * earlier ones are present. The title view is wrapped, and the instance built, only after all five
 * lookups pass.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrotro.magnifier.R;

public final class ActivityNoteBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addThis;

  @NonNull
  public final ImageButton ifNullAddNewBtn;

  @NonNull
  public final RecyclerView notebookContext;

  @NonNull
  public final TextView textviewForIndex;

  /**
   * Holds the binding that TitleLayoutForIncludeBinding.bind builds from the view found at
   * title_include.
   */
  @NonNull
  public final TitleLayoutForIncludeBinding titleInclude;

  private ActivityNoteBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addThis, @NonNull ImageButton ifNullAddNewBtn,
      @NonNull RecyclerView notebookContext, @NonNull TextView textviewForIndex,
      @NonNull TitleLayoutForIncludeBinding titleInclude) {
    this.rootView = rootView;
    this.addThis = addThis;
    this.ifNullAddNewBtn = ifNullAddNewBtn;
    this.notebookContext = notebookContext;
    this.textviewForIndex = textviewForIndex;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-made layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as this layout's own root. The optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_this;
      FloatingActionButton addThis = ViewBindings.findChildViewById(rootView, id);
      if (addThis == null) {
        break missingId;
      }

      id = R.id.if_null_add_new_btn;
      ImageButton ifNullAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (ifNullAddNewBtn == null) {
        break missingId;
      }

      id = R.id.notebook_context;
      RecyclerView notebookContext = ViewBindings.findChildViewById(rootView, id);
      if (notebookContext == null) {
        break missingId;
      }

      id = R.id.textview_for_index;
      TextView textviewForIndex = ViewBindings.findChildViewById(rootView, id);
      if (textviewForIndex == null) {
        break missingId;
      }

      id = R.id.title_include;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // The wrap comes last, so anything TitleLayoutForIncludeBinding.bind throws surfaces only
      // after all four direct lookups have passed.
      TitleLayoutForIncludeBinding binding_titleInclude = TitleLayoutForIncludeBinding.bind(titleInclude);

      return new ActivityNoteBookBinding((ConstraintLayout) rootView, addThis, ifNullAddNewBtn,
          notebookContext, textviewForIndex, binding_titleInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking if_null_add_new_btn gives "Missing required view with ID: "
    // followed by a full name ending in ":id/if_null_add_new_btn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
