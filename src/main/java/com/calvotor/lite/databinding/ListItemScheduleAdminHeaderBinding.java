/*
 * Binds the list_item_schedule_admin_header layout, a ConstraintLayout with header and shift count
 * TextViews. inflate creates the view tree and delegates to bind. bind requires both children,
 * checking header before shift_count, and builds the object only when both are present.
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

public final class ListItemScheduleAdminHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView shiftCount;

  private ListItemScheduleAdminHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull TextView shiftCount) {
    this.rootView = rootView;
    this.header = header;
    this.shiftCount = shiftCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleAdminHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleAdminHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_schedule_admin_header, parent, false);
    // Attaching happens here rather than in the inflater; a true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleAdminHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If header exists but shift_count does not, the block exits with id set to R.id.shift_count,
    // so the exception names that view.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.shift_count;
      TextView shiftCount = ViewBindings.findChildViewById(rootView, id);
      if (shiftCount == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point; what can still fail is the
      // ConstraintLayout cast of the root.
      return new ListItemScheduleAdminHeaderBinding((ConstraintLayout) rootView, header, shiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
