/*
 * Binds the fragment_access_event_full_data layout to typed references for its list, loading
 * overlay, network-error view and pull-to-refresh container. Either inflate overload creates the
 * view tree and hands its root to bind, which checks four required IDs in a fixed order and either
 * returns a binding with all of them or throws naming the missing one.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

/**
 * Typed references to the views of fragment_access_event_full_data: the event's rows, their pull-to-refresh
 * container, the network-error notice and the loading overlay.
 */
public final class FragmentAccessEventFullDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so no field is null.
   */
  private FragmentAccessEventFullDataBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull FrameLayout loadingOverlay, @NonNull NetworkErrorLayout networkError, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
    this.networkError = networkError;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessEventFullDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one, and nothing is attached; the caller
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessEventFullDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_access_event_full_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessEventFullDataBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      // Each lookup searches the views beneath rootView for this ID.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new FragmentAccessEventFullDataBinding((FrameLayout) rootView, list, loadingOverlay, networkError, swipeContainer);
    }
    // getResourceName turns the saved ID into its full resource name, such as the one for
    // swipe_container when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
