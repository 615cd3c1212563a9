/*
 * Gives typed access to the date_time, name and subject TextViews and the new_message and
 * seen_icon ImageViews inside the ConstraintLayout root of list_item_message. The inflate
 * overloads build the view and pass it to bind, which finds the children by id in the order
 * date_time, name, new_message, seen_icon, subject and throws on the first one missing.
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

public final class ListItemMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateTime;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView newMessage;

    @NonNull
    public final ImageView seenIcon;

    @NonNull
    public final TextView subject;

    private ListItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTime,
            @NonNull TextView name, @NonNull ImageView newMessage, @NonNull ImageView seenIcon,
            @NonNull TextView subject) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.name = name;
        this.newMessage = newMessage;
        this.seenIcon = seenIcon;
        this.subject = subject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params; addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMessageBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Each break exits with id on the lookup that failed; the return at the end of the block
        // is the only path that skips the throw.
        missingId: {
            id = R.id.date_time;
            TextView dateTime = ViewBindings.findChildViewById(rootView, id);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.new_message;
            // newMessage and seenIcon are both typed as ImageView; a view of another type under
            // either id throws ClassCastException on assignment.
            ImageView newMessage = ViewBindings.findChildViewById(rootView, id);
            if (newMessage == null) {
                break missingId;
            }

            id = R.id.seen_icon;
            ImageView seenIcon = ViewBindings.findChildViewById(rootView, id);
            if (seenIcon == null) {
                break missingId;
            }

            id = R.id.subject;
            TextView subject = ViewBindings.findChildViewById(rootView, id);
            if (subject == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a wrong root type
            // surfaces as ClassCastException, not a missing-view error.
            return new ListItemMessageBinding((ConstraintLayout) rootView, dateTime, name,
                    newMessage, seenIcon, subject);
        }
        // If date_time, name and new_message exist but seen_icon does not, id is R.id.seen_icon
        // and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
