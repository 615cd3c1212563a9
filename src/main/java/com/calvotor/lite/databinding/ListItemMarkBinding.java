/*
 * Gives typed access to the mark_star ImageView and the mark_value, text and week_day TextViews
 * inside the ConstraintLayout root of list_item_mark. The inflate overloads build the view and
 * pass it to bind, which resolves each child by id in that order and throws on the first absent
 * one, so every field of a binding is set.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemMarkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView markStar;

    @NonNull
    public final TextView markValue;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView weekDay;

    private ListItemMarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView markStar,
            @NonNull TextView markValue, @NonNull TextView text, @NonNull TextView weekDay) {
        this.rootView = rootView;
        this.markStar = markStar;
        this.markValue = markValue;
        this.text = text;
        this.weekDay = weekDay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides only layout params during inflation; the addView below attaches and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMarkBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // A break leaves id on the view that was not found; only the return at the end of the
        // block skips the throw.
        missingId: {
            id = R.id.mark_star;
            // A view with this id that is not an ImageView throws ClassCastException on
            // assignment, not the missing-view exception.
            ImageView markStar = ViewBindings.findChildViewById(rootView, id);
            if (markStar == null) {
                break missingId;
            }

            id = R.id.mark_value;
            TextView markValue = ViewBindings.findChildViewById(rootView, id);
            if (markValue == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.week_day;
            TextView weekDay = ViewBindings.findChildViewById(rootView, id);
            if (weekDay == null) {
                break missingId;
            }

            return new ListItemMarkBinding((ConstraintLayout) rootView, markStar, markValue, text,
                    weekDay);
        }
        // For a root with mark_star and mark_value but no text child, id is R.id.text and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
