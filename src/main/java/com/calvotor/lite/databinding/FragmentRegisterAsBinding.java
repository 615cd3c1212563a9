/*
 * Binds fragment_register_as, a ConstraintLayout root with an image view, two material buttons and
 * a text view, to typed fields. inflate builds the tree and passes it to bind. bind checks four
 * ids in order and throws naming the first absent one; otherwise it returns a binding holding
 * those views.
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
 * Typed references to the views of fragment_register_as.
 */
public final class FragmentRegisterAsBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton employee;

  @NonNull
  public final TextView login;

  @NonNull
  public final MaterialButton organization;

  /**
   * Private; only bind constructs an instance, after all four views are found.
   */
  private FragmentRegisterAsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull MaterialButton employee, @NonNull TextView login, @NonNull MaterialButton organization) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.employee = employee;
    this.login = login;
    this.organization = organization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false, so the returned view is the layout root, not parent; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_register_as, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    // The order is back_button, employee, login, organization, so a missing employee is reported
    // even if organization is also absent.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.employee;
      MaterialButton employee = ViewBindings.findChildViewById(rootView, id);
      if (employee == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.organization;
      MaterialButton organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      // The cast comes after the checks, so a root of another type throws ClassCastException.
      return new FragmentRegisterAsBinding((ConstraintLayout) rootView, backButton, employee, login, organization);
    }
    // id holds the failing lookup's value, turned here into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
