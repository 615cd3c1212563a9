/*
 * Wraps the root of the onboarding_step5 layout, which has no child views bound. inflate builds
 * the tree, attaches it when asked and passes it to bind, which only casts the root.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

/**
 * Typed references to the views of onboarding_step5, the last page of the onboarding wizard.
 */
public final class OnboardingStep5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnboardingStep5Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the code calls addView on it.
    View root = inflater.inflate(R.layout.onboarding_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookups are made here, so the only failure is a ClassCastException when the root is not a
   * LinearLayout.
   */
  @NonNull
  public static OnboardingStep5Binding bind(@NonNull View rootView) {
    // The page binds no child views; only its root.
    return new OnboardingStep5Binding((LinearLayout) rootView);
  }
}
