/*
 * Binds the fragment_time_schedule_administrative layout, whose root is a SwipeRefreshLayout.
 * inflate builds the tree and hands the root to bind, which looks up ten required children by id
 * and passes them, with the root, to the private constructor. The root is stored twice: as the
 * private rootView behind getRoot and as the public swipeContainer, so both refer to the same
 * object. NetworkErrorLayout is an app view class and is found by id like any other widget.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

/**
 * The fields are set once by the constructor, and only bind calls it, so each field is non-null
 * after construction.
 */
public final class FragmentTimeScheduleAdministrativeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView days;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView publishButton;

  @NonNull
  public final TextView selectLocations;

  /**
   * The same object as rootView. It is taken from the root itself rather than looked up by id, so
   * it can never be reported missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentTimeScheduleAdministrativeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView days, @NonNull ImageView filter, @NonNull TextView filterCount,
      @NonNull FrameLayout frame, @NonNull RecyclerView list, @NonNull FrameLayout loader,
      @NonNull ConstraintLayout mainLayout, @NonNull NetworkErrorLayout networkError,
      @NonNull TextView publishButton, @NonNull TextView selectLocations,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.days = days;
    this.filter = filter;
    this.filterCount = filterCount;
    this.frame = frame;
    this.list = list;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.networkError = networkError;
    this.publishButton = publishButton;
    this.selectLocations = selectLocations;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only informs the root's layout params, and the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_time_schedule_administrative, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in this order, so when several views are missing the message names the
      // earliest. For example, days is reported before filter.
      id = R.id.days;
      RecyclerView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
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

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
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

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.network_error;
      // The lookup is typed as the app's NetworkErrorLayout. A view with this id of another class
      // would fail the assignment with ClassCastException rather than be reported missing.
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.publish_button;
      TextView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.select_locations;
      TextView selectLocations = ViewBindings.findChildViewById(rootView, id);
      if (selectLocations == null) {
        break missingId;
      }

      // The root itself serves as swipeContainer, so this step cannot fail on a missing id. A root
      // that is not a SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // Passes the same root twice, once as rootView and once as swipeContainer.
      return new FragmentTimeScheduleAdministrativeBinding((SwipeRefreshLayout) rootView, days,
          filter, filterCount, frame, list, loader, mainLayout, networkError, publishButton,
          selectLocations, swipeContainer);
    }
    // Reached only through a break, with id holding the lookup that failed. Its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
