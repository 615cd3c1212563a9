/*
 * Gives typed access to the location TextView and the skill_chips ChipGroup from the Material
 * Components library, inside the ConstraintLayout root of list_item_location_skills_info. The
 * inflate overloads create the view and pass it to bind, which finds both children by id and
 * throws on whichever is absent first.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.calvotor.lite.R;

public final class ListItemLocationSkillsInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView location;

    @NonNull
    public final ChipGroup skillChips;

    private ListItemLocationSkillsInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView location, @NonNull ChipGroup skillChips) {
        this.rootView = rootView;
        this.location = location;
        this.skillChips = skillChips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLocationSkillsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLocationSkillsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is consulted only for layout params; addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_location_skills_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLocationSkillsInfoBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // A missing child breaks out with id still on it; only a successful return skips the error
        // path below.
        missingId: {
            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.skill_chips;
            ChipGroup skillChips = ViewBindings.findChildViewById(rootView, id);
            if (skillChips == null) {
                break missingId;
            }

            // The root cast comes last, after both children are found.
            return new ListItemLocationSkillsInfoBinding((ConstraintLayout) rootView, location,
                    skillChips);
        }
        // With location present and skill_chips absent, id is R.id.skill_chips and its resource
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
