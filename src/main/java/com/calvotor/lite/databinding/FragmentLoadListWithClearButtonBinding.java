/*
 * Binds the fragment_load_list_with_clear_button layout to typed references for its eight required
 * views under a FrameLayout root. inflate builds the tree and passes the root to bind, which looks
 * up each ID in order, stops at the first missing one and throws with its resource name, and
 * otherwise constructs the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

/**
 * Typed references for fragment_load_list_with_clear_button: a list screen with its own toolbar (back, title, clear) and a save button.
 */
public final class FragmentLoadListWithClearButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Held as a TextView; bind requires the view with this ID to be one.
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
  public final TextView save;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is its only caller and passes views in the same order it looked them up.
   */
  private FragmentLoadListWithClearButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull TextView clearButton, @NonNull RecyclerView list, @NonNull FrameLayout loader, @NonNull NetworkErrorLayout networkError, @NonNull TextView save, @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.list = list;
    this.loader = loader;
    this.networkError = networkError;
    this.save = save;
    this.swipeContainer = swipeContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadListWithClearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadListWithClearButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes inflate return this layout's root, not parent, which bind relies on;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_load_list_with_clear_button, parent, false);
    // A true flag with a null parent reaches addView and throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadListWithClearButtonBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the ID that came back
    // empty.
    int id;
    // Every break exits this labelled block and lands on the exception code after it, skipping the
    // constructor call.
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

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new FragmentLoadListWithClearButtonBinding((FrameLayout) rootView, backButton, clearButton, list, loader, networkError, save, swipeContainer, toolbarTitle);
    }
    // For example, with back_button, clear_button and list present but loader absent, the name
    // resolved here is the one for loader and no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
