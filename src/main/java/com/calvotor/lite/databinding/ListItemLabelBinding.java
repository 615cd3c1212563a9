/*
 * Gives typed access to the check_mark CheckBox, color_dot ImageView and text_value TextView
 * inside the ConstraintLayout root of list_item_label. The inflate overloads create the view and
 * hand it to bind, which resolves each child by id in that order and throws on the first one that
 * is absent, so no field of a binding is null.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkMark;

    @NonNull
    public final ImageView colorDot;

    @NonNull
    public final TextView textValue;

    private ListItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkMark,
            @NonNull ImageView colorDot, @NonNull TextView textValue) {
        this.rootView = rootView;
        this.checkMark = checkMark;
        this.colorDot = colorDot;
        this.textValue = textValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only its layout params here; attaching is left to addView below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLabelBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // A break exits with id on the failed lookup; only the return at the end of the block
        // avoids the throw after it.
        missingId: {
            id = R.id.check_mark;
            CheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
            if (checkMark == null) {
                break missingId;
            }

            id = R.id.color_dot;
            ImageView colorDot = ViewBindings.findChildViewById(rootView, id);
            if (colorDot == null) {
                break missingId;
            }

            id = R.id.text_value;
            TextView textValue = ViewBindings.findChildViewById(rootView, id);
            if (textValue == null) {
                break missingId;
            }

            // The root cast runs after all three lookups, so a root of another type fails with
            // ClassCastException only when all children exist.
            return new ListItemLabelBinding((ConstraintLayout) rootView, checkMark, colorDot,
                    textValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
