/*
 * Binds a layout consisting of one TextView with no named child views, so the binding offers only
 * getRoot. bind null-checks the given view and casts it to TextView.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

public final class ListItemAvailabilityNotSetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemAvailabilityNotSetBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAvailabilityNotSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAvailabilityNotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching returns the TextView itself, with parent used only for layout params.
    View root = inflater.inflate(R.layout.list_item_availability_not_set, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAvailabilityNotSetBinding bind(@NonNull View rootView) {
    // The explicit null check rejects a missing root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the binding's only view; a non-TextView root throws ClassCastException.
    return new ListItemAvailabilityNotSetBinding((TextView) rootView);
  }
}
