/*
 * Binds a layout whose only view is a Material Chip at the root, exposing it both as the root and
 * as the chip field. bind does no child search; it only checks for null and casts.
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

public final class ListItemWfmSkillChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ListItemWfmSkillChipBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWfmSkillChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWfmSkillChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_wfm_skill_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWfmSkillChipBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even when a caller ignores the NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a Chip; any other type fails with ClassCastException.
    Chip chip = (Chip) rootView;

    return new ListItemWfmSkillChipBinding((Chip) rootView, chip);
  }
}
