/*
 * Binds the views of the fragment_personal_report layout to typed final fields, each set once in
 * the constructor. Both inflate overloads lead to bind, which looks up each required child by id
 * in a fixed order. It wraps the included empty-state view in its own LayoutNoDataBinding and
 * calls the private constructor only after every lookup has succeeded. If any lookup returns null,
 * bind throws a NullPointerException naming that id instead of returning a partial binding. The
 * root must be a SwipeRefreshLayout, which getRoot returns and swipeContainer also holds.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentPersonalReportBinding implements ViewBinding {
  /**
   * The layout root. getRoot hands it out, and swipeContainer holds the same instance, so the two
   * fields always refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final View bottomPanel;

  @NonNull
  public final MaterialButton confirmations;

  /**
   * This is the binding for the included no-data layout rather than a view. bind creates it from
   * the view found under the empty_state id.
   */
  @NonNull
  public final LayoutNoDataBinding emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final MaterialButton marks;

  @NonNull
  public final com.calvotor.lite.view.common.NetworkErrorLayout networkError;

  @NonNull
  public final MaterialButton pickDate;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialButtonToggleGroup switcher;

  @NonNull
  public final MaterialButton timesheet;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalSalary;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is why every
   * field can be marked non-null.
   */
  private FragmentPersonalReportBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Group bottomGroup, @NonNull View bottomPanel,
      @NonNull MaterialButton confirmations, @NonNull LayoutNoDataBinding emptyState,
      @NonNull RecyclerView list, @NonNull FrameLayout loadingOverlay,
      @NonNull MaterialButton marks, @NonNull NetworkErrorLayout networkError,
      @NonNull MaterialButton pickDate, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull MaterialButtonToggleGroup switcher, @NonNull MaterialButton timesheet,
      @NonNull TextView totalLabel, @NonNull TextView totalSalary, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.bottomPanel = bottomPanel;
    this.confirmations = confirmations;
    this.emptyState = emptyState;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
    this.marks = marks;
    this.networkError = networkError;
    this.pickDate = pickDate;
    this.swipeContainer = swipeContainer;
    this.switcher = switcher;
    this.timesheet = timesheet;
    this.totalLabel = totalLabel;
    this.totalSalary = totalSalary;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentPersonalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies the root's layout params and
    // the addView below does the attaching. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_personal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view that has the expected ids. When several views are missing,
   * only the first one in lookup order is reported.
   */
  @NonNull
  public static FragmentPersonalReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_group;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.confirmations;
      MaterialButton confirmations = ViewBindings.findChildViewById(rootView, id);
      if (confirmations == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The empty-state binding is built as soon as its view is found, before the later lookups
      // run. If a later view is missing, this nested binding is discarded with the exception.
      LayoutNoDataBinding binding_emptyState = LayoutNoDataBinding.bind(emptyState);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.marks;
      MaterialButton marks = ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.pick_date;
      MaterialButton pickDate = ViewBindings.findChildViewById(rootView, id);
      if (pickDate == null) {
        break missingId;
      }

      // The swipe container is not looked up because it is the root itself. This cast throws
      // ClassCastException if the inflated root is some other type.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.switcher;
      MaterialButtonToggleGroup switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.timesheet;
      MaterialButton timesheet = ViewBindings.findChildViewById(rootView, id);
      if (timesheet == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_salary;
      TextView totalSalary = ViewBindings.findChildViewById(rootView, id);
      if (totalSalary == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again for the rootView
      // field.
      return new FragmentPersonalReportBinding((SwipeRefreshLayout) rootView, bottomGroup,
          bottomPanel, confirmations, binding_emptyState, list, loadingOverlay, marks, networkError,
          pickDate, swipeContainer, switcher, timesheet, totalLabel, totalSalary, totalTime);
    }
    // id still holds the lookup that broke out of the block, so the message names that view, e.g.
    // "com.calvotor.lite:id/total_time".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's result non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
