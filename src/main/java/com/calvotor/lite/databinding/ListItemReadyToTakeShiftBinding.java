/*
 * Binds the ready-to-take-shift row: a ConstraintLayout root with an accept ImageView and name and
 * status TextViews. Inflating goes through the layout resource and then bind. bind requires all
 * three children and throws a NullPointerException naming the first one not found.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemReadyToTakeShiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  private ListItemReadyToTakeShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accept, @NonNull TextView name, @NonNull TextView status) {
    this.rootView = rootView;
    this.accept = accept;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReadyToTakeShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReadyToTakeShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout parameters from it, while attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.list_item_ready_to_take_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReadyToTakeShiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go accept, name, status, and id is updated before each so a break reports the
    // failing one; for example, status is reported when only it is absent.
    missingId: {
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all children are found, so a wrong root type
      // shows up as a ClassCastException rather than a missing-id message.
      return new ListItemReadyToTakeShiftBinding((ConstraintLayout) rootView, accept, name, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
