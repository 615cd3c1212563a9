/*
 * Wraps a ConstraintLayout row with three required TextViews: date, header and sub_header. The
 * inflate overloads build the tree and pass it to bind, which finds each view in that order and,
 * on the first null, leaves the block to throw with that view's resource name.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Binds list_item_employee_info_with_date: an employee row with a header, a sub-header and a date.
 */
public final class ListItemEmployeeInfoWithDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subHeader;

  /**
   * Private; bind is the only caller, so all four references are non-null once an instance exists.
   */
  private ListItemEmployeeInfoWithDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView header, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.date = date;
    this.header = header;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmployeeInfoWithDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmployeeInfoWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_employee_info_with_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmployeeInfoWithDateBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup under way so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing text view is reported
      // ahead of a root of the wrong class.
      return new ListItemEmployeeInfoWithDateBinding((ConstraintLayout) rootView, date, header,
          subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
