/*
 * Wraps item_map, whose root is the MapView itself, so bind only rejects null and casts, with no
 * child lookups.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import com.calvotor.lite.R;

/**
 * Typed references to the views of item_map: a row that is one map view; callers drive the root.
 */
public final class ItemMapBinding implements ViewBinding {
  /**
   * As a Google Maps MapView, this root needs its lifecycle calls forwarded by whoever holds the
   * binding before it shows a map.
   */
  @NonNull
  private final MapView rootView;

  private ItemMapBinding(@NonNull MapView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.item_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapBinding bind(@NonNull View rootView) {
    // A null would otherwise pass the cast, since casting null always succeeds, and give a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemMapBinding((MapView) rootView);
  }
}
