/*
 * Gives typed access to ten children of the list_item_lunch layout under a ConstraintLayout root:
 * the dateStart, dateEnd, timeStart and timeEnd TextViews, each with a matching Value TextView,
 * plus a lunchesTitle TextView and a remove ImageView. The inflate overloads create the view and
 * pass it to bind, which resolves all ten by id and throws on the first absent one, so a
 * constructed binding has no null field.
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

public final class ListItemLunchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateEnd;

    @NonNull
    public final TextView dateEndValue;

    @NonNull
    public final TextView dateStart;

    @NonNull
    public final TextView dateStartValue;

    @NonNull
    public final TextView lunchesTitle;

    @NonNull
    public final ImageView remove;

    @NonNull
    public final TextView timeEnd;

    @NonNull
    public final TextView timeEndValue;

    @NonNull
    public final TextView timeStart;

    @NonNull
    public final TextView timeStartValue;

    /**
     * Arguments are positional and all but remove are TextViews, so swapping two of them still
     * compiles; the order must match the call at the end of bind.
     */
    private ListItemLunchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateEnd,
            @NonNull TextView dateEndValue, @NonNull TextView dateStart,
            @NonNull TextView dateStartValue, @NonNull TextView lunchesTitle,
            @NonNull ImageView remove, @NonNull TextView timeEnd, @NonNull TextView timeEndValue,
            @NonNull TextView timeStart, @NonNull TextView timeStartValue) {
        this.rootView = rootView;
        this.dateEnd = dateEnd;
        this.dateEndValue = dateEndValue;
        this.dateStart = dateStart;
        this.dateStartValue = dateStartValue;
        this.lunchesTitle = lunchesTitle;
        this.remove = remove;
        this.timeEnd = timeEnd;
        this.timeEndValue = timeEndValue;
        this.timeStart = timeStart;
        this.timeStartValue = timeStartValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the parent's layout params; attaching is done by
        // addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_lunch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLunchBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Lookups run in alphabetical order of id, dateEnd first and timeStartValue last, and stop
        // at the first absent view; only the return inside the block avoids the throw.
        missingId: {
            id = R.id.dateEnd;
            TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
            if (dateEnd == null) {
                break missingId;
            }

            id = R.id.dateEndValue;
            TextView dateEndValue = ViewBindings.findChildViewById(rootView, id);
            if (dateEndValue == null) {
                break missingId;
            }

            id = R.id.dateStart;
            TextView dateStart = ViewBindings.findChildViewById(rootView, id);
            if (dateStart == null) {
                break missingId;
            }

            id = R.id.dateStartValue;
            TextView dateStartValue = ViewBindings.findChildViewById(rootView, id);
            if (dateStartValue == null) {
                break missingId;
            }

            id = R.id.lunchesTitle;
            TextView lunchesTitle = ViewBindings.findChildViewById(rootView, id);
            if (lunchesTitle == null) {
                break missingId;
            }

            id = R.id.remove;
            // remove is the only ImageView; a view with this id of another type throws
            // ClassCastException on assignment.
            ImageView remove = ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
                break missingId;
            }

            id = R.id.timeEnd;
            TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
            if (timeEnd == null) {
                break missingId;
            }

            id = R.id.timeEndValue;
            TextView timeEndValue = ViewBindings.findChildViewById(rootView, id);
            if (timeEndValue == null) {
                break missingId;
            }

            id = R.id.timeStart;
            TextView timeStart = ViewBindings.findChildViewById(rootView, id);
            if (timeStart == null) {
                break missingId;
            }

            id = R.id.timeStartValue;
            TextView timeStartValue = ViewBindings.findChildViewById(rootView, id);
            if (timeStartValue == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ListItemLunchBinding((ConstraintLayout) rootView, dateEnd, dateEndValue,
                    dateStart, dateStartValue, lunchesTitle, remove, timeEnd, timeEndValue,
                    timeStart, timeStartValue);
        }
        // Only the first gap is reported: if both dateStart and timeEnd are absent, the lookups
        // stop at dateStart, so id is R.id.dateStart and the message names it alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
