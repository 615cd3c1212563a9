/*
 * Binds the onboarding row for adding an employee. The ConstraintLayout root holds a delete icon
 * and three input groups (name, last name, email), each made of an EditText, a label TextView and
 * an error TextView. inflate builds the tree and hands it to bind. bind resolves ten children by
 * id in a fixed order and either constructs the binding with every field set or throws, naming the
 * first view it could not find.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class OnboardingEmployeeAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView lastNameError;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView nameLabel;

  private OnboardingEmployeeAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull EditText email, @NonNull TextView emailError,
      @NonNull TextView emailLabel, @NonNull EditText lastName, @NonNull TextView lastNameError,
      @NonNull TextView lastNameLabel, @NonNull EditText name, @NonNull TextView nameError,
      @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.delete = delete;
    this.email = email;
    this.emailError = emailError;
    this.emailLabel = emailLabel;
    this.lastName = lastName;
    this.lastNameError = lastNameError;
    this.lastNameLabel = lastNameLabel;
    this.name = name;
    this.nameError = nameError;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingEmployeeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingEmployeeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; the row is attached explicitly
    // afterwards, so bind always gets the row root rather than the parent.
    View root = inflater.inflate(R.layout.onboarding_employee_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingEmployeeAddBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a miss can report which view was missing.
    int id;
    // A labelled block replaces nested ifs: each lookup updates id and breaks on null, so control
    // reaches the constructor only when all ten views were found.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The R.id names follow the ids in the layout exactly, so here they are camelCase; renaming
      // an id in the layout changes the constant this line needs.
      id = R.id.emailError;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameError;
      TextView lastNameError = ViewBindings.findChildViewById(rootView, id);
      if (lastNameError == null) {
        break missingId;
      }

      id = R.id.lastNameLabel;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      // name is searched after the email and last-name groups, so a layout missing both lastName
      // and name reports lastName only.
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameError;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The constructor argument order must match the parameter list, where several TextViews sit
      // side by side; swapping two would still compile but would bind the wrong views.
      return new OnboardingEmployeeAddBinding((ConstraintLayout) rootView, delete, email,
          emailError, emailLabel, lastName, lastNameError, lastNameLabel, name, nameError,
          nameLabel);
    }
    // Example: a layout lacking nameLabel passes the first nine lookups, breaks on the tenth, and
    // throws with the resource name for R.id.nameLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
