/*
 * Binds the fragment_confirmation_action layout, whose root is a FrameLayout, into typed
 * references for fourteen children. These are three EditText inputs (comment, hours, minutes), a
 * Guideline, an included progress block wrapped in its own binding, and TextViews for labels, the
 * action and contour selection. inflate builds the tree and calls bind, which resolves the
 * children by ID in a fixed order and only then calls the private constructor. If any ID is
 * absent, bind stops at that point and throws a NullPointerException naming it.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Each field mirrors one ID in the layout, so renaming or removing a view there requires matching
 * changes to its field, constructor parameter and lookup here.
 */
public final class FragmentConfirmationActionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actionButton;

    /**
     * comment, hours and minutes are EditText fields, so text the user types into them is read
     * back through getText on these references.
     */
    @NonNull
    public final EditText comment;

    @NonNull
    public final TextView contour;

    @NonNull
    public final TextView description;

    /**
     * A ConstraintLayout Guideline draws nothing, yet it is looked up like any other child.
     * Removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final EditText hours;

    @NonNull
    public final TextView hoursMark;

    @NonNull
    public final TextView interval;

    @NonNull
    public final EditText minutes;

    @NonNull
    public final TextView minutesMark;

    /**
     * A nested binding rather than a View, so the included progress layout's own views are reached
     * through this object.
     */
    @NonNull
    public final ProgressLayoutBinding progress;

    @NonNull
    public final TextView selectContour;

    /**
     * Bound from ID select_contour_button, while selectContour comes from the camel-case ID
     * selectContour. Both IDs must exist in the layout.
     */
    @NonNull
    public final TextView selectContourButton;

    @NonNull
    public final TextView timePickerHeader;

    /**
     * Private, so construction goes through bind, which has confirmed every looked-up view is
     * present.
     */
    private FragmentConfirmationActionBinding(@NonNull FrameLayout rootView,
            @NonNull TextView actionButton, @NonNull EditText comment, @NonNull TextView contour,
            @NonNull TextView description, @NonNull Guideline guideLine, @NonNull EditText hours,
            @NonNull TextView hoursMark, @NonNull TextView interval, @NonNull EditText minutes,
            @NonNull TextView minutesMark, @NonNull ProgressLayoutBinding progress,
            @NonNull TextView selectContour, @NonNull TextView selectContourButton,
            @NonNull TextView timePickerHeader) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.comment = comment;
        this.contour = contour;
        this.description = description;
        this.guideLine = guideLine;
        this.hours = hours;
        this.hoursMark = hoursMark;
        this.interval = interval;
        this.minutes = minutes;
        this.minutesMark = minutesMark;
        this.progress = progress;
        this.selectContour = selectContour;
        this.selectContourButton = selectContourButton;
        this.timePickerHeader = timePickerHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmationActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false so that inflate returns the layout root rather than the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_confirmation_action, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because the root is added to it
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationActionBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        // The order below fixes which ID is reported when several are absent. For example, if both
        // hours and minutes are missing, only hours is named, since the break happens before
        // minutes is tried.
        missingId: {
            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.comment;
            EditText comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.contour;
            TextView contour = ViewBindings.findChildViewById(rootView, id);
            if (contour == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The ID guideLine is camel case, unlike most IDs in this layout, so its name here
            // must match that spelling.
            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.hours;
            EditText hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }

            id = R.id.hours_mark;
            TextView hoursMark = ViewBindings.findChildViewById(rootView, id);
            if (hoursMark == null) {
                break missingId;
            }

            id = R.id.interval;
            TextView interval = ViewBindings.findChildViewById(rootView, id);
            if (interval == null) {
                break missingId;
            }

            id = R.id.minutes;
            EditText minutes = ViewBindings.findChildViewById(rootView, id);
            if (minutes == null) {
                break missingId;
            }

            id = R.id.minutes_mark;
            TextView minutesMark = ViewBindings.findChildViewById(rootView, id);
            if (minutesMark == null) {
                break missingId;
            }

            id = R.id.progress;
            // The include's root is found as a plain View and bound by ProgressLayoutBinding.bind
            // before the three remaining IDs are checked.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

            id = R.id.selectContour;
            TextView selectContour = ViewBindings.findChildViewById(rootView, id);
            if (selectContour == null) {
                break missingId;
            }

            id = R.id.select_contour_button;
            TextView selectContourButton = ViewBindings.findChildViewById(rootView, id);
            if (selectContourButton == null) {
                break missingId;
            }

            id = R.id.time_picker_header;
            TextView timePickerHeader = ViewBindings.findChildViewById(rootView, id);
            if (timePickerHeader == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a FrameLayout; any other type
            // throws ClassCastException here rather than the missing-view error.
            return new FragmentConfirmationActionBinding((FrameLayout) rootView, actionButton,
                    comment, contour, description, guideLine, hours, hoursMark, interval, minutes,
                    minutesMark, binding_progress, selectContour, selectContourButton,
                    timePickerHeader);
        }
        // getResourceName converts the numeric ID into its resource name, so the exception text
        // points to the exact view to restore in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
