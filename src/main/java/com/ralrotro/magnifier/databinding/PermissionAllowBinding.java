/*
 * Binds the permission_allow layout to typed fields. inflate turns the layout resource into a view
 * tree and hands it to bind, which looks up five required child views by id and wraps them, with
 * the root, in one immutable instance. Callers either inflate a fresh tree or bind one that
 * already exists, then reach the views through the public fields and getRoot. Lookups stop at the
 * first absent id, so a layout lacking any of the views fails at bind time with an exception
 * naming that id rather than giving a binding with null fields.
 */
package com.ralrotro.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrotro.magnifier.R;

public final class PermissionAllowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button allowAndInset;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ConstraintLayout linearLayout2;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final Button unAllowExitset;

    /**
     * Private so that every instance comes from bind, which has already checked that each view
     * argument is non-null.
     */
    private PermissionAllowBinding(@NonNull ConstraintLayout rootView, @NonNull Button allowAndInset,
            @NonNull ImageView imageView7, @NonNull ConstraintLayout linearLayout2, @NonNull TextView textView8,
            @NonNull Button unAllowExitset) {
        this.rootView = rootView;
        this.allowAndInset = allowAndInset;
        this.imageView7 = imageView7;
        this.linearLayout2 = linearLayout2;
        this.textView8 = textView8;
        this.unAllowExitset = unAllowExitset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionAllowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionAllowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToParent false so its layout params apply to the root
        // while adding it is left to the next step. When attachToParent is true the parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.permission_allow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionAllowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's id,
        // so the code after the block can report it. For example, if imageView7 is absent, id
        // equals R.id.imageView7 and the message names that resource.
        missingId: {
            id = R.id.allow_and_inset;
            Button allowAndInset = ViewBindings.findChildViewById(rootView, id);
            if (allowAndInset == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.un_allow_exitset;
            Button unAllowExitset = ViewBindings.findChildViewById(rootView, id);
            if (unAllowExitset == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new PermissionAllowBinding((ConstraintLayout) rootView, allowAndInset, imageView7, linearLayout2,
                    textView8, unAllowExitset);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
