/*
 * Inflates or binds the frament_timeclock_my layout and exposes eleven child references plus the
 * root. bind checks the children in field order. For no_data it keeps a LayoutNoDataBinding built
 * on that child, so callers reach its views through the nested binding. The inflate overloads add
 * optional attaching and then defer to bind. The first absent child ends binding with a
 * NullPointerException naming it, and the root, which also fills swipeContainer, must be a
 * SwipeRefreshLayout.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FramentTimeclockMyBinding implements ViewBinding {
  /**
   * Same object as swipeContainer; exposed through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView events;

  @NonNull
  public final TextView intervals;

  @NonNull
  public final RecyclerView intervalsGrouped;

  @NonNull
  public final RecyclerView intervalsList;

  @NonNull
  public final TextView intervalsStartEnd;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  /**
   * Holds a nested binding, not a View; its root is the no_data child.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  /**
   * Filled by casting the root, not by searching children.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView timeClock;

  @NonNull
  public final TextView timeInfo;

  @NonNull
  public final TextView workingTime;

  private FramentTimeclockMyBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView events,
      @NonNull TextView intervals, @NonNull RecyclerView intervalsGrouped,
      @NonNull RecyclerView intervalsList, @NonNull TextView intervalsStartEnd,
      @NonNull FrameLayout loader, @NonNull NetworkErrorLayout networkError,
      @NonNull LayoutNoDataBinding noData, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView timeClock, @NonNull TextView timeInfo, @NonNull TextView workingTime) {
    this.rootView = rootView;
    this.events = events;
    this.intervals = intervals;
    this.intervalsGrouped = intervalsGrouped;
    this.intervalsList = intervalsList;
    this.intervalsStartEnd = intervalsStartEnd;
    this.loader = loader;
    this.networkError = networkError;
    this.noData = noData;
    this.swipeContainer = swipeContainer;
    this.timeClock = timeClock;
    this.timeInfo = timeInfo;
    this.workingTime = workingTime;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentTimeclockMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentTimeclockMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the optional addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frament_timeclock_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentTimeclockMyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Twelve lookups run in order and id tracks the current one, so the exception names only the
    // earliest absent view, e.g. events before workingTime.
    missingId: {
      id = R.id.events;
      TextView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.intervals;
      TextView intervals = ViewBindings.findChildViewById(rootView, id);
      if (intervals == null) {
        break missingId;
      }

      id = R.id.intervals_grouped;
      RecyclerView intervalsGrouped = ViewBindings.findChildViewById(rootView, id);
      if (intervalsGrouped == null) {
        break missingId;
      }

      id = R.id.intervals_list;
      RecyclerView intervalsList = ViewBindings.findChildViewById(rootView, id);
      if (intervalsList == null) {
        break missingId;
      }

      id = R.id.intervals_start_end;
      TextView intervalsStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (intervalsStartEnd == null) {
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

      id = R.id.no_data;
      // Typed as plain View because it is only the root handed to LayoutNoDataBinding.bind below.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Runs only once no_data is found, so the nested bind never gets null; the constructor
      // receives this binding in place of the raw view.
      LayoutNoDataBinding binding_noData = LayoutNoDataBinding.bind(noData);

      // findChildViewById never returns the root itself, so the root is cast directly; a root of
      // another type throws ClassCastException before time_clock is checked.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.time_clock;
      TextView timeClock = ViewBindings.findChildViewById(rootView, id);
      if (timeClock == null) {
        break missingId;
      }

      id = R.id.time_info;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      // Last lookup; when it succeeds every required child is present and the constructor can run.
      id = R.id.workingTime;
      TextView workingTime = ViewBindings.findChildViewById(rootView, id);
      if (workingTime == null) {
        break missingId;
      }

      return new FramentTimeclockMyBinding((SwipeRefreshLayout) rootView, events, intervals,
          intervalsGrouped, intervalsList, intervalsStartEnd, loader, networkError, binding_noData,
          swipeContainer, timeClock, timeInfo, workingTime);
    }
    // Only reached after a break; the message carries the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
