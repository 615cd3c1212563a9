/*
 * Gives typed access to the fragment_login views: two TextInputEditText inputs, a MaterialButton,
 * several text views and an image view, plus a nested binding for the included progress layout.
 * inflate creates the view tree from fragment_login and delegates to bind. bind resolves each
 * child id in turn and stops at the first absent one, throwing with its resource name. The
 * returned object only holds the references it was built with, and each field is fixed at
 * construction.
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
 * Typed references to the views of fragment_login. progress wraps an included layout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton emailSignInButton;

  @NonNull
  public final TextInputEditText emailValue;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextInputEditText passwordValue;

  /**
   * Not a view but the binding of the included layout, whose root is the view with id progress.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView toRegisterScreen;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton emailSignInButton, @NonNull TextInputEditText emailValue, @NonNull TextView errorInfo, @NonNull TextView forgotPassword, @NonNull TextInputEditText passwordValue, @NonNull ProgressLayoutBinding progress, @NonNull ImageView settings, @NonNull TextView toRegisterScreen) {
    this.rootView = rootView;
    this.emailSignInButton = emailSignInButton;
    this.emailValue = emailValue;
    this.errorInfo = errorInfo;
    this.forgotPassword = forgotPassword;
    this.passwordValue = passwordValue;
    this.progress = progress;
    this.settings = settings;
    this.toRegisterScreen = toRegisterScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which is the
    // view bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    // Eight lookups run in declaration order. For example, if password_value is absent, the
    // message names it, and progress, settings and to_register_screen are not checked.
    missingId: {
      id = R.id.email_sign_in_button;
      MaterialButton emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextInputEditText emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.error_info;
      TextView errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.password_value;
      TextInputEditText passwordValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordValue == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built before settings and to_register_screen are checked, so if either is missing, this
      // nested binding is discarded when the exception is thrown.
      ProgressLayoutBinding progressBinding = ProgressLayoutBinding.bind(progress);

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.to_register_screen;
      TextView toRegisterScreen = ViewBindings.findChildViewById(rootView, id);
      if (toRegisterScreen == null) {
        break missingId;
      }

      // The cast comes after all checks, so a wrong root type fails with ClassCastException, not
      // the missing-view message.
      return new FragmentLoginBinding((ConstraintLayout) rootView, emailSignInButton, emailValue, errorInfo, forgotPassword, passwordValue, progressBinding, settings, toRegisterScreen);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
