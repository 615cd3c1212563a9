/*
 * Maps the fragment_register_organization layout onto ten public fields plus a private root.
 * Callers either inflate, which creates the tree and then binds it, or call bind on a tree they
 * already hold; both paths share one lookup sequence. That sequence checks the ids in a fixed
 * order and stops at the first one absent from the tree, reporting it through a
 * NullPointerException. A returned binding therefore never holds a null view.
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
 * Typed references to the views of fragment_register_organization. loader wraps an included layout.
 */
public final class FragmentRegisterOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final MaterialButton emailSignInButton;

  @NonNull
  public final TextInputEditText emailValue;

  @NonNull
  public final ProgressLayoutBinding loader;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextInputEditText organizationValue;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextInputEditText phoneValue;

  private FragmentRegisterOrganizationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreement, @NonNull ImageView backButton, @NonNull TextView emailLabel, @NonNull MaterialButton emailSignInButton, @NonNull TextInputEditText emailValue, @NonNull ProgressLayoutBinding loader, @NonNull TextView login, @NonNull TextInputEditText organizationValue, @NonNull TextView phoneLabel, @NonNull TextInputEditText phoneValue) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.backButton = backButton;
    this.emailLabel = emailLabel;
    this.emailSignInButton = emailSignInButton;
    this.emailValue = emailValue;
    this.loader = loader;
    this.login = login;
    this.organizationValue = organizationValue;
    this.phoneLabel = phoneLabel;
    this.phoneValue = phoneValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. A caller who needs the view in a container
    // adds getRoot() there itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still lends its
    // layout params to the root. When attachToParent is true the parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_register_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOrganizationBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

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

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The include's root is bound on its own so the nested views come back typed. Only this
      // wrapper, not the found view, is passed to the constructor.
      ProgressLayoutBinding loaderBinding = ProgressLayoutBinding.bind(loader);

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.organization_value;
      TextInputEditText organizationValue = ViewBindings.findChildViewById(rootView, id);
      if (organizationValue == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_value;
      TextInputEditText phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentRegisterOrganizationBinding((ConstraintLayout) rootView, agreement, backButton, emailLabel, emailSignInButton, emailValue, loaderBinding, login, organizationValue, phoneLabel, phoneValue);
    }
    // Control arrives here only through a break, with id left at the lookup that failed. Example:
    // a tree holding the first nine views but not phone_value gives a message ending in
    // com.calvotor.lite:id/phone_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
