/*
 * Binds the list_item_schedule_personal_header layout, a ConstraintLayout with date and
 * workingTime TextViews. inflate builds the view and delegates to bind. bind finds date and then
 * workingTime and throws on the first absent one, so both fields are set in any instance it
 * returns.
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

import com.calvotor.lite.R;

public final class ListItemSchedulePersonalHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView workingTime;

  private ListItemSchedulePersonalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView workingTime) {
    this.rootView = rootView;
    this.date = date;
    this.workingTime = workingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSchedulePersonalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSchedulePersonalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_schedule_personal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSchedulePersonalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The id workingTime is camel case, unlike the snake case ids of the other layouts, so the
    // layout must declare it with exactly that spelling.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.workingTime;
      TextView workingTime = ViewBindings.findChildViewById(rootView, id);
      if (workingTime == null) {
        break missingId;
      }

      return new ListItemSchedulePersonalHeaderBinding((ConstraintLayout) rootView, date,
          workingTime);
    }
    // Reached only through a break; id is the first of the two ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
