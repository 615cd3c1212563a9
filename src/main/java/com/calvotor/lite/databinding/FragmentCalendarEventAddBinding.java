/*
 * Holds typed references to the views of the calendar-event-add layout so callers reach them
 * without their own lookups. Instances come only from bind, which each inflate overload calls on
 * the freshly inflated tree. bind resolves every required id under the root in a fixed order and
 * either returns a binding with all twenty-four fields set or throws a NullPointerException naming
 * the first id it could not find. The progress region is exposed as a nested
 * ProgressLayoutBinding, and getRoot hands back the FrameLayout root for adding to a container.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentCalendarEventAddBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allDay;

  @NonNull
  public final SwitchCompat allDayValue;

  @NonNull
  public final TextView attach;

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

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView eventTypeTitle;

  @NonNull
  public final ConstraintLayout files;

  @NonNull
  public final TextView filesCount;

  @NonNull
  public final TextView filesHeader;

  @NonNull
  public final RecyclerView filesList;

  /**
   * Nested binding for the included progress layout rather than a View; reach the included views
   * through this object.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectType;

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

  private FragmentCalendarEventAddBinding(@NonNull FrameLayout rootView, @NonNull TextView allDay,
      @NonNull SwitchCompat allDayValue, @NonNull TextView attach, @NonNull EditText comment,
      @NonNull TextView dateEnd, @NonNull TextView dateEndValue, @NonNull TextView dateStart,
      @NonNull TextView dateStartValue, @NonNull View divider, @NonNull TextView duration,
      @NonNull TextView eventTypeTitle, @NonNull ConstraintLayout files,
      @NonNull TextView filesCount, @NonNull TextView filesHeader,
      @NonNull RecyclerView filesList, @NonNull ProgressLayoutBinding progress,
      @NonNull TextView save, @NonNull ScrollView scrollView, @NonNull TextView selectType,
      @NonNull TextView timeEnd, @NonNull TextView timeEndValue, @NonNull TextView timeStart,
      @NonNull TextView timeStartValue, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.allDay = allDay;
    this.allDayValue = allDayValue;
    this.attach = attach;
    this.comment = comment;
    this.dateEnd = dateEnd;
    this.dateEndValue = dateEndValue;
    this.dateStart = dateStart;
    this.dateStartValue = dateStartValue;
    this.divider = divider;
    this.duration = duration;
    this.eventTypeTitle = eventTypeTitle;
    this.files = files;
    this.filesCount = filesCount;
    this.filesHeader = filesHeader;
    this.filesList = filesList;
    this.progress = progress;
    this.save = save;
    this.scrollView = scrollView;
    this.selectType = selectType;
    this.timeEnd = timeEnd;
    this.timeEndValue = timeEndValue;
    this.timeStart = timeStart;
    this.timeStartValue = timeStartValue;
    this.typeTitle = typeTitle;
  }

  /**
   * Returns the same view object that was passed to bind, typed as FrameLayout because bind cast
   * it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the root in XML are not applied;
   * the caller must supply params when adding getRoot to a container.
   */
  @NonNull
  public static FragmentCalendarEventAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than the parent;
    // the parent, when given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_calendar_event_add, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view surfaces here as bind's NullPointerException, after any requested
    // addView has already happened.
    return bind(root);
  }

  /**
   * Expects rootView to be this layout's root with every listed id below it; a view found with the
   * right id but the wrong class fails with ClassCastException at its assignment, because the
   * lookup's generic result is cast to the declared type.
   */
  @NonNull
  public static FragmentCalendarEventAddBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order written, so when several views are missing only the earliest is
    // reported, allDay before allDayValue and so on.
    missingId: {
      id = R.id.allDay;
      // findChildViewById searches the views under rootView, not rootView itself.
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

      // divider is typed as a plain View, so any View subclass carrying this id is accepted.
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

      id = R.id.eventTypeTitle;
      TextView eventTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTitle == null) {
        break missingId;
      }

      id = R.id.files;
      ConstraintLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      // Snake-case resource ids map to camel-case fields, here files_count to filesCount; the
      // constant must match the layout's id exactly.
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

      id = R.id.progress;
      // The included layout's root is found as a plain View and then handed to
      // ProgressLayoutBinding.bind, whose result is stored in progress.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind is raised before
      // save through type_title are checked.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectType;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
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

      // type_title follows the same snake-to-camel mapping, into typeTitle.
      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentCalendarEventAddBinding((FrameLayout) rootView, allDay, allDayValue,
          attach, comment, dateEnd, dateEndValue, dateStart, dateStartValue, divider, duration,
          eventTypeTitle, files, filesCount, filesHeader, filesList, binding_progress, save,
          scrollView, selectType, timeEnd, timeEndValue, timeStart, timeStartValue, typeTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the signal for a required view absent from the layout; callers see
    // it from bind and from either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
