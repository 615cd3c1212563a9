/*
 * Binds the access-event report row, a LinearLayout showing a date text, an employee text and an
 * image. The inflate overloads create the row from its layout and pass the root to bind. bind
 * locates each child by ID, throwing with the missing ID's name if any is absent, and builds an
 * immutable binding whose fields hold the found views.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemAccessEventReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView employee;

  @NonNull
  public final ImageView imageView;

  private ListItemAccessEventReportBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView employee, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.date = date;
    this.employee = employee;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAccessEventReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAccessEventReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself rather than the parent; parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.list_item_access_event_report, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAccessEventReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the first missing view in
    // the order date, employee, imageView.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.employee;
      TextView employee = ViewBindings.findChildViewById(rootView, id);
      if (employee == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Every child was found; a root of a type other than LinearLayout fails this cast with
      // ClassCastException.
      return new ListItemAccessEventReportBinding((LinearLayout) rootView, date, employee, imageView);
    }
    // Resolving the ID to its resource name gives a readable message for the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
