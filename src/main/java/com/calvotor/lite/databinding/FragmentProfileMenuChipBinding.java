/*
 * Binds the fragment_profile_menu_chip layout, whose root is itself a Chip. No child lookup is
 * needed, and the chip field and getRoot return the same object. inflate builds the chip and
 * passes it to bind, which only null-checks and casts.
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

public final class FragmentProfileMenuChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private FragmentProfileMenuChipBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMenuChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileMenuChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_menu_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMenuChipBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of a missing-id message, since
    // there is no id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a Chip throws ClassCastException here.
    Chip chip = (Chip) rootView;

    return new FragmentProfileMenuChipBinding((Chip) rootView, chip);
  }
}
