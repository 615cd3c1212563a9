/*
 * Gives typed access to the four required views of fragment_success_registration. inflate builds
 * the tree and hands its root to bind. bind looks up each id in order and throws on the first that
 * is absent. No included layout is bound here, so every field is a plain view.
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
 * Typed references to the views of fragment_success_registration.
 */
public final class FragmentSuccessRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView info;

  @NonNull
  public final MaterialButton logIn;

  @NonNull
  public final TextView title;

  /**
   * Called only by bind, once all four views are known to be non-null.
   */
  private FragmentSuccessRegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView info, @NonNull MaterialButton logIn, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.info = info;
    this.logIn = logIn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent supplies layout params only, and must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_success_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessRegistrationBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The layout id is log_in, which maps to the field logIn, not to the login name used on
      // other screens.
      id = R.id.log_in;
      MaterialButton logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentSuccessRegistrationBinding((ConstraintLayout) rootView, backButton, info, logIn, title);
    }
    // Example: if info is missing, id is R.id.info at the break, and the message ends with
    // com.calvotor.lite:id/info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
