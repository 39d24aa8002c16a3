/*
 * Binds the title_layout_for_include layout to typed fields for two image buttons and a title text
 * view under a ConstraintLayout root. The inflate overloads build the tree and delegate to bind,
 * the only path to a new instance. bind searches the root's descendants for back_to_before, del
 * and title_text in that order and throws on the first absent one, so every field of a returned
 * binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class TitleLayoutForIncludeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backToBefore;

    @NonNull
    public final ImageButton del;

    @NonNull
    public final TextView titleText;

    private TitleLayoutForIncludeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backToBefore, @NonNull ImageButton del, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backToBefore = backToBefore;
        this.del = del;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleLayoutForIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleLayoutForIncludeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, using parent only for layout params, then added
        // explicitly when attachToParent is true; a null parent with true makes addView throw.
        View root = inflater.inflate(R.layout.title_layout_for_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleLayoutForIncludeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it names the view that was
        // not found and getResourceName can turn it into a readable message.
        missingId: {
            id = R.id.back_to_before;
            ImageButton backToBefore = ViewBindings.findChildViewById(rootView, id);
            if (backToBefore == null) {
                break missingId;
            }

            id = R.id.del;
            ImageButton del = ViewBindings.findChildViewById(rootView, id);
            if (del == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TitleLayoutForIncludeBinding((ConstraintLayout) rootView, backToBefore, del,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
