/*
 * Binds one inflated layout to typed fields, so screen code can reach each widget without
 * searching for it again. Callers either use an inflate overload, which builds the view tree and
 * hands its root to bind, or call bind on a root they already have. bind looks up each required
 * child by id in a fixed order, casts the root itself to ConstraintLayout, and passes every view
 * to the private constructor. If any id is not found, the bind stops at the first missing one and
 * throws a NullPointerException that names it. Every field is final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentTimeScheduleAdministrativeCalendarEventBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the same object is also exposed as calendarEventMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allDay;

  @NonNull
  public final SwitchCompat allDayValue;

  @NonNull
  public final TextView attach;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView refer
   * to the same layout.
   */
  @NonNull
  public final ConstraintLayout calendarEventMain;

  /**
   * The only editable field; the rest are labels, switches, containers and a list.
   */
  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateEndValue;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView dateStartValue;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView employeeTitle;

  @NonNull
  public final TextView eventTypeTitle;

  @NonNull
  public final ConstraintLayout files;

  @NonNull
  public final TextView filesCount;

  @NonNull
  public final TextView filesHeader;

  /**
   * The binding sets no adapter or layout manager on this list; the caller has to supply both
   * before items can show.
   */
  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final SwitchCompat moveIntersectingToOpenValue;

  @NonNull
  public final TextView selectEmployee;

  @NonNull
  public final TextView selectEmployeeButton;

  @NonNull
  public final TextView selectType;

  @NonNull
  public final TextView timeBoundaries;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeEndValue;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView timeStartValue;

  @NonNull
  public final TextView typeTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is what makes the
   * NonNull fields hold.
   */
  private FragmentTimeScheduleAdministrativeCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allDay, @NonNull SwitchCompat allDayValue, @NonNull TextView attach,
      @NonNull ConstraintLayout calendarEventMain, @NonNull EditText comment,
      @NonNull TextView dateEnd, @NonNull TextView dateEndValue, @NonNull TextView dateStart,
      @NonNull TextView dateStartValue, @NonNull View divider, @NonNull TextView duration,
      @NonNull TextView employeeTitle, @NonNull TextView eventTypeTitle,
      @NonNull ConstraintLayout files, @NonNull TextView filesCount, @NonNull TextView filesHeader,
      @NonNull RecyclerView filesList, @NonNull SwitchCompat moveIntersectingToOpenValue,
      @NonNull TextView selectEmployee, @NonNull TextView selectEmployeeButton,
      @NonNull TextView selectType, @NonNull TextView timeBoundaries, @NonNull TextView timeEnd,
      @NonNull TextView timeEndValue, @NonNull TextView timeStart, @NonNull TextView timeStartValue,
      @NonNull TextView typeTitle) {
    // References are stored as given; the NonNull annotations are not checked at runtime, so the
    // guarantee depends entirely on bind.
    this.rootView = rootView;
    this.allDay = allDay;
    this.allDayValue = allDayValue;
    this.attach = attach;
    this.calendarEventMain = calendarEventMain;
    this.comment = comment;
    this.dateEnd = dateEnd;
    this.dateEndValue = dateEndValue;
    this.dateStart = dateStart;
    this.dateStartValue = dateStartValue;
    this.divider = divider;
    this.duration = duration;
    this.employeeTitle = employeeTitle;
    this.eventTypeTitle = eventTypeTitle;
    this.files = files;
    this.filesCount = filesCount;
    this.filesHeader = filesHeader;
    this.filesList = filesList;
    this.moveIntersectingToOpenValue = moveIntersectingToOpenValue;
    this.selectEmployee = selectEmployee;
    this.selectEmployeeButton = selectEmployeeButton;
    this.selectType = selectType;
    this.timeBoundaries = timeBoundaries;
    this.timeEnd = timeEnd;
    this.timeEndValue = timeEndValue;
    this.timeStart = timeStart;
    this.timeStartValue = timeStartValue;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree, the view the caller adds to the screen.
    return rootView;
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeCalendarEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to resolve the root's layout_ attributes
    // against, so those XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeCalendarEventBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent is used only to build layout
    // parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_time_schedule_administrative_calendar_event, parent, false);
    // When attachToParent is true, parent must not be null; otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so if an id is missing the exception is thrown
    // while the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeCalendarEventBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which names it in the error below.
    int id;
    // A labeled block: each break jumps past the return to the error path at the end, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.allDay;
      TextView allDay = ViewBindings.findChildViewById(rootView, id);
      if (allDay == null) {
        break missingId;
      }

      id = R.id.allDayValue;
      SwitchCompat allDayValue = ViewBindings.findChildViewById(rootView, id);
      if (allDayValue == null) {
        break missingId;
      }

      id = R.id.attach;
      TextView attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      // An unchecked cast instead of a lookup: if the root is not a ConstraintLayout, this throws
      // ClassCastException. For example, a FrameLayout root passes the first three lookups and
      // then fails here, not with the missing-view error.
      ConstraintLayout calendarEventMain = (ConstraintLayout) rootView;

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.dateEnd;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.dateEndValue;
      TextView dateEndValue = ViewBindings.findChildViewById(rootView, id);
      if (dateEndValue == null) {
        break missingId;
      }

      id = R.id.dateStart;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.dateStartValue;
      TextView dateStartValue = ViewBindings.findChildViewById(rootView, id);
      if (dateStartValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.employeeTitle;
      TextView employeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (employeeTitle == null) {
        break missingId;
      }

      id = R.id.eventTypeTitle;
      TextView eventTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTitle == null) {
        break missingId;
      }

      id = R.id.files;
      // The result is cast to the declared type where it is assigned, so a view with this id but
      // of another class causes a ClassCastException instead of the missing-view error.
      ConstraintLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      // Ids written with underscores map to camelCase fields, so files_count becomes filesCount.
      id = R.id.files_count;
      TextView filesCount = ViewBindings.findChildViewById(rootView, id);
      if (filesCount == null) {
        break missingId;
      }

      id = R.id.files_header;
      TextView filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      id = R.id.files_list;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.moveIntersectingToOpenValue;
      SwitchCompat moveIntersectingToOpenValue = ViewBindings.findChildViewById(rootView, id);
      if (moveIntersectingToOpenValue == null) {
        break missingId;
      }

      id = R.id.selectEmployee;
      TextView selectEmployee = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployee == null) {
        break missingId;
      }

      id = R.id.selectEmployeeButton;
      TextView selectEmployeeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployeeButton == null) {
        break missingId;
      }

      id = R.id.selectType;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.timeBoundaries;
      TextView timeBoundaries = ViewBindings.findChildViewById(rootView, id);
      if (timeBoundaries == null) {
        break missingId;
      }

      id = R.id.timeEnd;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.timeEndValue;
      TextView timeEndValue = ViewBindings.findChildViewById(rootView, id);
      if (timeEndValue == null) {
        break missingId;
      }

      id = R.id.timeStart;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.timeStartValue;
      TextView timeStartValue = ViewBindings.findChildViewById(rootView, id);
      if (timeStartValue == null) {
        break missingId;
      }

      // This is the last required lookup; it has to succeed before any binding object is created.
      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object that was assigned to
      // calendarEventMain.
      return new FragmentTimeScheduleAdministrativeCalendarEventBinding((ConstraintLayout) rootView,
          allDay, allDayValue, attach, calendarEventMain, comment, dateEnd, dateEndValue, dateStart,
          dateStartValue, divider, duration, employeeTitle, eventTypeTitle, files, filesCount,
          filesHeader, filesList, moveIntersectingToOpenValue, selectEmployee, selectEmployeeButton,
          selectType, timeBoundaries, timeEnd, timeEndValue, timeStart, timeStartValue, typeTitle);
    }
    // Reached only through a break. For example, if dateEnd is missing, id holds R.id.dateEnd, and
    // getResourceName turns it into the full name in the form package:id/dateEnd.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException with the resource name appended, so the
    // message names exactly which child the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
