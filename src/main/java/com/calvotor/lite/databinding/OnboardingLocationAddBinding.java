/*
 * Binds the onboarding row for adding a location. The ConstraintLayout root holds an address
 * EditText and its label, a delete icon, and a name EditText with label and error TextViews.
 * inflate creates the tree and defers to bind. bind resolves all six children by id and throws on
 * the first one it cannot find, so a constructed binding has every field set.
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

public final class OnboardingLocationAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView nameLabel;

  private OnboardingLocationAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText address, @NonNull TextView addressLabel, @NonNull ImageView delete,
      @NonNull EditText name, @NonNull TextView nameError, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.address = address;
    this.addressLabel = addressLabel;
    this.delete = delete;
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
  public static OnboardingLocationAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLocationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching lets the row take layout params from it, yet returns the
    // row itself for bind.
    View root = inflater.inflate(R.layout.onboarding_location_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLocationAddBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a miss can report which view was missing.
    int id;
    // The search order is address, addressLabel, delete, name, nameError, nameLabel; only the
    // first absent id reaches the error path.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      // R.id.delete is also used by other row layouts; findChildViewById searches only beneath
      // this rootView, so matches elsewhere do not interfere.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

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

      // Unlike the child lookups, the root cast is unchecked: a layout whose root is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view message.
      return new OnboardingLocationAddBinding((ConstraintLayout) rootView, address, addressLabel,
          delete, name, nameError, nameLabel);
    }
    // Example: if the layout has no nameError, name is found, the break fires with id equal to
    // R.id.nameError, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
