/*
 * Binds the fragment_confirmation_overview layout, whose root is a SwipeRefreshLayout, to typed
 * fields. These include four RecyclerView fields named pendingList, partialList, confirmedList and
 * declinedList, each paired by name with a TextView. There are also date, employee, schedule, time
 * and common-info labels, a Guideline and a FrameLayout loader. inflate builds the tree and calls
 * bind, which looks each child up by ID in order and throws a NullPointerException naming the
 * first one not found. The swipeContainer field holds the root itself, so it and getRoot return
 * the same object.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Each public field matches one ID in the layout, except swipeContainer, which is the root. A
 * layout change therefore needs matching edits to a field, a constructor parameter and a lookup.
 */
public final class FragmentConfirmationOverviewBinding implements ViewBinding {
    /**
     * The same object as swipeContainer; bind passes the one root for both.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView commonInfo;

    @NonNull
    public final TextView confirmed;

    @NonNull
    public final RecyclerView confirmedList;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView dateValue;

    @NonNull
    public final TextView declined;

    @NonNull
    public final RecyclerView declinedList;

    @NonNull
    public final TextView employee;

    @NonNull
    public final TextView employeeName;

    @NonNull
    public final Guideline guideLine;

    /**
     * loader is bound as a FrameLayout found by ID, so the layout element with that ID must be a
     * FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout loader;

    @NonNull
    public final TextView partial;

    @NonNull
    public final RecyclerView partialList;

    @NonNull
    public final TextView pending;

    @NonNull
    public final RecyclerView pendingList;

    @NonNull
    public final TextView schedule;

    /**
     * Refers to the root rather than a child, so any listener or refresh state set through it
     * applies to the whole screen's root view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView time;

    /**
     * Takes the root plus eighteen references, swipeContainer among them. Argument order must
     * match the field list, since several parameters share the TextView and RecyclerView types and
     * a swap would still compile.
     */
    private FragmentConfirmationOverviewBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull TextView commonInfo, @NonNull TextView confirmed,
            @NonNull RecyclerView confirmedList, @NonNull TextView date, @NonNull TextView dateValue,
            @NonNull TextView declined, @NonNull RecyclerView declinedList,
            @NonNull TextView employee, @NonNull TextView employeeName,
            @NonNull Guideline guideLine, @NonNull FrameLayout loader, @NonNull TextView partial,
            @NonNull RecyclerView partialList, @NonNull TextView pending,
            @NonNull RecyclerView pendingList, @NonNull TextView schedule,
            @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView time) {
        this.rootView = rootView;
        this.commonInfo = commonInfo;
        this.confirmed = confirmed;
        this.confirmedList = confirmedList;
        this.date = date;
        this.dateValue = dateValue;
        this.declined = declined;
        this.declinedList = declinedList;
        this.employee = employee;
        this.employeeName = employeeName;
        this.guideLine = guideLine;
        this.loader = loader;
        this.partial = partial;
        this.partialList = partialList;
        this.pending = pending;
        this.pendingList = pendingList;
        this.schedule = schedule;
        this.swipeContainer = swipeContainer;
        this.time = time;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmationOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false so that inflate returns the layout root, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_confirmation_overview, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since the root is added to
            // it here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationOverviewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        // The lookups follow the order of the fields. The first null ends the block, so later IDs,
        // including time at the end, are checked only if everything before them exists.
        missingId: {
            id = R.id.commonInfo;
            TextView commonInfo = ViewBindings.findChildViewById(rootView, id);
            if (commonInfo == null) {
                break missingId;
            }

            id = R.id.confirmed;
            TextView confirmed = ViewBindings.findChildViewById(rootView, id);
            if (confirmed == null) {
                break missingId;
            }

            id = R.id.confirmed_list;
            RecyclerView confirmedList = ViewBindings.findChildViewById(rootView, id);
            if (confirmedList == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.date_value;
            TextView dateValue = ViewBindings.findChildViewById(rootView, id);
            if (dateValue == null) {
                break missingId;
            }

            id = R.id.declined;
            TextView declined = ViewBindings.findChildViewById(rootView, id);
            if (declined == null) {
                break missingId;
            }

            id = R.id.declined_list;
            RecyclerView declinedList = ViewBindings.findChildViewById(rootView, id);
            if (declinedList == null) {
                break missingId;
            }

            id = R.id.employee;
            TextView employee = ViewBindings.findChildViewById(rootView, id);
            if (employee == null) {
                break missingId;
            }

            id = R.id.employee_name;
            TextView employeeName = ViewBindings.findChildViewById(rootView, id);
            if (employeeName == null) {
                break missingId;
            }

            // The ID guideLine is camel case, so the field name and ID match letter for letter
            // here.
            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.loader;
            FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.partial;
            TextView partial = ViewBindings.findChildViewById(rootView, id);
            if (partial == null) {
                break missingId;
            }

            id = R.id.partial_list;
            RecyclerView partialList = ViewBindings.findChildViewById(rootView, id);
            if (partialList == null) {
                break missingId;
            }

            id = R.id.pending;
            TextView pending = ViewBindings.findChildViewById(rootView, id);
            if (pending == null) {
                break missingId;
            }

            id = R.id.pending_list;
            RecyclerView pendingList = ViewBindings.findChildViewById(rootView, id);
            if (pendingList == null) {
                break missingId;
            }

            id = R.id.schedule;
            TextView schedule = ViewBindings.findChildViewById(rootView, id);
            if (schedule == null) {
                break missingId;
            }

            // Taken from the root by cast instead of a lookup, so this step cannot break out. It
            // leaves id unchanged, and a later miss on time still reports the correct ID.
            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root is cast a second time for rootView, so rootView and swipeContainer end up
            // as one object.
            return new FragmentConfirmationOverviewBinding((SwipeRefreshLayout) rootView,
                    commonInfo, confirmed, confirmedList, date, dateValue, declined, declinedList,
                    employee, employeeName, guideLine, loader, partial, partialList, pending,
                    pendingList, schedule, swipeContainer, time);
        }
        // Reached only through a break, so id holds the ID of the view just found missing, and
        // getResourceName gives its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
