/*
 * Gives typed access to the two TextViews, interval_name and interval_start, inside the
 * LinearLayout root of list_item_interval. The inflate overloads build the view and pass it to
 * bind, which looks the children up by id and throws if any is absent, so every field of a
 * constructed binding is non-null.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemIntervalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView intervalName;

    @NonNull
    public final TextView intervalStart;

    private ListItemIntervalBinding(@NonNull LinearLayout rootView, @NonNull TextView intervalName,
            @NonNull TextView intervalStart) {
        this.rootView = rootView;
        this.intervalName = intervalName;
        this.intervalStart = intervalStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_interval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemIntervalBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out of this block with id left on the missing view; a full
        // match returns from inside, so the lines after the block run only on failure.
        missingId: {
            id = R.id.interval_name;
            TextView intervalName = ViewBindings.findChildViewById(rootView, id);
            if (intervalName == null) {
                break missingId;
            }

            id = R.id.interval_start;
            TextView intervalStart = ViewBindings.findChildViewById(rootView, id);
            if (intervalStart == null) {
                break missingId;
            }

            return new ListItemIntervalBinding((LinearLayout) rootView, intervalName, intervalStart);
        }
        // If interval_name is found but interval_start is not, id still holds R.id.interval_start
        // and the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
