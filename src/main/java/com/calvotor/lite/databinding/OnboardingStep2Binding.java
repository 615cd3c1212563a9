/*
 * Holds typed references to the three child views of the onboarding_step2 layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id and builds the binding only if every lookup succeeds. A caller either inflates a new
 * tree or binds one that already exists, then reads the public fields.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Typed references to the views of onboarding_step2, the locations step of the onboarding wizard.
 */
public final class OnboardingStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLocation;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ScrollView scrollView;

  private OnboardingStep2Binding(@NonNull LinearLayout rootView, @NonNull TextView addLocation, @NonNull LinearLayout list, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.addLocation = addLocation;
    this.list = list;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using parent only for layout params, so that attachToParent alone
    // decides attachment below; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.onboarding_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStep2Binding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.add_location;
      TextView addLocation = ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new OnboardingStep2Binding((LinearLayout) rootView, addLocation, list, scrollView);
    }
    // Reached only through a break, so id holds the first lookup that returned null: with
    // add_location found but list missing, the message names R.id.list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
