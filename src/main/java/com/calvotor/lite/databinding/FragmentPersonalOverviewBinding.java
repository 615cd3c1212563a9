/*
 * Creates and holds typed references to the views of the personal overview layout, whose root is a
 * SwipeRefreshLayout. Callers either call inflate, which builds the tree from the layout resource,
 * optionally adds it to a parent and then binds, or call bind on a tree they already have. Bind
 * looks up each required child by id and passes them all to the private constructor, which stores
 * them in final fields. A missing id makes bind throw instead of returning a partly filled
 * binding.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

/**
 * Instances are fixed snapshots of one inflated tree: the fields keep pointing at the views found
 * during bind, so each newly inflated layout needs its own binding.
 */
public final class FragmentPersonalOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to swipeContainer, so the two fields
   * hold one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Every public field is final and set once by the constructor; because bind constructs only
   * after every lookup succeeds, none of them is null in a returned binding.
   */
  @NonNull
  public final TextView assignedHours;

  @NonNull
  public final MaterialButton changeEventBtn;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final MaterialButton endWorkBtn;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView greetingTv;

  /**
   * Guidelines and the barrier further down are ConstraintLayout helpers that position other views
   * and draw nothing; they are exposed like any other view that has an id.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final View messagesExtraPadding;

  @NonNull
  public final MaterialButton messagesMoreBtn;

  @NonNull
  public final RecyclerView messagesRv;

  @NonNull
  public final TextView messagesTv;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * several views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group messagesWidget;

  @NonNull
  public final TextView nameTv;

  /**
   * The view at this id must be a NetworkErrorLayout; the assignment in bind casts to it and
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView noMessagesTv;

  @NonNull
  public final TextView noShiftsTv;

  @NonNull
  public final TextView outOf;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView reason;

  @NonNull
  public final ImageView reasonColor;

  @NonNull
  public final MaterialButton reportMoreBtn;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final ConstraintLayout reportWidget;

  @NonNull
  public final ImageButton settingsBtn;

  @NonNull
  public final ImageView shiftColor;

  @NonNull
  public final TextView shiftName;

  @NonNull
  public final View shiftsExtraPadding;

  @NonNull
  public final MaterialButton shiftsMoreBtn;

  @NonNull
  public final RecyclerView shiftsRv;

  @NonNull
  public final TextView shiftsTv;

  @NonNull
  public final Group shiftsWidget;

  @NonNull
  public final MaterialButton startWorkBtn;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Barrier topContentBarrier;

  @NonNull
  public final TextView workTimeIsNotCounting;

  @NonNull
  public final TextView workTimeLabelTv;

  @NonNull
  public final TextView workTimerTv;

  @NonNull
  public final TextView worked;

  @NonNull
  public final TextView workedHours;

  @NonNull
  public final TextView workedHoursLabel;

  @NonNull
  public final TextView workedLabel;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees the
   * non-null arguments.
   */
  private FragmentPersonalOverviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView assignedHours, @NonNull MaterialButton changeEventBtn,
      @NonNull TextView dateTv, @NonNull MaterialButton endWorkBtn, @NonNull TextView errorMessage,
      @NonNull TextView greetingTv, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull FrameLayout loader,
      @NonNull View messagesExtraPadding, @NonNull MaterialButton messagesMoreBtn,
      @NonNull RecyclerView messagesRv, @NonNull TextView messagesTv,
      @NonNull Group messagesWidget, @NonNull TextView nameTv,
      @NonNull NetworkErrorLayout networkError, @NonNull TextView noMessagesTv,
      @NonNull TextView noShiftsTv, @NonNull TextView outOf, @NonNull ConstraintLayout panel,
      @NonNull TextView period, @NonNull TextView reason, @NonNull ImageView reasonColor,
      @NonNull MaterialButton reportMoreBtn, @NonNull TextView reportTv,
      @NonNull ConstraintLayout reportWidget, @NonNull ImageButton settingsBtn,
      @NonNull ImageView shiftColor, @NonNull TextView shiftName,
      @NonNull View shiftsExtraPadding, @NonNull MaterialButton shiftsMoreBtn,
      @NonNull RecyclerView shiftsRv, @NonNull TextView shiftsTv, @NonNull Group shiftsWidget,
      @NonNull MaterialButton startWorkBtn, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull Barrier topContentBarrier, @NonNull TextView workTimeIsNotCounting,
      @NonNull TextView workTimeLabelTv, @NonNull TextView workTimerTv, @NonNull TextView worked,
      @NonNull TextView workedHours, @NonNull TextView workedHoursLabel,
      @NonNull TextView workedLabel) {
    // Plain one-to-one copies; the order has no effect because no assignment reads another field.
    this.rootView = rootView;
    this.assignedHours = assignedHours;
    this.changeEventBtn = changeEventBtn;
    this.dateTv = dateTv;
    this.endWorkBtn = endWorkBtn;
    this.errorMessage = errorMessage;
    this.greetingTv = greetingTv;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.loader = loader;
    this.messagesExtraPadding = messagesExtraPadding;
    this.messagesMoreBtn = messagesMoreBtn;
    this.messagesRv = messagesRv;
    this.messagesTv = messagesTv;
    this.messagesWidget = messagesWidget;
    this.nameTv = nameTv;
    this.networkError = networkError;
    this.noMessagesTv = noMessagesTv;
    this.noShiftsTv = noShiftsTv;
    this.outOf = outOf;
    this.panel = panel;
    this.period = period;
    this.reason = reason;
    this.reasonColor = reasonColor;
    this.reportMoreBtn = reportMoreBtn;
    this.reportTv = reportTv;
    this.reportWidget = reportWidget;
    this.settingsBtn = settingsBtn;
    this.shiftColor = shiftColor;
    this.shiftName = shiftName;
    this.shiftsExtraPadding = shiftsExtraPadding;
    this.shiftsMoreBtn = shiftsMoreBtn;
    this.shiftsRv = shiftsRv;
    this.shiftsTv = shiftsTv;
    this.shiftsWidget = shiftsWidget;
    this.startWorkBtn = startWorkBtn;
    this.swipeContainer = swipeContainer;
    this.topContentBarrier = topContentBarrier;
    this.workTimeIsNotCounting = workTimeIsNotCounting;
    this.workTimeLabelTv = workTimeLabelTv;
    this.workTimerTv = workTimerTv;
    this.worked = worked;
    this.workedHours = workedHours;
    this.workedHoursLabel = workedHoursLabel;
    this.workedLabel = workedLabel;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use its refresh
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container from which to build layout params for the
    // layout's root, so the caller must attach the root itself and may have to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout params come from it, but never attaches here:
    // with attach set to true the inflater would return the parent instead of the layout's root,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_personal_overview, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Two preconditions: rootView must itself be a SwipeRefreshLayout, and it must contain a view of
   * the declared type for each id. Lookups run in the written order and the first failure ends the
   * search, so only one missing id is reported even when several are absent.
   */
  @NonNull
  public static FragmentPersonalOverviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every break leaves this labeled block and skips the return, landing on the throw below;
    // completing all lookups is the only way to reach the return.
    missingId: {
      id = R.id.assigned_hours;
      // findChildViewById returns null when rootView holds no view with this id; the result is
      // typed by the assignment target, so a view of another class fails with ClassCastException
      // rather than null.
      TextView assignedHours = ViewBindings.findChildViewById(rootView, id);
      if (assignedHours == null) {
        break missingId;
      }

      id = R.id.change_event_btn;
      MaterialButton changeEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeEventBtn == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.end_work_btn;
      MaterialButton endWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (endWorkBtn == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.greeting_tv;
      TextView greetingTv = ViewBindings.findChildViewById(rootView, id);
      if (greetingTv == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.messages_extra_padding;
      View messagesExtraPadding = ViewBindings.findChildViewById(rootView, id);
      if (messagesExtraPadding == null) {
        break missingId;
      }

      id = R.id.messages_more_btn;
      MaterialButton messagesMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (messagesMoreBtn == null) {
        break missingId;
      }

      id = R.id.messages_rv;
      RecyclerView messagesRv = ViewBindings.findChildViewById(rootView, id);
      if (messagesRv == null) {
        break missingId;
      }

      id = R.id.messages_tv;
      TextView messagesTv = ViewBindings.findChildViewById(rootView, id);
      if (messagesTv == null) {
        break missingId;
      }

      id = R.id.messages_widget;
      Group messagesWidget = ViewBindings.findChildViewById(rootView, id);
      if (messagesWidget == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.no_messages_tv;
      TextView noMessagesTv = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesTv == null) {
        break missingId;
      }

      id = R.id.no_shifts_tv;
      TextView noShiftsTv = ViewBindings.findChildViewById(rootView, id);
      if (noShiftsTv == null) {
        break missingId;
      }

      id = R.id.out_of;
      TextView outOf = ViewBindings.findChildViewById(rootView, id);
      if (outOf == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reasonColor;
      ImageView reasonColor = ViewBindings.findChildViewById(rootView, id);
      if (reasonColor == null) {
        break missingId;
      }

      id = R.id.report_more_btn;
      MaterialButton reportMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportMoreBtn == null) {
        break missingId;
      }

      id = R.id.report_tv;
      TextView reportTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.report_widget;
      ConstraintLayout reportWidget = ViewBindings.findChildViewById(rootView, id);
      if (reportWidget == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      ImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.shiftColor;
      ImageView shiftColor = ViewBindings.findChildViewById(rootView, id);
      if (shiftColor == null) {
        break missingId;
      }

      id = R.id.shift_name;
      TextView shiftName = ViewBindings.findChildViewById(rootView, id);
      if (shiftName == null) {
        break missingId;
      }

      id = R.id.shifts_extra_padding;
      View shiftsExtraPadding = ViewBindings.findChildViewById(rootView, id);
      if (shiftsExtraPadding == null) {
        break missingId;
      }

      id = R.id.shifts_more_btn;
      MaterialButton shiftsMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (shiftsMoreBtn == null) {
        break missingId;
      }

      id = R.id.shifts_rv;
      RecyclerView shiftsRv = ViewBindings.findChildViewById(rootView, id);
      if (shiftsRv == null) {
        break missingId;
      }

      id = R.id.shifts_tv;
      TextView shiftsTv = ViewBindings.findChildViewById(rootView, id);
      if (shiftsTv == null) {
        break missingId;
      }

      id = R.id.shifts_widget;
      Group shiftsWidget = ViewBindings.findChildViewById(rootView, id);
      if (shiftsWidget == null) {
        break missingId;
      }

      id = R.id.start_work_btn;
      MaterialButton startWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (startWorkBtn == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root of the wrong class throws
      // ClassCastException only after the earlier lookups have passed and before
      // top_content_barrier is checked.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.top_content_barrier;
      Barrier topContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topContentBarrier == null) {
        break missingId;
      }

      id = R.id.work_time_is_not_counting;
      TextView workTimeIsNotCounting = ViewBindings.findChildViewById(rootView, id);
      if (workTimeIsNotCounting == null) {
        break missingId;
      }

      id = R.id.work_time_label_tv;
      TextView workTimeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (workTimeLabelTv == null) {
        break missingId;
      }

      id = R.id.work_timer_tv;
      TextView workTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (workTimerTv == null) {
        break missingId;
      }

      id = R.id.worked;
      TextView worked = ViewBindings.findChildViewById(rootView, id);
      if (worked == null) {
        break missingId;
      }

      id = R.id.worked_hours;
      TextView workedHours = ViewBindings.findChildViewById(rootView, id);
      if (workedHours == null) {
        break missingId;
      }

      id = R.id.worked_hours_label;
      TextView workedHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (workedHoursLabel == null) {
        break missingId;
      }

      id = R.id.worked_label;
      TextView workedLabel = ViewBindings.findChildViewById(rootView, id);
      if (workedLabel == null) {
        break missingId;
      }

      // The root is cast a second time and the same object fills both rootView and swipeContainer.
      return new FragmentPersonalOverviewBinding((SwipeRefreshLayout) rootView, assignedHours,
          changeEventBtn, dateTv, endWorkBtn, errorMessage, greetingTv, guidelineEnd,
          guidelineStart, loader, messagesExtraPadding, messagesMoreBtn, messagesRv, messagesTv,
          messagesWidget, nameTv, networkError, noMessagesTv, noShiftsTv, outOf, panel, period,
          reason, reasonColor, reportMoreBtn, reportTv, reportWidget, settingsBtn, shiftColor,
          shiftName, shiftsExtraPadding, shiftsMoreBtn, shiftsRv, shiftsTv, shiftsWidget,
          startWorkBtn, swipeContainer, topContentBarrier, workTimeIsNotCounting, workTimeLabelTv,
          workTimerTv, worked, workedHours, workedHoursLabel, workedLabel);
    }
    // id still holds the value set just before the failed lookup. For example, if assigned_hours
    // exists but change_event_btn does not, id is R.id.change_event_btn and the message names that
    // resource in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a layout that lacks a required view at once rather than
    // through a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
