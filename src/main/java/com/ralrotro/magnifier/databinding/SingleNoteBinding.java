/*
 * Binds the single_note layout, a CardView root holding three text views, to typed fields. inflate
 * produces the view tree and passes it to bind, which finds each text view by id in a fixed order
 * and returns one binding holding them. The first id not found ends the search with an exception
 * naming it.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class SingleNoteBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewPriority;

    @NonNull
    public final TextView textViewTime;

    private SingleNoteBinding(@NonNull CardView rootView, @NonNull TextView textViewDescription,
            @NonNull TextView textViewPriority, @NonNull TextView textViewTime) {
        this.rootView = rootView;
        this.textViewDescription = textViewDescription;
        this.textViewPriority = textViewPriority;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attaching happens below and requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.single_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleNoteBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view the break leaves id set to that view's id. If text_view_time alone is
        // missing, both earlier lookups succeed and the error reports text_view_time.
        missingId: {
            id = R.id.text_view_description;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.text_view_priority;
            TextView textViewPriority = ViewBindings.findChildViewById(rootView, id);
            if (textViewPriority == null) {
                break missingId;
            }

            id = R.id.text_view_time;
            TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView; otherwise ClassCastException is
            // thrown.
            return new SingleNoteBinding((CardView) rootView, textViewDescription, textViewPriority,
                    textViewTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
