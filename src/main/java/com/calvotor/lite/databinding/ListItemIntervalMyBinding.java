/*
 * Gives typed access to the icon ImageView and the left_string and right_string TextViews of
 * list_item_interval_my, held under a RelativeLayout root. The inflate overloads create the view
 * and pass it to bind, which finds each child by id and throws naming the first one it cannot
 * find.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemIntervalMyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView leftString;

    @NonNull
    public final TextView rightString;

    private ListItemIntervalMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView leftString, @NonNull TextView rightString) {
        this.rootView = rootView;
        this.icon = icon;
        this.leftString = leftString;
        this.rightString = rightString;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemIntervalMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemIntervalMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the parent's layout params without attaching; the
        // addView below attaches and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_interval_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemIntervalMyBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Lookups go icon, left_string, right_string; a break leaves id on the view that failed,
        // and reaching the end of the block means at least one was absent.
        missingId: {
            id = R.id.icon;
            // A view with this id that is not an ImageView throws ClassCastException on assignment
            // instead of taking the missing-view path.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.left_string;
            TextView leftString = ViewBindings.findChildViewById(rootView, id);
            if (leftString == null) {
                break missingId;
            }

            id = R.id.right_string;
            TextView rightString = ViewBindings.findChildViewById(rootView, id);
            if (rightString == null) {
                break missingId;
            }

            return new ListItemIntervalMyBinding((RelativeLayout) rootView, icon, leftString,
                    rightString);
        }
        // For a root holding icon and left_string but no right_string, id is R.id.right_string and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
