/*
 * Binds the fragment_common_intervals_info layout, whose root is a FrameLayout, to final typed
 * fields for six child views plus an included progress block. inflate creates the view tree and
 * passes its root to bind. bind looks each ID up in order and wraps the view found for the
 * progress ID in its own ProgressLayoutBinding. Either every reference is resolved and the private
 * constructor stores them, or a NullPointerException names the first missing ID.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * getRoot returns the FrameLayout itself, so callers can place it without casting.
 */
public final class FragmentCommonIntervalsInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView editDate;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView modifiedBy;

    /**
     * Typed as a nested binding rather than a View, so the included layout's own children are
     * reached through this object's fields.
     */
    @NonNull
    public final ProgressLayoutBinding progress;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView type;

    private FragmentCommonIntervalsInfoBinding(@NonNull FrameLayout rootView,
            @NonNull TextView actionButton, @NonNull TextView editDate, @NonNull RecyclerView list,
            @NonNull TextView modifiedBy, @NonNull ProgressLayoutBinding progress,
            @NonNull TextView status, @NonNull TextView type) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.editDate = editDate;
        this.list = list;
        this.modifiedBy = modifiedBy;
        this.progress = progress;
        this.status = status;
        this.type = type;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonIntervalsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, which leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonIntervalsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so that inflate returns the layout root, which bind needs,
        // rather than the parent. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_common_intervals_info, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonIntervalsInfoBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.edit_date;
            TextView editDate = ViewBindings.findChildViewById(rootView, id);
            if (editDate == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.modified_by;
            TextView modifiedBy = ViewBindings.findChildViewById(rootView, id);
            if (modifiedBy == null) {
                break missingId;
            }

            id = R.id.progress;
            // Looked up as a plain View and handed whole to ProgressLayoutBinding.bind. Any checks
            // that call makes on the included layout therefore run before status and type are
            // looked up.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout; any other root type fails
            // here with a ClassCastException.
            return new FragmentCommonIntervalsInfoBinding((FrameLayout) rootView, actionButton,
                    editDate, list, modifiedBy, binding_progress, status, type);
        }
        // Reached only through a break, so id holds the ID whose lookup just returned null, for
        // example the ID for type if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
