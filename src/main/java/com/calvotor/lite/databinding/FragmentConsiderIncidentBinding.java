/*
 * Binds the views of the fragment_consider_incident layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either use an inflate overload, which always ends in
 * bind, or pass an already inflated root straight to bind. bind resolves each of the six required
 * children in a fixed order and throws at the first one that is absent. The nested progress layout
 * is wrapped in its own ProgressLayoutBinding.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentConsiderIncidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RadioButton declined;

  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final RadioButton resolved;

  @NonNull
  public final EditText resolvingMessage;

  @NonNull
  public final RadioGroup selectType;

  private FragmentConsiderIncidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull RadioButton declined,
      @NonNull ProgressLayoutBinding progress, @NonNull RadioButton resolved,
      @NonNull EditText resolvingMessage, @NonNull RadioGroup selectType) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.declined = declined;
    this.progress = progress;
    this.resolved = resolved;
    this.resolvingMessage = resolvingMessage;
    this.selectType = selectType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsiderIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsiderIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always passes false to the inflater, so a given parent only supplies layout params.
    // Attaching happens by hand below, so a true attachToRoot needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consider_incident, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsiderIncidentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first missing view.
    // For example, if confirm_button is found but declined is not, the message below names
    // declined, and no later id is checked.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.declined;
      RadioButton declined = ViewBindings.findChildViewById(rootView, id);
      if (declined == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.resolved;
      RadioButton resolved = ViewBindings.findChildViewById(rootView, id);
      if (resolved == null) {
        break missingId;
      }

      id = R.id.resolvingMessage;
      EditText resolvingMessage = ViewBindings.findChildViewById(rootView, id);
      if (resolvingMessage == null) {
        break missingId;
      }

      id = R.id.select_type;
      RadioGroup selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      // bind accepts any View, but the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FragmentConsiderIncidentBinding((ConstraintLayout) rootView, confirmButton,
          declined, binding_progress, resolved, resolvingMessage, selectType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
