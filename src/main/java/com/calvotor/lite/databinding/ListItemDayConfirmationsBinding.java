/*
 * Binds the day confirmations row layout, a LinearLayout holding a RecyclerView and two TextViews,
 * to final fields. Callers can inflate the row or bind an existing one. bind looks up the three
 * children by ID in order and throws if any is missing. The nested RecyclerView is only exposed
 * here; its adapter and layout manager still have to be set on it by whoever holds the binding.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemDayConfirmationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is only a reference to the RecyclerView; the binding does not configure it.
   */
  @NonNull
  public final RecyclerView confirmationsForDateRv;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView weekDay;

  private ListItemDayConfirmationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView confirmationsForDateRv, @NonNull TextView noData,
      @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.confirmationsForDateRv = confirmationsForDateRv;
    this.noData = noData;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDayConfirmationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDayConfirmationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_day_confirmations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDayConfirmationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is set before each search. If the RecyclerView is found but no_data is not, id stays
    // at R.id.no_data and the message reports that resource.
    missingId: {
      id = R.id.confirmations_for_date_rv;
      RecyclerView confirmationsForDateRv = ViewBindings.findChildViewById(rootView, id);
      if (confirmationsForDateRv == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout for the cast to succeed.
      return new ListItemDayConfirmationsBinding((LinearLayout) rootView, confirmationsForDateRv,
          noData, weekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
