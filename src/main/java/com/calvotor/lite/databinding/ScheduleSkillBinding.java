/*
 * Wraps the schedule skill layout, whose only view is a Chip, in a ViewBinding: both inflate
 * overloads end in bind, which casts that view and hands it to the private constructor.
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

/**
 * Binding for one skill chip; the root is the Chip itself, so rootView and skillText are the same
 * object.
 */
public final class ScheduleSkillBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip skillText;

  private ScheduleSkillBinding(@NonNull Chip rootView, @NonNull Chip skillText) {
    this.rootView = rootView;
    this.skillText = skillText;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's root; inflating with
    // attach set would return the parent instead, which bind cannot cast to a Chip.
    View root = inflater.inflate(R.layout.schedule_skill, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSkillBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed to bind is not a Chip.
    Chip skillText = (Chip) rootView;

    return new ScheduleSkillBinding((Chip) rootView, skillText);
  }
}
