/*
 * Binds the fragment_load_list_with_select_all view tree, whose root is a LinearLayout, to typed
 * fields. The inflate overloads inflate that layout and pass its root to bind. bind looks up
 * thirteen children by id in alphabetical order of their ids and either builds the binding from
 * all of them or throws on the first one it cannot find. Unlike the placeholder binding,
 * swipeContainer here is a child found by id, not the root.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the views of the fragment_load_list_with_select_all layout: a toolbar with back, title,
 * subtitle and select-all check with its text, a search field with its clear button, the list under a
 * swipe-to-refresh container with its empty text, loader and network error, and the apply button.
 */
public final class FragmentLoadListWithSelectAllBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView button;

  @NonNull
  public final ImageView check;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView nothingFound;

  @NonNull
  public final EditText searchEt;

  /**
   * A descendant found by id, separate from the LinearLayout root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; instances come only from bind, which passes every view after checking it for null.
   */
  private FragmentLoadListWithSelectAllBinding(@NonNull LinearLayout rootView, @NonNull Button apply,
      @NonNull ImageView backButton, @NonNull ImageView button, @NonNull ImageView check,
      @NonNull RecyclerView list, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull TextView nothingFound,
      @NonNull EditText searchEt, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView text, @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.apply = apply;
    this.backButton = backButton;
    this.button = button;
    this.check = check;
    this.list = list;
    this.loader = loader;
    this.networkError = networkError;
    this.nothingFound = nothingFound;
    this.searchEt = searchEt;
    this.swipeContainer = swipeContainer;
    this.text = text;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadListWithSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadListWithSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root, not the parent.
    // Adding the view ourselves below keeps bind working on that root.
    View root = inflater.inflate(R.layout.fragment_load_list_with_select_all, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing true is only valid together with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadListWithSelectAllBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its ID.
    int id;
    // The thirteen lookups go in id order, and the int id holds the last one tried, so after a
    // break it names the missing view. If search_et and toolbar_title were both absent, search_et
    // is reported and toolbar_title is never checked.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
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

      id = R.id.nothing_found;
      TextView nothingFound = ViewBindings.findChildViewById(rootView, id);
      if (nothingFound == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // Looked up like any other child, because findChildViewById searches only below the root.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all thirteen checks pass; a root that is not a LinearLayout
      // raises ClassCastException instead.
      return new FragmentLoadListWithSelectAllBinding((LinearLayout) rootView, apply, backButton,
          button, check, list, loader, networkError, nothingFound, searchEt, swipeContainer,
          text, toolbarSubtitle, toolbarTitle);
    }
    // Reached only through a break, since the normal path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
