/*
 * Binds the employee report days layout, rooted in a SwipeRefreshLayout, to typed references for
 * its days, header, list, footer, total time, loading overlay and network error views. inflate
 * creates the tree and calls bind, which checks each required child in turn and throws a
 * NullPointerException naming the first missing id. Otherwise the private constructor receives the
 * children and the root. The root fills both rootView and swipeContainer.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * All references are final and set once by bind; getRoot returns the same SwipeRefreshLayout
 * object as swipeContainer.
 */
public final class FragmentEmployeeReportDaysBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView days;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView totalTime;

  private FragmentEmployeeReportDaysBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView days, @NonNull LinearLayout footer, @NonNull TextView header,
      @NonNull RecyclerView list, @NonNull FrameLayout loadingOverlay,
      @NonNull NetworkErrorLayout networkError, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.days = days;
    this.footer = footer;
    this.header = header;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
    this.networkError = networkError;
    this.swipeContainer = swipeContainer;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeReportDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeReportDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root; addView then attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_employee_report_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeReportDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id in id, which the code after the block reads; moving a
      // lookup changes which id is reported when several views are missing.
      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      // Cast before the total_time lookup, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException even when total_time is missing, instead of the missing-view error.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root is cast again for rootView, so both root arguments are the same object.
      return new FragmentEmployeeReportDaysBinding((SwipeRefreshLayout) rootView, days, footer,
          header, list, loadingOverlay, networkError, swipeContainer, totalTime);
    }
    // A missing total_time gives "Missing required view with ID:
    // com.calvotor.lite:id/total_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
