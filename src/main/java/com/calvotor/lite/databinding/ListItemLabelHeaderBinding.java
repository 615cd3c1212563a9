/*
 * Wraps the list_item_label_header layout, whose root is a TextView that also serves as
 * headerTitle, so getRoot and headerTitle are one object. Both inflate overloads end in bind,
 * which also wraps an existing view directly.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

public final class ListItemLabelHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView headerTitle;

    private ListItemLabelHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLabelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLabelHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView below, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.list_item_label_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLabelHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the title; a root that is not a TextView
        // throws ClassCastException here.
        TextView headerTitle = (TextView) rootView;

        return new ListItemLabelHeaderBinding((TextView) rootView, headerTitle);
    }
}
