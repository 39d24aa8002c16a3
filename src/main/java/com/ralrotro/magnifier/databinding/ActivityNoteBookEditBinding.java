/*
 * Binds activity_note_book_edit: a ConstraintLayout root, an EditText and an included title
 * layout. Unlike the other fields, edit is never searched for. It is the root view itself, so
 * getRoot() and edit return the same object. bind casts the root before any child lookup, then
 * checks edt_order_note_text and title_include in that order, throwing on the first that is
 * absent.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class ActivityNoteBookEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as the root view, taken from the cast at the top of bind.
   */
  @NonNull
  public final ConstraintLayout edit;

  @NonNull
  public final EditText edtOrderNoteText;

  @NonNull
  public final TitleLayoutForIncludeBinding titleInclude;

  private ActivityNoteBookEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout edit, @NonNull EditText edtOrderNoteText,
      @NonNull TitleLayoutForIncludeBinding titleInclude) {
    this.rootView = rootView;
    this.edit = edit;
    this.edtOrderNoteText = edtOrderNoteText;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteBookEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is this layout's root. Attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_note_book_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteBookEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    ConstraintLayout edit = (ConstraintLayout) rootView;
    int id;
    // A root of the wrong type has already failed at the cast above, before any child is looked
    // up.
    missingId: {
      id = R.id.edt_order_note_text;
      EditText edtOrderNoteText = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderNoteText == null) {
        break missingId;
      }

      id = R.id.title_include;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // The title view is wrapped only after both lookups succeed. Its binding, not the raw View,
      // is stored.
      TitleLayoutForIncludeBinding binding_titleInclude = TitleLayoutForIncludeBinding.bind(titleInclude);

      // rootView and edit are the same view. This second cast cannot fail once the earlier one has
      // succeeded.
      return new ActivityNoteBookEditBinding((ConstraintLayout) rootView, edit, edtOrderNoteText,
          binding_titleInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing edt_order_note_text, for example, produces a message ending in
    // ":id/edt_order_note_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
