/*
 * Binds a layout whose root is a single TextView, exposing it both as the root and as text. bind
 * does no child lookup; it null-checks the given view and casts it.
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

public final class ListItemAvailabilityInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ListItemAvailabilityInfoBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAvailabilityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAvailabilityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the TextView itself, with parent only supplying layout
    // params.
    View root = inflater.inflate(R.layout.list_item_availability_info, parent, false);
    if (attachToParent) {
      // Manual attaching requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAvailabilityInfoBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text is the root itself, so both fields hold one object; a root of another type throws
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new ListItemAvailabilityInfoBinding((TextView) rootView, text);
  }
}
