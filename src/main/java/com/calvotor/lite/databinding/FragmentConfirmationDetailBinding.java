/*
 * Gives typed access to the nine children of the fragment_confirmation_detail layout: eight
 * TextView fields and a Guideline, under a ConstraintLayout root. inflate creates the tree and
 * hands its root to bind. bind finds each child by ID in declaration order and only then builds
 * the instance. The caller either gets every field set or a NullPointerException naming the first
 * ID that was not found.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Implements ViewBinding, so getRoot gives the ConstraintLayout root to any code that handles
 * bindings generically.
 */
public final class FragmentConfirmationDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView confirmedTitle;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView description;

    /**
     * The Guideline is found by ID guideline_center and is required like the text views, even
     * though it is a layout helper and shows no content.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final TextView schedule;

    @NonNull
    public final TextView scheduleTitle;

    @NonNull
    public final TextView time;

    /**
     * Bound from ID time_confirmed; the separate time field comes from ID time, and the two are
     * distinct views.
     */
    @NonNull
    public final TextView timeConfirmed;

    @NonNull
    public final TextView violation;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private FragmentConfirmationDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView confirmedTitle, @NonNull TextView date, @NonNull TextView description,
            @NonNull Guideline guidelineCenter, @NonNull TextView schedule,
            @NonNull TextView scheduleTitle, @NonNull TextView time, @NonNull TextView timeConfirmed,
            @NonNull TextView violation) {
        this.rootView = rootView;
        this.confirmedTitle = confirmedTitle;
        this.date = date;
        this.description = description;
        this.guidelineCenter = guidelineCenter;
        this.schedule = schedule;
        this.scheduleTitle = scheduleTitle;
        this.time = time;
        this.timeConfirmed = timeConfirmed;
        this.violation = violation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is created unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root, which bind needs; with true it
        // would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_confirmation_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since the root is added to it
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationDetailBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        // If, say, date and violation are both missing, the block breaks at date and violation is
        // never looked up, so only date is reported.
        missingId: {
            id = R.id.confirmed_title;
            TextView confirmedTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmedTitle == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The ID is guideline_center, underscored, while the field is guidelineCenter.
            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.schedule;
            TextView schedule = ViewBindings.findChildViewById(rootView, id);
            if (schedule == null) {
                break missingId;
            }

            id = R.id.schedule_title;
            TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTitle == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.time_confirmed;
            TextView timeConfirmed = ViewBindings.findChildViewById(rootView, id);
            if (timeConfirmed == null) {
                break missingId;
            }

            id = R.id.violation;
            TextView violation = ViewBindings.findChildViewById(rootView, id);
            if (violation == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; another root type
            // throws ClassCastException here instead of the missing-view error.
            return new FragmentConfirmationDetailBinding((ConstraintLayout) rootView, confirmedTitle,
                    date, description, guidelineCenter, schedule, scheduleTitle, time,
                    timeConfirmed, violation);
        }
        // Reached only via a break, so id names the view whose lookup returned null;
        // getResourceName makes that ID readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
