/*
 * Binds the fragment_time_clock_common_intervals layout to final fields, so callers reach its two
 * lists, loader, texts, error view and refresh container without id lookups. Both inflate
 * overloads end in bind. bind looks up each required child by id and builds the binding only when
 * all eight are present; otherwise it throws, naming the first id that failed. The instance never
 * changes after construction, and getRoot returns the LinearLayout that callers place on screen.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

/**
 * Binding of fragment_time_clock_common_intervals: the employee picker, the week strip and the
 * days' intervals.
 */
public final class FragmentTimeClockCommonIntervalsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView days;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView message;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView selectEmployees;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView zeroIntervals;

  /**
   * Private, so instances come only from bind after every view has been checked to be non-null.
   */
  private FragmentTimeClockCommonIntervalsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView days, @NonNull RecyclerView list, @NonNull FrameLayout loader,
      @NonNull TextView message, @NonNull NetworkErrorLayout networkError,
      @NonNull TextView selectEmployees, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView zeroIntervals) {
    this.rootView = rootView;
    this.days = days;
    this.list = list;
    this.loader = loader;
    this.message = message;
    this.networkError = networkError;
    this.selectEmployees = selectEmployees;
    this.swipeContainer = swipeContainer;
    this.zeroIntervals = zeroIntervals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeClockCommonIntervalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater cannot turn the root's layout_ attributes into
    // LayoutParams; callers that need those should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeClockCommonIntervalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view itself; passing parent still lets the
    // inflater build LayoutParams. attachToParent true requires a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_time_clock_common_intervals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeClockCommonIntervalsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on a break it is the first missing one in lookup order; for
    // example, if days and list are found but loader is not, id is still R.id.loader when the
    // block is left.
    int id;
    missingId: {
      id = R.id.days;
      RecyclerView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.select_employees;
      TextView selectEmployees = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployees == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.zero_intervals;
      TextView zeroIntervals = ViewBindings.findChildViewById(rootView, id);
      if (zeroIntervals == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentTimeClockCommonIntervalsBinding((LinearLayout) rootView, days, list, loader,
          message, networkError, selectEmployees, swipeContainer, zeroIntervals);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
