/*
 * Binds the timesheet list row. Six children are looked up by id inside the ConstraintLayout root:
 * an arrow ImageView and TextViews for the calendar event, the no-shifts note, salary, time and
 * week day. container is simply the root itself. inflate supplies the view tree, and bind either
 * returns a complete binding or throws, naming the first absent view.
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

public final class ListItemTimesheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView calendarEvent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView noShifts;

  @NonNull
  public final TextView salary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView weekDay;

  private ListItemTimesheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight, @NonNull TextView calendarEvent,
      @NonNull ConstraintLayout container, @NonNull TextView noShifts, @NonNull TextView salary,
      @NonNull TextView time, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.calendarEvent = calendarEvent;
    this.container = container;
    this.noShifts = noShifts;
    this.salary = salary;
    this.time = time;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false in the inflater call so that it returns the row view; when
    // attachToParent is true, the row is added to parent afterwards.
    View root = inflater.inflate(R.layout.list_item_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimesheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a miss can report which view was missing.
    int id;
    // id is reassigned before every search so that the error path after the block knows which
    // lookup failed.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.calendar_event;
      TextView calendarEvent = ViewBindings.findChildViewById(rootView, id);
      if (calendarEvent == null) {
        break missingId;
      }

      // container needs no lookup because it is the root view, so it has no id check and cannot
      // cause a missing-view error; getRoot and container return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.no_shifts;
      TextView noShifts = ViewBindings.findChildViewById(rootView, id);
      if (noShifts == null) {
        break missingId;
      }

      id = R.id.salary;
      TextView salary = ViewBindings.findChildViewById(rootView, id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The root is cast here for rootView and was cast earlier for container; both references
      // point at the same ConstraintLayout.
      return new ListItemTimesheetBinding((ConstraintLayout) rootView, arrowRight, calendarEvent,
          container, noShifts, salary, time, weekDay);
    }
    // Example: if only salary is missing, arrow_right, calendar_event and no_shifts succeed, the
    // break fires on salary, and the message names R.id.salary; time and week_day are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
