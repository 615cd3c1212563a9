/*
 * Binds the day full report layout, whose root is a ConstraintLayout, to typed references for its
 * date, day type, list and time-not-accounted views. inflate builds the tree and calls bind, which
 * looks up the four children in order and throws a NullPointerException naming the first absent
 * id. Otherwise the children go to the private constructor.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentEmployeeReportDayFullReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayType;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView timeNotAccounted;

  private FragmentEmployeeReportDayFullReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView dayType, @NonNull RecyclerView list,
      @NonNull TextView timeNotAccounted) {
    this.rootView = rootView;
    this.date = date;
    this.dayType = dayType;
    this.list = list;
    this.timeNotAccounted = timeNotAccounted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeReportDayFullReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeReportDayFullReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the returned view is the layout root that bind expects
    // rather than the parent; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_employee_report_day_full_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeReportDayFullReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order: if both date and list are absent, the error names date,
      // because the block exits at the first miss.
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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.time_not_accounted;
      TextView timeNotAccounted = ViewBindings.findChildViewById(rootView, id);
      if (timeNotAccounted == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentEmployeeReportDayFullReportBinding((ConstraintLayout) rootView, date,
          dayType, list, timeNotAccounted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
