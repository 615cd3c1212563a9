/*
 * Binds the fragment_load_list_with_network_error layout, rooted in a ConstraintLayout, to typed
 * references for eleven required views, including a Guideline and an EditText. inflate creates the
 * view tree and passes its root to bind; bind checks the IDs one by one in a fixed order and
 * either builds the binding from all eleven or throws a NullPointerException naming the first
 * absent one. The instance holds only these final references.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.view.common.NetworkErrorLayout;

import com.calvotor.lite.R;

/**
 * Typed references to the views of fragment_load_list_with_network_error: the employee picker with its toolbar, search field, list, apply and clear buttons, loader and network-error notice.
 */
public final class FragmentLoadListWithNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView button;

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

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * A Guideline is a layout helper view, yet bind still treats it as required like any other.
   */
  @NonNull
  public final Guideline toolbarGuideline;

  @NonNull
  public final TextView toolbarSubtitle;

  /**
   * Private, so each instance comes from bind after all eleven lookups have returned views.
   */
  private FragmentLoadListWithNetworkErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apply, @NonNull ImageView backButton, @NonNull TextView button, @NonNull RecyclerView list, @NonNull FrameLayout loader, @NonNull NetworkErrorLayout networkError, @NonNull TextView nothingFound, @NonNull EditText searchEt, @NonNull SwipeRefreshLayout swipeContainer, @NonNull Guideline toolbarGuideline, @NonNull TextView toolbarSubtitle) {
    this.rootView = rootView;
    this.apply = apply;
    this.backButton = backButton;
    this.button = button;
    this.list = list;
    this.loader = loader;
    this.networkError = networkError;
    this.nothingFound = nothingFound;
    this.searchEt = searchEt;
    this.swipeContainer = swipeContainer;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbarSubtitle = toolbarSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadListWithNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadListWithNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout's own root, which
    // bind needs; parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_load_list_with_network_error, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadListWithNetworkErrorBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    // A break here skips all remaining lookups and the constructor, landing on the exception code
    // after the block.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      // Typed as a TextView, so a view of another type under this ID fails the assignment with
      // ClassCastException, not the missing-ID exception.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout, matching getRoot's return type; any other root
      // throws ClassCastException.
      return new FragmentLoadListWithNetworkErrorBinding((ConstraintLayout) rootView, apply, backButton, button, list, loader, networkError, nothingFound, searchEt, swipeContainer, toolbarGuideline, toolbarSubtitle);
    }
    // If nothing_found is the first missing ID, the six earlier lookups have passed and the name
    // resolved here is that of nothing_found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that resource name, and the exception leaves bind
    // with no binding created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
