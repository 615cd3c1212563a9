/*
 * Binds a layout with a ConstraintLayout root that holds a toolbar title, back and clear controls,
 * a list and a save button, with no loader, network error view or swipe container among its
 * fields. Both inflate overloads end in bind, which checks five ids in order and throws naming the
 * first one missing. The root is taken by cast and kept private behind getRoot.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentPapersFilterAddWithoutNetworkBinding implements ViewBinding {
  /**
   * Taken from the caller in bind rather than found by id, because findChildViewById searches only
   * below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clearButton;

  /**
   * Only the RecyclerView is held; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentPapersFilterAddWithoutNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView clearButton, @NonNull RecyclerView list,
      @NonNull Button saveButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.list = list;
    this.saveButton = saveButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so layout params declared on the root are not applied until
   * the view is added to a container.
   */
  @NonNull
  public static FragmentPapersFilterAddWithoutNetworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view afterwards only when attachToParent is true; in that
   * case parent must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentPapersFilterAddWithoutNetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_papers_filter_add_without_network, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because of the final cast; the five children are found in
   * declaration order.
   */
  @NonNull
  public static FragmentPapersFilterAddWithoutNetworkBinding bind(@NonNull View rootView) {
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

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new FragmentPapersFilterAddWithoutNetworkBinding((ConstraintLayout) rootView,
          backButton, clearButton, list, saveButton, toolbarTitle);
    }
    // Builds the error from the id of the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
