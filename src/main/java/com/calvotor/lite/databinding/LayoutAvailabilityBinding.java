/*
 * Wraps a one-row layout whose only required descendant is the info TextView; inflate builds the
 * tree, bind checks for that view, and the instance exposes it along with the LinearLayout root.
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
 * Binds layout_availability: one availability row whose text carries the range and its icon.
 */
public final class LayoutAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  private LayoutAvailabilityBinding(@NonNull LinearLayout rootView, @NonNull TextView info) {
    this.rootView = rootView;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and has no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvailabilityBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.info when the failure path runs.
    int id;
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
      // only once info has been found.
      return new LayoutAvailabilityBinding((LinearLayout) rootView, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
