/*
 * Holds typed references to the views of the notification settings layout, whose root is a
 * SwipeRefreshLayout. Both inflate methods inflate the layout and pass the root to bind, and bind
 * can also be called directly on a root that is already inflated. bind looks up each child by its
 * resource ID and hands them all to the private constructor, so an instance exists only when every
 * required view was found. Most fields come in six sets of three that share a prefix: a TextView,
 * a divider View and a SwitchCompat. The loader, networkError, save, schedule and
 * requestsConfirmation views sit beside those sets.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot(). It is also the same object as
   * swipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each label has a matching Divider View and Switch field that share its prefix, as
   * calendarEvents, calendarEventsDivider and calendarEventsSwitch do. Every field is final and is
   * set once in the constructor.
   */
  @NonNull
  public final TextView calendarEvents;

  @NonNull
  public final View calendarEventsDivider;

  @NonNull
  public final SwitchCompat calendarEventsSwitch;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView newOpenShifts;

  @NonNull
  public final View newOpenShiftsDivider;

  @NonNull
  public final SwitchCompat newOpenShiftsSwitch;

  @NonNull
  public final TextView openShifts;

  @NonNull
  public final View openShiftsDivider;

  @NonNull
  public final SwitchCompat openShiftsSwitch;

  @NonNull
  public final TextView requestsConfirmation;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final TextView scheduleChanges;

  @NonNull
  public final View scheduleChangesDivider;

  @NonNull
  public final SwitchCompat scheduleChangesSwitch;

  @NonNull
  public final TextView shiftCancellation;

  @NonNull
  public final View shiftCancellationDivider;

  @NonNull
  public final SwitchCompat shiftCancellationSwitch;

  @NonNull
  public final TextView suggestionToSwitchEmployee;

  @NonNull
  public final View suggestionToSwitchEmployeeDivider;

  @NonNull
  public final SwitchCompat suggestionToSwitchEmployeeSwitch;

  /**
   * This field is not looked up by ID. bind casts the root itself into it, so for every instance
   * swipeContainer is the object that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * looked-up argument for null. It only stores the references and does no work of its own.
   */
  private FragmentNotificationSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView calendarEvents, @NonNull View calendarEventsDivider,
      @NonNull SwitchCompat calendarEventsSwitch, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull TextView newOpenShifts,
      @NonNull View newOpenShiftsDivider, @NonNull SwitchCompat newOpenShiftsSwitch,
      @NonNull TextView openShifts, @NonNull View openShiftsDivider,
      @NonNull SwitchCompat openShiftsSwitch, @NonNull TextView requestsConfirmation,
      @NonNull TextView save, @NonNull TextView schedule, @NonNull TextView scheduleChanges,
      @NonNull View scheduleChangesDivider, @NonNull SwitchCompat scheduleChangesSwitch,
      @NonNull TextView shiftCancellation, @NonNull View shiftCancellationDivider,
      @NonNull SwitchCompat shiftCancellationSwitch, @NonNull TextView suggestionToSwitchEmployee,
      @NonNull View suggestionToSwitchEmployeeDivider,
      @NonNull SwitchCompat suggestionToSwitchEmployeeSwitch,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.calendarEvents = calendarEvents;
    this.calendarEventsDivider = calendarEventsDivider;
    this.calendarEventsSwitch = calendarEventsSwitch;
    this.loader = loader;
    this.networkError = networkError;
    this.newOpenShifts = newOpenShifts;
    this.newOpenShiftsDivider = newOpenShiftsDivider;
    this.newOpenShiftsSwitch = newOpenShiftsSwitch;
    this.openShifts = openShifts;
    this.openShiftsDivider = openShiftsDivider;
    this.openShiftsSwitch = openShiftsSwitch;
    this.requestsConfirmation = requestsConfirmation;
    this.save = save;
    this.schedule = schedule;
    this.scheduleChanges = scheduleChanges;
    this.scheduleChangesDivider = scheduleChangesDivider;
    this.scheduleChangesSwitch = scheduleChangesSwitch;
    this.shiftCancellation = shiftCancellation;
    this.shiftCancellationDivider = shiftCancellationDivider;
    this.shiftCancellationSwitch = shiftCancellationSwitch;
    this.suggestionToSwitchEmployee = suggestionToSwitchEmployee;
    this.suggestionToSwitchEmployeeDivider = suggestionToSwitchEmployeeDivider;
    this.suggestionToSwitchEmployeeSwitch = suggestionToSwitchEmployeeSwitch;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Returns the root stored at construction, typed as SwipeRefreshLayout, so callers can use its
   * refresh methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, exactly as inflate(inflater, null, false) does. The
   * root therefore gets no layout params from a container.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false. With true, LayoutInflater would
    // return the parent instead of the layout root, and bind would then search the wrong view.
    // Passing parent still lets its layout params be applied to the root.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already have been added to parent. A missing child therefore
    // throws while the root is already attached.
    return bind(root);
  }

  /**
   * Accepts any root that holds this layout's views, such as one inflated elsewhere. rootView must
   * be a SwipeRefreshLayout, or the casts near the end throw ClassCastException.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of the labelled block and skips the constructor call. id is
    // left holding the ID that failed, and the code after the block turns it into the error
    // message.
    missingId: {
      // The lookups run in the written order and stop at the first failure. For example, if
      // calendar_events and save are both missing, only calendar_events is reported.
      id = R.id.calendar_events;
      TextView calendarEvents = ViewBindings.findChildViewById(rootView, id);
      if (calendarEvents == null) {
        break missingId;
      }

      id = R.id.calendar_events_divider;
      View calendarEventsDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventsDivider == null) {
        break missingId;
      }

      id = R.id.calendar_events_switch;
      SwitchCompat calendarEventsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventsSwitch == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.new_open_shifts;
      TextView newOpenShifts = ViewBindings.findChildViewById(rootView, id);
      if (newOpenShifts == null) {
        break missingId;
      }

      id = R.id.new_open_shifts_divider;
      View newOpenShiftsDivider = ViewBindings.findChildViewById(rootView, id);
      if (newOpenShiftsDivider == null) {
        break missingId;
      }

      id = R.id.new_open_shifts_switch;
      SwitchCompat newOpenShiftsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newOpenShiftsSwitch == null) {
        break missingId;
      }

      id = R.id.open_shifts;
      TextView openShifts = ViewBindings.findChildViewById(rootView, id);
      if (openShifts == null) {
        break missingId;
      }

      id = R.id.open_shifts_divider;
      View openShiftsDivider = ViewBindings.findChildViewById(rootView, id);
      if (openShiftsDivider == null) {
        break missingId;
      }

      id = R.id.open_shifts_switch;
      SwitchCompat openShiftsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openShiftsSwitch == null) {
        break missingId;
      }

      id = R.id.requests_confirmation;
      TextView requestsConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (requestsConfirmation == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_changes;
      TextView scheduleChanges = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChanges == null) {
        break missingId;
      }

      id = R.id.schedule_changes_divider;
      View scheduleChangesDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChangesDivider == null) {
        break missingId;
      }

      id = R.id.schedule_changes_switch;
      SwitchCompat scheduleChangesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChangesSwitch == null) {
        break missingId;
      }

      id = R.id.shift_cancellation;
      TextView shiftCancellation = ViewBindings.findChildViewById(rootView, id);
      if (shiftCancellation == null) {
        break missingId;
      }

      id = R.id.shift_cancellation_divider;
      View shiftCancellationDivider = ViewBindings.findChildViewById(rootView, id);
      if (shiftCancellationDivider == null) {
        break missingId;
      }

      id = R.id.shift_cancellation_switch;
      SwitchCompat shiftCancellationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shiftCancellationSwitch == null) {
        break missingId;
      }

      id = R.id.suggestion_to_switch_employee;
      TextView suggestionToSwitchEmployee = ViewBindings.findChildViewById(rootView, id);
      if (suggestionToSwitchEmployee == null) {
        break missingId;
      }

      id = R.id.suggestion_to_switch_employee_divider;
      View suggestionToSwitchEmployeeDivider = ViewBindings.findChildViewById(rootView, id);
      if (suggestionToSwitchEmployeeDivider == null) {
        break missingId;
      }

      id = R.id.suggestion_to_switch_employee_switch;
      SwitchCompat suggestionToSwitchEmployeeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (suggestionToSwitchEmployeeSwitch == null) {
        break missingId;
      }

      // The root serves as swipeContainer. It is cast rather than looked up because it is the root
      // itself, not one of its children.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // Reached only when all 23 lookups have returned non-null views. The root is passed twice,
      // once as rootView and once as swipeContainer.
      return new FragmentNotificationSettingsBinding((SwipeRefreshLayout) rootView, calendarEvents,
          calendarEventsDivider, calendarEventsSwitch, loader, networkError, newOpenShifts,
          newOpenShiftsDivider, newOpenShiftsSwitch, openShifts, openShiftsDivider,
          openShiftsSwitch, requestsConfirmation, save, schedule, scheduleChanges,
          scheduleChangesDivider, scheduleChangesSwitch, shiftCancellation,
          shiftCancellationDivider, shiftCancellationSwitch, suggestionToSwitchEmployee,
          suggestionToSwitchEmployeeDivider, suggestionToSwitchEmployeeSwitch, swipeContainer);
    }
    // getResourceName gives the full name in the package:type/entry form. A missing save view, for
    // example, yields a message ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
