/*
 * Binds the fragment_requests screen: a FrameLayout root holding a toolbar with a title, filter
 * and arrow icons, and three LinearLayout groups (cancel_shift_requests, open_shifts,
 * timesheet_events), each paired with a count and a text TextView. It also holds a RecyclerView, a
 * SwipeRefreshLayout, a loader, a NetworkErrorLayout and an included no-data layout wrapped in
 * LayoutNoDataBinding. inflate builds the tree and calls bind, which looks up all twenty-three
 * children in alphabetical id order. The children reach the private constructor only when every
 * lookup succeeds; one missing id stops the sequence and raises a NullPointerException naming that
 * id, so a returned binding never has a null field.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentRequestsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind casts the root to FrameLayout, so the
   * layout must keep that root class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout cancelShiftRequests;

  @NonNull
  public final TextView cancelShiftRequestsCount;

  @NonNull
  public final TextView cancelShiftRequestsText;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final FrameLayout loader;

  /**
   * A project view class, looked up by id like the framework views, with no extra wrapping.
   */
  @NonNull
  public final NetworkErrorLayout networkError;

  /**
   * Nested binding for the included no-data layout; its inner views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final LinearLayout openShifts;

  @NonNull
  public final TextView openShiftsCount;

  @NonNull
  public final TextView openShiftsText;

  @NonNull
  public final RecyclerView requests;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView selectLocations;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout switcher;

  @NonNull
  public final LinearLayout timesheetEvents;

  @NonNull
  public final TextView timesheetEventsCount;

  @NonNull
  public final TextView timesheetEventsText;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Twenty-four parameters in the same order as the fields. bind supplies them by position, so
   * reordering one side without the other would swap views of the same type, such as two
   * TextViews, without any compile error.
   */
  private FragmentRequestsBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout cancelShiftRequests, @NonNull TextView cancelShiftRequestsCount,
      @NonNull TextView cancelShiftRequestsText, @NonNull ImageView filter,
      @NonNull TextView filterCount, @NonNull ImageView leftArrow, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull LayoutNoDataBinding noData,
      @NonNull LinearLayout openShifts, @NonNull TextView openShiftsCount,
      @NonNull TextView openShiftsText, @NonNull RecyclerView requests,
      @NonNull ImageView rightArrow, @NonNull TextView selectLocations,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout switcher,
      @NonNull LinearLayout timesheetEvents, @NonNull TextView timesheetEventsCount,
      @NonNull TextView timesheetEventsText, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cancelShiftRequests = cancelShiftRequests;
    this.cancelShiftRequestsCount = cancelShiftRequestsCount;
    this.cancelShiftRequestsText = cancelShiftRequestsText;
    this.filter = filter;
    this.filterCount = filterCount;
    this.leftArrow = leftArrow;
    this.loader = loader;
    this.networkError = networkError;
    this.noData = noData;
    this.openShifts = openShifts;
    this.openShiftsCount = openShiftsCount;
    this.openShiftsText = openShiftsText;
    this.requests = requests;
    this.rightArrow = rightArrow;
    this.selectLocations = selectLocations;
    this.swipeContainer = swipeContainer;
    this.switcher = switcher;
    this.timesheetEvents = timesheetEvents;
    this.timesheetEventsCount = timesheetEventsCount;
    this.timesheetEventsText = timesheetEventsText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no layout params until the caller adds it
   * to a container.
   */
  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive layout params from the root's
    // attributes, while attaching stays with the addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the ids alphabetically, and the first missing one is the only one reported. For
   * example, if both filter_count and title are absent, the exception names filter_count, because
   * it is checked earlier.
   */
  @NonNull
  public static FragmentRequestsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the view that is missing.
    int id;
    // Every failed lookup breaks out of this block with id still holding that view's id, skipping
    // the constructor call.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cancel_shift_requests;
      LinearLayout cancelShiftRequests = ViewBindings.findChildViewById(rootView, id);
      if (cancelShiftRequests == null) {
        break missingId;
      }

      id = R.id.cancel_shift_requests_count;
      TextView cancelShiftRequestsCount = ViewBindings.findChildViewById(rootView, id);
      if (cancelShiftRequestsCount == null) {
        break missingId;
      }

      id = R.id.cancel_shift_requests_text;
      TextView cancelShiftRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (cancelShiftRequestsText == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_count;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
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
      // The include is fetched as a plain View so its absence is reported with R.id.no_data; only
      // a view that was found is wrapped by LayoutNoDataBinding.bind.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_noData = LayoutNoDataBinding.bind(noData);

      id = R.id.open_shifts;
      LinearLayout openShifts = ViewBindings.findChildViewById(rootView, id);
      if (openShifts == null) {
        break missingId;
      }

      id = R.id.open_shifts_count;
      TextView openShiftsCount = ViewBindings.findChildViewById(rootView, id);
      if (openShiftsCount == null) {
        break missingId;
      }

      id = R.id.open_shifts_text;
      TextView openShiftsText = ViewBindings.findChildViewById(rootView, id);
      if (openShiftsText == null) {
        break missingId;
      }

      id = R.id.requests;
      RecyclerView requests = ViewBindings.findChildViewById(rootView, id);
      if (requests == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.select_locations;
      TextView selectLocations = ViewBindings.findChildViewById(rootView, id);
      if (selectLocations == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.switcher;
      LinearLayout switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.timesheet_events;
      LinearLayout timesheetEvents = ViewBindings.findChildViewById(rootView, id);
      if (timesheetEvents == null) {
        break missingId;
      }

      id = R.id.timesheet_events_count;
      TextView timesheetEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (timesheetEventsCount == null) {
        break missingId;
      }

      id = R.id.timesheet_events_text;
      TextView timesheetEventsText = ViewBindings.findChildViewById(rootView, id);
      if (timesheetEventsText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the argument order must match the
      // constructor's parameter order exactly.
      return new FragmentRequestsBinding((FrameLayout) rootView, arrow, cancelShiftRequests,
          cancelShiftRequestsCount, cancelShiftRequestsText, filter, filterCount, leftArrow, loader,
          networkError, binding_noData, openShifts, openShiftsCount, openShiftsText, requests,
          rightArrow, selectLocations, swipeContainer, switcher, timesheetEvents,
          timesheetEventsCount, timesheetEventsText, title, toolbar);
    }
    // The message ends with the full resource name, such as com.calvotor.lite:id/toolbar when the
    // toolbar lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
