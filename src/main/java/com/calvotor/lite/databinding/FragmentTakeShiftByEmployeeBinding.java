/*
 * Collects nine required views of fragment_take_shift_by_employee into final fields behind a
 * FrameLayout root. inflate builds the tree and goes through bind, which resolves each id in turn
 * and stops at the first one that is absent, throwing a NullPointerException that names it. No
 * included layout is wrapped here. The loading overlay is held as a plain FrameLayout, and the
 * network-error notice as the app's own NetworkErrorLayout view type.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;
import com.google.android.material.chip.ChipGroup;

/**
 * Typed references to the views of fragment_take_shift_by_employee: the offered shift's text, its
 * status and skills, the take and decline actions, the pull-to-refresh container, the network-error
 * notice and the loading overlay.
 */
public final class FragmentTakeShiftByEmployeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView canTake;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView decline;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only bind calls this, after every one of the nine lookups has returned non-null.
   */
  private FragmentTakeShiftByEmployeeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView canTake, @NonNull ChipGroup chipGroup, @NonNull TextView decline,
      @NonNull TextView info, @NonNull FrameLayout loadingOverlay,
      @NonNull NetworkErrorLayout networkError, @NonNull NestedScrollView scrollView,
      @NonNull TextView status, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.canTake = canTake;
    this.chipGroup = chipGroup;
    this.decline = decline;
    this.info = info;
    this.loadingOverlay = loadingOverlay;
    this.networkError = networkError;
    this.scrollView = scrollView;
    this.status = status;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeShiftByEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeShiftByEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only lends layout params. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_take_shift_by_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeShiftByEmployeeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.can_take;
      TextView canTake = ViewBindings.findChildViewById(rootView, id);
      if (canTake == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.decline;
      TextView decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The overlay is an ordinary view found by id, not a nested binding, so its children are not
      // exposed as fields.
      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The generic lookup casts the found view to NetworkErrorLayout at this assignment. A view
      // with this id of another class would fail here with ClassCastException, not with the
      // missing-view message.
      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, all nine views are present.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new FragmentTakeShiftByEmployeeBinding((FrameLayout) rootView, canTake, chipGroup,
          decline, info, loadingOverlay, networkError, scrollView, status, swipeContainer);
    }
    // Example: with can_take and chip_group found but decline absent, id is R.id.decline at the
    // break. The message then ends with com.calvotor.lite:id/decline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
