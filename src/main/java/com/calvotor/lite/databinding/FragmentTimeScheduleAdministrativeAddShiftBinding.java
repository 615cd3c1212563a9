/*
 * Binds the fragment_time_schedule_administrative_add_shift layout, whose root is a FrameLayout.
 * inflate builds the view tree and passes its root to bind, which looks up ten required children
 * by id. Three of them (calendar_event_view, progress and schedule) are handed to the bind method
 * of their own binding class, and the resulting nested binding objects are stored instead of raw
 * views. The other seven are stored as typed widgets, and getRoot exposes the FrameLayout.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Instances only come from bind through the private constructor, and the fields never change after
 * construction.
 */
public final class FragmentTimeScheduleAdministrativeAddShiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RadioButton calendarEvent;

  /**
   * Nested binding built from the view with id calendar_event_view. Its children are reached
   * through that binding's own fields rather than through a View here.
   */
  @NonNull
  public final FragmentTimeScheduleAdministrativeCalendarEventBinding calendarEventView;

  @NonNull
  public final RadioButton normalShift;

  @NonNull
  public final RadioButton openShift;

  /**
   * Nested binding built from the view with id progress.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  /**
   * Nested binding built from the view with id schedule.
   */
  @NonNull
  public final FragmentTimeScheduleAdministrativeScheduleBinding schedule;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioGroup selectShift;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private FragmentTimeScheduleAdministrativeAddShiftBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionButton, @NonNull RadioButton calendarEvent,
      @NonNull FragmentTimeScheduleAdministrativeCalendarEventBinding calendarEventView,
      @NonNull RadioButton normalShift, @NonNull RadioButton openShift,
      @NonNull ProgressLayoutBinding progress,
      @NonNull FragmentTimeScheduleAdministrativeScheduleBinding schedule,
      @NonNull NestedScrollView scrollView, @NonNull RadioGroup selectShift,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.calendarEvent = calendarEvent;
    this.calendarEventView = calendarEventView;
    this.normalShift = normalShift;
    this.openShift = openShift;
    this.progress = progress;
    this.schedule = schedule;
    this.scrollView = scrollView;
    this.selectShift = selectShift;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeAddShiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeAddShiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. Attaching is done below, so bind always receives the root
    // view itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_time_schedule_administrative_add_shift, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeAddShiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is fixed: when several views are missing, the reported id is the earliest
      // one in this sequence.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.calendarEvent;
      RadioButton calendarEvent = ViewBindings.findChildViewById(rootView, id);
      if (calendarEvent == null) {
        break missingId;
      }

      id = R.id.calendar_event_view;
      // Looked up as a plain View, because its only use is to be passed to the nested binding's
      // bind.
      View calendarEventView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventView == null) {
        break missingId;
      }
      // Binds the included view right away, so any exception thrown by that call surfaces before
      // later ids such as normalShift are checked.
      FragmentTimeScheduleAdministrativeCalendarEventBinding binding_calendarEventView = FragmentTimeScheduleAdministrativeCalendarEventBinding.bind(calendarEventView);

      id = R.id.normalShift;
      RadioButton normalShift = ViewBindings.findChildViewById(rootView, id);
      if (normalShift == null) {
        break missingId;
      }

      id = R.id.openShift;
      RadioButton openShift = ViewBindings.findChildViewById(rootView, id);
      if (openShift == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Same pattern as above: the nested bind runs before schedule is even looked up.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.schedule;
      View schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }
      // Last nested binding. Only the typed-widget lookups remain after it.
      FragmentTimeScheduleAdministrativeScheduleBinding binding_schedule = FragmentTimeScheduleAdministrativeScheduleBinding.bind(schedule);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectShift;
      RadioGroup selectShift = ViewBindings.findChildViewById(rootView, id);
      if (selectShift == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. Another root type fails with ClassCastException instead of
      // the missing-view message.
      return new FragmentTimeScheduleAdministrativeAddShiftBinding((FrameLayout) rootView,
          actionButton, calendarEvent, binding_calendarEventView, normalShift, openShift,
          binding_progress, binding_schedule, scrollView, selectShift, viewSwitcher);
    }
    // Reached only through a break, so id holds the lookup that failed. It becomes a resource
    // name, for example one ending in id/progress, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
