/*
 * Binds a layout made of a single Material Chip, exposing that chip both as the root and as the
 * chip field. bind performs no child lookups; it only null-checks the given view and casts it.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.calvotor.lite.R;

public final class ListItemAddActionChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ListItemAddActionChipBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddActionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddActionChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the chip itself instead of the parent, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.list_item_add_action_chip, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddActionChipBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The chip is the root itself, so chip and rootView hold the same object; a non-Chip root
    // throws ClassCastException.
    Chip chip = (Chip) rootView;

    return new ListItemAddActionChipBinding((Chip) rootView, chip);
  }
}
