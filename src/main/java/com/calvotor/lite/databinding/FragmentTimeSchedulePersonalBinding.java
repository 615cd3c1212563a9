/*
 * Inflates or binds the fragment_time_schedule_personal layout and keeps typed references to its
 * views as final fields. Both inflate overloads end in bind, which looks up each required child
 * and passes them to the private constructor. bind can also be called on a view that is already
 * inflated. The root must be a SwipeRefreshLayout and is stored twice, as rootView and as
 * swipeContainer. A missing child stops binding with a NullPointerException that names that
 * child's id.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentTimeSchedulePersonalBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView days;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NetworkErrorLayout networkError;

  /**
   * Filled by casting the root itself, not by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentTimeSchedulePersonalBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView days, @NonNull RecyclerView list, @NonNull FrameLayout loader,
      @NonNull ConstraintLayout mainLayout, @NonNull NetworkErrorLayout networkError,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.days = days;
    this.list = list;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.networkError = networkError;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeSchedulePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeSchedulePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, but attach is always false here; attaching
    // happens only below, so attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_time_schedule_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeSchedulePersonalBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Children are tried in field order and id always holds the one being tried, so if both days
    // and list are missing, only days is reported.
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

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by cast; a root
      // of another type throws ClassCastException here.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentTimeSchedulePersonalBinding((SwipeRefreshLayout) rootView, days, list,
          loader, mainLayout, networkError, swipeContainer);
    }
    // Reached only through a break; getResourceName turns the int id into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
