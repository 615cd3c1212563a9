/*
 * Binds the fragment_load_list layout, a FrameLayout root, to typed references for its list,
 * loader, network-error view and pull-to-refresh container. inflate creates the tree and passes
 * its root to bind, which checks the four IDs in order and either returns a binding with all of
 * them or throws naming the first missing one.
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

import com.calvotor.lite.view.common.NetworkErrorLayout;

import com.calvotor.lite.R;

/**
 * Typed references to the views of fragment_load_list: a pull-to-refresh list with its loader and network-error notice.
 */
public final class FragmentLoadListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Reached only from bind once all four views are found, so none of the fields is null.
   */
  private FragmentLoadListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull FrameLayout loader, @NonNull NetworkErrorLayout networkError, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
    this.networkError = networkError;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than parent, which is what bind is
    // given; attaching follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_load_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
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
      // A view of another type under this ID fails the assignment with ClassCastException rather
      // than taking the missing-ID path.
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentLoadListBinding((FrameLayout) rootView, list, loader, networkError, swipeContainer);
    }
    // If loader is the first absent ID, id holds R.id.loader here and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
