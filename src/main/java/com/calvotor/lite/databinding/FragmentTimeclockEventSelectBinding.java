/*
 * Inflates or binds the fragment_timeclock_event_select layout and exposes its two lists, two
 * titles, loader, error view and swipe root as final fields. The inflate overloads inflate the
 * layout, optionally attach it, and then call bind. bind resolves each child in a fixed order and
 * fails fast on the first one missing. The root view serves as both rootView and swipeContainer,
 * so it must be a SwipeRefreshLayout.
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

public final class FragmentTimeclockEventSelectBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final RecyclerView projectsList;

  @NonNull
  public final TextView reasonsTitle;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tasksTitle;

  private FragmentTimeclockEventSelectBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView eventsList, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull RecyclerView projectsList,
      @NonNull TextView reasonsTitle, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tasksTitle) {
    this.rootView = rootView;
    this.eventsList = eventsList;
    this.loader = loader;
    this.networkError = networkError;
    this.projectsList = projectsList;
    this.reasonsTitle = reasonsTitle;
    this.swipeContainer = swipeContainer;
    this.tasksTitle = tasksTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeclockEventSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the result has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeclockEventSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is done by hand right after, only when asked.
    View root = inflater.inflate(R.layout.fragment_timeclock_event_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeclockEventSelectBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Leaving the labeled block early skips the constructor; id still holds the id of the lookup
    // that failed.
    missingId: {
      id = R.id.events_list;
      // The generic return is cast to the declared type, so a child with this id but another view
      // class fails with ClassCastException rather than null.
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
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

      id = R.id.projects_list;
      // With both projects_list and tasks_title absent, the break here reports projects_list,
      // because tasks_title is tried later.
      RecyclerView projectsList = ViewBindings.findChildViewById(rootView, id);
      if (projectsList == null) {
        break missingId;
      }

      id = R.id.reasons_title;
      TextView reasonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonsTitle == null) {
        break missingId;
      }

      // This cast happens before the tasks_title lookup, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException before a missing tasks_title can be reported.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.tasks_title;
      TextView tasksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tasksTitle == null) {
        break missingId;
      }

      return new FragmentTimeclockEventSelectBinding((SwipeRefreshLayout) rootView, eventsList,
          loader, networkError, projectsList, reasonsTitle, swipeContainer, tasksTitle);
    }
    // The resource name is looked up only on failure, so successful binds never do this name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
