/*
 * Holds typed references to the views of the fragment_cancel_shift_requests layout so callers do
 * not repeat findViewById lookups. A caller gets an instance from inflate, which builds the view
 * tree and hands its root to bind, or calls bind directly on a tree inflated elsewhere. bind
 * resolves twelve child views by ID in a fixed order. It then either passes them all to the
 * private constructor or throws, naming the first ID it could not find. The fields are final, so
 * an instance stays tied to the one view tree it was bound from.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.calvotor.lite.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's concrete class.
 */
public final class FragmentCancelShiftRequestsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the root it is given to
     * ConstraintLayout, so the layout's top element must be that type or binding fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout confirm;

    @NonNull
    public final LinearLayout decline;

    @NonNull
    public final TextView employee;

    /**
     * Bound from the child with ID employee_skills. Like mainLayout, the field name is the
     * camel-case form of an underscored ID.
     */
    @NonNull
    public final ChipGroup employeeSkills;

    @NonNull
    public final TextView employeeTitle;

    @NonNull
    public final TextView insufficientRights;

    @NonNull
    public final RecyclerView list;

    /**
     * A ConstraintLayout found among the root's descendants by ID main_layout; it is a separate
     * object from rootView even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView reviewer;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView shiftName;

    @NonNull
    public final TextView status;

    /**
     * Private, so instances come only from bind, which has checked every looked-up view for null
     * before this runs.
     */
    private FragmentCancelShiftRequestsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout confirm, @NonNull LinearLayout decline,
            @NonNull TextView employee, @NonNull ChipGroup employeeSkills,
            @NonNull TextView employeeTitle, @NonNull TextView insufficientRights,
            @NonNull RecyclerView list, @NonNull ConstraintLayout mainLayout,
            @NonNull TextView reviewer, @NonNull NestedScrollView scroll,
            @NonNull TextView shiftName, @NonNull TextView status) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.decline = decline;
        this.employee = employee;
        this.employeeSkills = employeeSkills;
        this.employeeTitle = employeeTitle;
        this.insufficientRights = insufficientRights;
        this.list = list;
        this.mainLayout = mainLayout;
        this.reviewer = reviewer;
        this.scroll = scroll;
        this.shiftName = shiftName;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCancelShiftRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is left detached and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCancelShiftRequestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, because LayoutInflater would
        // otherwise return the parent instead of the layout root that bind needs. Passing parent
        // still gives the root layout params suited to that container.
        View root = inflater.inflate(R.layout.fragment_cancel_shift_requests, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it receives the root
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCancelShiftRequestsBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        // Lookups run in this fixed order, and the first null ends the block. Only the first
        // missing ID is reported, because later IDs are never tried.
        missingId: {
            id = R.id.confirm;
            LinearLayout confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.decline;
            LinearLayout decline = ViewBindings.findChildViewById(rootView, id);
            if (decline == null) {
                break missingId;
            }

            id = R.id.employee;
            TextView employee = ViewBindings.findChildViewById(rootView, id);
            if (employee == null) {
                break missingId;
            }

            id = R.id.employee_skills;
            ChipGroup employeeSkills = ViewBindings.findChildViewById(rootView, id);
            if (employeeSkills == null) {
                break missingId;
            }

            id = R.id.employeeTitle;
            TextView employeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (employeeTitle == null) {
                break missingId;
            }

            id = R.id.insufficientRights;
            TextView insufficientRights = ViewBindings.findChildViewById(rootView, id);
            if (insufficientRights == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.main_layout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.reviewer;
            TextView reviewer = ViewBindings.findChildViewById(rootView, id);
            if (reviewer == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.shiftName;
            TextView shiftName = ViewBindings.findChildViewById(rootView, id);
            if (shiftName == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The root is cast rather than looked up. If the inflated root is any other type, this
            // cast throws instead of the missing-view error below.
            return new FragmentCancelShiftRequestsBinding((ConstraintLayout) rootView, confirm,
                    decline, employee, employeeSkills, employeeTitle, insufficientRights, list,
                    mainLayout, reviewer, scroll, shiftName, status);
        }
        // getResourceName turns the numeric ID into its readable package:type/name form, so the
        // message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
