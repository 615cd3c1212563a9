/*
 * Gives typed access to the skills ChipGroup of the onboarding_step3 layout, whose root is a
 * ScrollView. inflate builds the tree detached, attaches it itself when asked, and passes it to
 * bind. bind finds the ChipGroup by id and throws an error naming that id when the ChipGroup is
 * absent.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import com.calvotor.lite.R;

/**
 * Typed references to the views of onboarding_step3, the skills step of the onboarding wizard.
 */
public final class OnboardingStep3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ChipGroup skills;

  private OnboardingStep3Binding(@NonNull ScrollView rootView, @NonNull ChipGroup skills) {
    this.rootView = rootView;
    this.skills = skills;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; with attachToParent true, it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStep3Binding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.skills;
      ChipGroup skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new OnboardingStep3Binding((ScrollView) rootView, skills);
    }
    // Only one lookup can fail, so id is R.id.skills whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
