/*
 * Wraps an inflated fragment_load_list_with_placeholder view tree in a binding object. Both
 * inflate overloads inflate the layout and hand its root to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind looks up each required child by id, wraps the
 * included placeholder in its own binding, then builds the instance. Any missing child makes bind
 * throw instead of returning a partial binding, and the root must be a SwipeRefreshLayout.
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
 * Holds the views of the fragment_load_list_with_placeholder layout: a list under a swipe-to-refresh
 * root, with a loader, a network error view and the no-data placeholder.
 */
public final class FragmentLoadListWithPlaceholderBinding implements ViewBinding {
  /**
   * Same object as swipeContainer, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  /**
   * A nested binding for the included layout rather than a view.
   */
  @NonNull
  public final LayoutNoDataBinding placeHolder;

  /**
   * The root itself, not looked up by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views already checked
   * for null.
   */
  private FragmentLoadListWithPlaceholderBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView list, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull LayoutNoDataBinding placeHolder,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
    this.networkError = networkError;
    this.placeHolder = placeHolder;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadListWithPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached, and the inflater has no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadListWithPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind must cast. The parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_load_list_with_placeholder, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadListWithPlaceholderBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its ID.
    int id;
    // Lookups run in a fixed order: list, loader, network_error, place_holder. If both loader and
    // place_holder are absent, the message names loader and place_holder is never checked.
    missingId: {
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

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // The included layout's own views are checked by LayoutNoDataBinding.bind, not here.
      LayoutNoDataBinding binding_placeHolder = LayoutNoDataBinding.bind(placeHolder);

      // The cast happens only after every lookup has passed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentLoadListWithPlaceholderBinding(swipeContainer, list, loader, networkError,
          binding_placeHolder, swipeContainer);
    }
    // getResourceName turns the int id of the first failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
