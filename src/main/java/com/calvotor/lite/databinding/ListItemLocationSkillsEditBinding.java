/*
 * Gives typed access to the add and location TextViews and the skills LinearLayout inside the
 * ConstraintLayout root of list_item_location_skills_edit. The inflate overloads create the view
 * and pass it to bind, which resolves children in the order add, location, skills and throws on
 * the first absent id, so a built binding has all three.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemLocationSkillsEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView add;

    @NonNull
    public final TextView location;

    @NonNull
    public final LinearLayout skills;

    private ListItemLocationSkillsEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView add, @NonNull TextView location, @NonNull LinearLayout skills) {
        this.rootView = rootView;
        this.add = add;
        this.location = location;
        this.skills = skills;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLocationSkillsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLocationSkillsEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only provides layout params; the addView below
        // attaches and requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_location_skills_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLocationSkillsEditBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Any break lands after this block with id on the failed lookup; the return is the only
        // way to skip the throw.
        missingId: {
            id = R.id.add;
            TextView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.skills;
            // skills is typed as a LinearLayout, so a view with this id of another type throws
            // ClassCastException rather than taking the missing-view path.
            LinearLayout skills = ViewBindings.findChildViewById(rootView, id);
            if (skills == null) {
                break missingId;
            }

            return new ListItemLocationSkillsEditBinding((ConstraintLayout) rootView, add, location,
                    skills);
        }
        // If add and location exist but skills does not, id is R.id.skills and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
