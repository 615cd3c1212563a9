/*
 * Holds typed references to the views of the fragment_account_reports layout, including a nested
 * binding for an included empty-state layout. inflate builds the view tree and hands its root to
 * bind. bind can also be called on a tree inflated elsewhere. bind resolves the children by id in
 * a fixed order, wraps the empty-state view in its own binding, casts the root to a
 * SwipeRefreshLayout, and throws on the first missing child. Once built, the instance only exposes
 * final references.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentAccountReportsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind stores the same object in swipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton employees;

  /**
   * A binding object, not a View. Its own views are reached through its fields, and the View that
   * bind found by R.id.empty_state is wrapped rather than stored directly.
   */
  @NonNull
  public final LayoutNoDataBinding emptyState;

  @NonNull
  public final MaterialButton events;

  @NonNull
  public final MaterialButton fouls;

  @NonNull
  public final MaterialButton generateReport;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final ProgressBar pagerLoading;

  @NonNull
  public final MaterialButton pickDate;

  @NonNull
  public final RecyclerView reports;

  @NonNull
  public final MaterialButton selectEmployees;

  @NonNull
  public final ImageButton sortButton;

  /**
   * Same object as the root, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialButtonToggleGroup switcher;

  /**
   * Private, so bind is the only way to obtain an instance once its lookups have passed. The
   * constructor only copies the arguments into the final fields.
   */
  private FragmentAccountReportsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton employees, @NonNull LayoutNoDataBinding emptyState,
      @NonNull MaterialButton events, @NonNull MaterialButton fouls,
      @NonNull MaterialButton generateReport, @NonNull FrameLayout loadingOverlay,
      @NonNull NetworkErrorLayout networkError, @NonNull ProgressBar pagerLoading,
      @NonNull MaterialButton pickDate, @NonNull RecyclerView reports,
      @NonNull MaterialButton selectEmployees, @NonNull ImageButton sortButton,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialButtonToggleGroup switcher) {
    this.rootView = rootView;
    this.employees = employees;
    this.emptyState = emptyState;
    this.events = events;
    this.fouls = fouls;
    this.generateReport = generateReport;
    this.loadingOverlay = loadingOverlay;
    this.networkError = networkError;
    this.pagerLoading = pagerLoading;
    this.pickDate = pickDate;
    this.reports = reports;
    this.selectEmployees = selectEmployees;
    this.sortButton = sortButton;
    this.swipeContainer = swipeContainer;
    this.switcher = switcher;
  }

  /**
   * Typed as SwipeRefreshLayout, so callers can reach refresh methods on the root without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must place the returned root into a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentAccountReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, with parent still passed, keeps the return value as the layout's own root while
    // letting the parent supply layout params. Any attaching is then done by the next lines.
    View root = inflater.inflate(R.layout.fragment_account_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children from employees through switcher in the order written. The id of the first
   * missing one becomes the error message, so if both fouls and reports were missing, only fouls
   * would be named.
   */
  @NonNull
  public static FragmentAccountReportsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.employees;
      MaterialButton employees = ViewBindings.findChildViewById(rootView, id);
      if (employees == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Kept as a plain View because it is the root of an included layout that gets its own
      // binding on the next step.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind receives an existing view. Any
      // problem inside the included layout is raised by that nested bind, not by this method.
      LayoutNoDataBinding binding_emptyState = LayoutNoDataBinding.bind(emptyState);

      id = R.id.events;
      MaterialButton events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.fouls;
      MaterialButton fouls = ViewBindings.findChildViewById(rootView, id);
      if (fouls == null) {
        break missingId;
      }

      id = R.id.generate_report;
      MaterialButton generateReport = ViewBindings.findChildViewById(rootView, id);
      if (generateReport == null) {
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

      id = R.id.pagerLoading;
      ProgressBar pagerLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagerLoading == null) {
        break missingId;
      }

      id = R.id.pick_date;
      MaterialButton pickDate = ViewBindings.findChildViewById(rootView, id);
      if (pickDate == null) {
        break missingId;
      }

      id = R.id.reports;
      RecyclerView reports = ViewBindings.findChildViewById(rootView, id);
      if (reports == null) {
        break missingId;
      }

      id = R.id.selectEmployees;
      MaterialButton selectEmployees = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployees == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // Cast rather than looked up because the swipe container is the root. It happens before the
      // switcher check, so a root of another class fails with ClassCastException even when
      // switcher is also missing.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.switcher;
      MaterialButtonToggleGroup switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Receives the nested binding rather than the raw empty-state View, and the root twice, as
      // rootView and as swipeContainer.
      return new FragmentAccountReportsBinding((SwipeRefreshLayout) rootView, employees,
          binding_emptyState, events, fouls, generateReport, loadingOverlay, networkError,
          pagerLoading, pickDate, reports, selectEmployees, sortButton, swipeContainer, switcher);
    }
    // Reached only through a break, so id is the first missing child's id. getResourceName gives
    // its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
