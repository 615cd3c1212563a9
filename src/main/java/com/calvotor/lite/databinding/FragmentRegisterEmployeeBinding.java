/*
 * Turns the fragment_register_employee view tree into one object of final, typed view references.
 * Both inflate overloads end in bind. bind resolves the six required ids in a fixed order and
 * either builds the object or throws, naming the first id it could not find. The loader entry is
 * found as a plain view and then wrapped by ProgressLayoutBinding.bind, so callers reach the
 * included layout's views through that nested binding.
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
import com.google.android.material.textfield.TextInputLayout;

import com.calvotor.lite.R;

/**
 * Typed references to the views of fragment_register_employee. loader wraps an included layout.
 */
public final class FragmentRegisterEmployeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton createAccount;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText emailValue;

  @NonNull
  public final ProgressLayoutBinding loader;

  @NonNull
  public final TextView login;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentRegisterEmployeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull MaterialButton createAccount, @NonNull TextInputLayout email, @NonNull TextInputEditText emailValue, @NonNull ProgressLayoutBinding loader, @NonNull TextView login) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.createAccount = createAccount;
    this.email = email;
    this.emailValue = emailValue;
    this.loader = loader;
    this.login = login;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. A given parent only supplies layout
    // params, and the attach happens below through addView. A true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEmployeeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.create_account;
      MaterialButton createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextInputEditText emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only once the loader view exists. The included layout's root is wrapped so its own
      // children become typed fields, and the raw view is not kept.
      ProgressLayoutBinding loaderBinding = ProgressLayoutBinding.bind(loader);

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentRegisterEmployeeBinding((ConstraintLayout) rootView, backButton, createAccount, email, emailValue, loaderBinding, login);
    }
    // Example: if back_button is found but create_account is not, id still holds
    // R.id.create_account here. The message then ends with its full resource name,
    // com.calvotor.lite:id/create_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
