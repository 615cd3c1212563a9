/*
 * Gives a fragment typed access to a toolbar title, back and clear controls, a list, a save
 * button, a loader and a network error view, all under a SwipeRefreshLayout root. Both inflate
 * paths end in bind, which finds seven children by id in turn and throws naming the first one that
 * is absent. swipeContainer is the root itself, so it and getRoot return the same object.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentPapersFilterAddBinding implements ViewBinding {
  /**
   * This is the same object as swipeContainer; both come from the rootView passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Held as a TextView, not a Button. The layout must declare a TextView or a subclass under this
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so every instance comes from bind with all views already checked to be non-null.
   */
  private FragmentPapersFilterAddBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView clearButton, @NonNull RecyclerView list,
      @NonNull FrameLayout loader, @NonNull NetworkErrorLayout networkError,
      @NonNull Button saveButton, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.list = list;
    this.loader = loader;
    this.networkError = networkError;
    this.saveButton = saveButton;
    this.swipeContainer = swipeContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPapersFilterAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; the view is added to it afterwards,
   * and only when attachToParent is true, which also requires parent to be non-null.
   */
  @NonNull
  public static FragmentPapersFilterAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_papers_filter_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of fragment_papers_filter_add. findChildViewById searches below rootView, so
   * ids placed on the root itself are never matched.
   */
  @NonNull
  public static FragmentPapersFilterAddBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one leaves the block
    // with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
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

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // This cast sits between two lookups but sets no id. If rootView is not a
      // SwipeRefreshLayout, it throws ClassCastException here, before toolbar_title is ever
      // checked.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // Checked last, so if toolbar_title and an earlier view are both missing, the error names
      // the earlier one.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentPapersFilterAddBinding((SwipeRefreshLayout) rootView, backButton,
          clearButton, list, loader, networkError, saveButton, swipeContainer, toolbarTitle);
    }
    // id holds the failed lookup's value, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
