/*
 * Wraps a LinearLayout row with date, day_type and hours TextViews. inflate creates the tree
 * without attaching and optionally adds it to a parent, then bind finds the three views in that
 * order, builds the instance on success and otherwise throws naming the first missing id.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Typed references to the views of list_item_employee_report_day: one day of an employee's statistics, its
 * date, day type and counted hours.
 */
public final class ListItemEmployeeReportDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayType;

  @NonNull
  public final TextView hours;

  /**
   * Only reachable through bind, which guarantees every argument is a found, non-null view.
   */
  private ListItemEmployeeReportDayBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView dayType, @NonNull TextView hours) {
    this.rootView = rootView;
    this.date = date;
    this.dayType = dayType;
    this.hours = hours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmployeeReportDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no parent-derived LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmployeeReportDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_employee_report_day, parent, false);
    // Checked only after inflation; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmployeeReportDayBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day_type;
      TextView dayType = ViewBindings.findChildViewById(rootView, id);
      if (dayType == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      return new ListItemEmployeeReportDayBinding((LinearLayout) rootView, date, dayType, hours);
    }
    // For example, with date and hours present but day_type absent, the break leaves id at
    // R.id.day_type and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
