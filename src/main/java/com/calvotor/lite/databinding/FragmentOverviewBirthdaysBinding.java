/*
 * Binds the birthdays overview layout, whose SwipeRefreshLayout root holds the today/todayList and
 * upcoming/upcomingEvents TextView and RecyclerView pairs, a loader, a networkError and an
 * included no-data layout. bind is the only construction path: it finds each child by ID, binds
 * the included layout through LayoutNoDataBinding.bind and then calls the private constructor.
 * Unlike the other fields, placeHolder holds a nested binding object rather than a view.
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

public final class FragmentOverviewBirthdaysBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  /**
   * This is a nested binding, so the included layout's views are reached through its own fields.
   * bind builds it from the view with ID place_holder.
   */
  @NonNull
  public final LayoutNoDataBinding placeHolder;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView today;

  @NonNull
  public final RecyclerView todayList;

  @NonNull
  public final TextView upcoming;

  @NonNull
  public final RecyclerView upcomingEvents;

  private FragmentOverviewBirthdaysBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout loader, @NonNull NetworkErrorLayout networkError,
      @NonNull LayoutNoDataBinding placeHolder, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView today, @NonNull RecyclerView todayList, @NonNull TextView upcoming,
      @NonNull RecyclerView upcomingEvents) {
    // The constructor only stores references, and bind is its only caller.
    this.rootView = rootView;
    this.loader = loader;
    this.networkError = networkError;
    this.placeHolder = placeHolder;
    this.swipeContainer = swipeContainer;
    this.today = today;
    this.todayList = todayList;
    this.upcoming = upcoming;
    this.upcomingEvents = upcomingEvents;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBirthdaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBirthdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_overview_birthdays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBirthdaysBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.place_holder;
      // This view is looked up as a plain View because only the nested binding built from it is
      // stored, not the view itself.
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // Any exception from LayoutNoDataBinding.bind passes straight out of this method. That
      // happens before today, today_list and the later IDs are looked up.
      LayoutNoDataBinding binding_placeHolder = LayoutNoDataBinding.bind(placeHolder);

      // The root is taken as swipeContainer in field-name order, between place_holder and today.
      // Since it is a cast of the root, it can only fail as a ClassCastException, never as a
      // missing view.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // The lookups continue in the written order, so if today and upcoming are both missing, only
      // today is reported.
      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.today_list;
      RecyclerView todayList = ViewBindings.findChildViewById(rootView, id);
      if (todayList == null) {
        break missingId;
      }

      id = R.id.upcoming;
      TextView upcoming = ViewBindings.findChildViewById(rootView, id);
      if (upcoming == null) {
        break missingId;
      }

      id = R.id.upcoming_events;
      RecyclerView upcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEvents == null) {
        break missingId;
      }

      // rootView and swipeContainer are the same object, so getRoot() and swipeContainer can be
      // used interchangeably.
      return new FragmentOverviewBirthdaysBinding((SwipeRefreshLayout) rootView, loader, networkError,
          binding_placeHolder, swipeContainer, today, todayList, upcoming, upcomingEvents);
    }
    // id is the last ID tried, which is the first one found missing. A missing today_list, for
    // example, gives a message ending in id/today_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
