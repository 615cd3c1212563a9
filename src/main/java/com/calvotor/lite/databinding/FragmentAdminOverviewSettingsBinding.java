/*
 * Holds typed references to the switches and save button of the fragment_admin_overview_settings
 * layout, whose root is a ConstraintLayout. inflate creates the tree and passes the root to bind.
 * bind looks up the seven switches and the button by id, throws on the first one absent, and
 * otherwise returns an instance with final fields only.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvotor.lite.R;

public final class FragmentAdminOverviewSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, taken from the argument of bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial birthday;

  @NonNull
  public final SwitchMaterial confirmations;

  @NonNull
  public final SwitchMaterial errors;

  @NonNull
  public final SwitchMaterial events;

  @NonNull
  public final SwitchMaterial fouls;

  @NonNull
  public final SwitchMaterial papers;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final SwitchMaterial work;

  /**
   * Private, so only bind creates instances, after its null checks have passed. The constructor
   * only stores the references.
   */
  private FragmentAdminOverviewSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial birthday, @NonNull SwitchMaterial confirmations,
      @NonNull SwitchMaterial errors, @NonNull SwitchMaterial events, @NonNull SwitchMaterial fouls,
      @NonNull SwitchMaterial papers, @NonNull MaterialButton save, @NonNull SwitchMaterial work) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.confirmations = confirmations;
    this.errors = errors;
    this.events = events;
    this.fouls = fouls;
    this.papers = papers;
    this.save = save;
    this.work = work;
  }

  /**
   * Returns the root typed as ConstraintLayout, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminOverviewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminOverviewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but attaches only through the explicit addView below, so the
    // value passed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_admin_overview_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks birthday, confirmations, errors, events, fouls, papers, save and work in that order, so
   * if both errors and work were missing the message would name errors.
   */
  @NonNull
  public static FragmentAdminOverviewSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.birthday;
      // The generic result is cast to SwitchMaterial on assignment, so a view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      SwitchMaterial birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.confirmations;
      SwitchMaterial confirmations = ViewBindings.findChildViewById(rootView, id);
      if (confirmations == null) {
        break missingId;
      }

      id = R.id.errors;
      SwitchMaterial errors = ViewBindings.findChildViewById(rootView, id);
      if (errors == null) {
        break missingId;
      }

      id = R.id.events;
      SwitchMaterial events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.fouls;
      SwitchMaterial fouls = ViewBindings.findChildViewById(rootView, id);
      if (fouls == null) {
        break missingId;
      }

      id = R.id.papers;
      SwitchMaterial papers = ViewBindings.findChildViewById(rootView, id);
      if (papers == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.work;
      SwitchMaterial work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view. The root is cast to ConstraintLayout
      // here and fails with ClassCastException if it is another class.
      return new FragmentAdminOverviewSettingsBinding((ConstraintLayout) rootView, birthday,
          confirmations, errors, events, fouls, papers, save, work);
    }
    // Only a break leads here, so id is the first missing view's id, turned into a
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
