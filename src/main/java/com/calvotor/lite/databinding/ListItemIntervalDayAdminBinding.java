/*
 * Gives typed access to five children of the list_item_interval_day_admin layout under a
 * ConstraintLayout root: the add and header TextViews, the intervals RecyclerView, a separator
 * View and the workingTime TextView. The inflate overloads create the view and pass it to bind,
 * which resolves every child by id and builds a binding only when all five are found.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemIntervalDayAdminBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView add;

    @NonNull
    public final TextView header;

    @NonNull
    public final RecyclerView intervals;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView workingTime;

    private ListItemIntervalDayAdminBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
            @NonNull TextView header, @NonNull RecyclerView intervals, @NonNull View separator,
            @NonNull TextView workingTime) {
        this.rootView = rootView;
        this.add = add;
        this.header = header;
        this.intervals = intervals;
        this.separator = separator;
        this.workingTime = workingTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemIntervalDayAdminBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemIntervalDayAdminBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params; attaching happens in the next step, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_interval_day_admin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemIntervalDayAdminBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Lookups run in the order add, header, intervals, separator, workingTime and stop at the
        // first absent id; only the return inside this block skips the throw below.
        missingId: {
            id = R.id.add;
            TextView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.intervals;
            RecyclerView intervals = ViewBindings.findChildViewById(rootView, id);
            if (intervals == null) {
                break missingId;
            }

            id = R.id.separator;
            // Typed as plain View, so any view type carrying the separator id is accepted.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.workingTime;
            TextView workingTime = ViewBindings.findChildViewById(rootView, id);
            if (workingTime == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            return new ListItemIntervalDayAdminBinding((ConstraintLayout) rootView, add, header,
                    intervals, separator, workingTime);
        }
        // With add and header present but intervals absent, id is R.id.intervals and the exception
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
