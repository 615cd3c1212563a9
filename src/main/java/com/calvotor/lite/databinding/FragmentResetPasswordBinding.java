/*
 * Exposes the fragment_reset_password views as one object of final typed fields, built only
 * through bind; both inflate overloads call bind after creating the tree. bind walks seven
 * required ids and checks each for null before moving on, so the first absent id stops the whole
 * binding with a NullPointerException that names it. The loader include comes back as a nested
 * ProgressLayoutBinding, and the root stays private behind getRoot.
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
import com.google.android.material.textfield.TextInputEditText;

import com.calvotor.lite.R;

/**
 * Typed references to the views of fragment_reset_password. loader wraps an included layout.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressLayoutBinding loader;

  @NonNull
  public final TextInputEditText passwordConfirmValue;

  @NonNull
  public final TextView passwordMustContain;

  @NonNull
  public final TextInputEditText passwordValue;

  @NonNull
  public final TextView passwordsNotMatch;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * All arguments are non-null by the time this runs, because bind checks each one first.
   */
  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ProgressLayoutBinding loader, @NonNull TextInputEditText passwordConfirmValue, @NonNull TextView passwordMustContain, @NonNull TextInputEditText passwordValue, @NonNull TextView passwordsNotMatch, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loader = loader;
    this.passwordConfirmValue = passwordConfirmValue;
    this.passwordMustContain = passwordMustContain;
    this.passwordValue = passwordValue;
    this.passwordsNotMatch = passwordsNotMatch;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, whatever the flag. When attachToParent is true, parent
    // must be non-null, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The raw loader view is not kept. Only its wrapping binding reaches the constructor, so the
      // included layout's children are reached as loader's fields.
      ProgressLayoutBinding loaderBinding = ProgressLayoutBinding.bind(loader);

      id = R.id.password_confirm_value;
      TextInputEditText passwordConfirmValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmValue == null) {
        break missingId;
      }

      id = R.id.password_must_contain;
      TextView passwordMustContain = ViewBindings.findChildViewById(rootView, id);
      if (passwordMustContain == null) {
        break missingId;
      }

      id = R.id.password_value;
      TextInputEditText passwordValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordValue == null) {
        break missingId;
      }

      id = R.id.passwords_not_match;
      TextView passwordsNotMatch = ViewBindings.findChildViewById(rootView, id);
      if (passwordsNotMatch == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast requires the root element of the layout
      // to be a ConstraintLayout.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, backButton, loaderBinding, passwordConfirmValue, passwordMustContain, passwordValue, passwordsNotMatch, saveButton);
    }
    // getResourceName turns the int id back into package:type/entry form. Example: when only the
    // save button is absent, the message names com.calvotor.lite:id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
