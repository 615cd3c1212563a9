/*
 * Binds the fragment_fail_registration layout, rooted in a ConstraintLayout, to typed references
 * for its five required views. inflate creates the tree and hands it to bind, which checks each ID
 * in order and either builds the binding or throws with the name of the first ID not found.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.calvotor.lite.R;

/**
 * Typed references to the views of fragment_fail_registration.
 */
public final class FragmentFailRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView support;

  @NonNull
  public final MaterialButton tryAgain;

  /**
   * Only bind calls this, after all five lookups succeeded.
   */
  private FragmentFailRegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView errorTitle, @NonNull TextView info, @NonNull TextView support, @NonNull MaterialButton tryAgain) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorTitle = errorTitle;
    this.info = info;
    this.support = support;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which bind
    // needs; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_fail_registration, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailRegistrationBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.try_again;
      // The view under try_again must be a MaterialButton; another type fails the assignment with
      // ClassCastException.
      MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new FragmentFailRegistrationBinding((ConstraintLayout) rootView, backButton, errorTitle, info, support, tryAgain);
    }
    // For instance, if only support is missing, the three earlier lookups pass and the name
    // resolved here is that of support.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
