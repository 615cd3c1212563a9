/*
 * Binds a layout whose FrameLayout root, exposed both as getRoot and as outerShape, wraps a single
 * Chip. bind needs just one id lookup, for the chip, and throws with its resource name if the chip
 * is absent, so no labelled block is needed.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.calvotor.lite.R;

public final class OnboardingSkillChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chip;

  @NonNull
  public final FrameLayout outerShape;

  private OnboardingSkillChipBinding(@NonNull FrameLayout rootView, @NonNull Chip chip,
      @NonNull FrameLayout outerShape) {
    this.rootView = rootView;
    this.chip = chip;
    this.outerShape = outerShape;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSkillChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSkillChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_skill_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSkillChipBinding bind(@NonNull View rootView) {
    // findChildViewById searches the views inside rootView, so the chip must be a descendant of
    // the FrameLayout, not the root itself.
    Chip chip = ViewBindings.findChildViewById(rootView, R.id.chip);
    if (chip == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.chip);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // outerShape is the root cast to FrameLayout, so it and getRoot return the same object; any
    // other root type throws ClassCastException.
    FrameLayout outerShape = (FrameLayout) rootView;

    return new OnboardingSkillChipBinding((FrameLayout) rootView, chip, outerShape);
  }
}
