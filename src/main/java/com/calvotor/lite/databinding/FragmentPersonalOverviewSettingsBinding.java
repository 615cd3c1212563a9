/*
 * Creates and holds typed references to a settings layout rooted at a ConstraintLayout, with one
 * save button and three switches. It follows the same path as the overview binding: inflate builds
 * the tree without attaching it, optionally adds it to the parent, then bind finds each child by
 * id and hands them to the private constructor.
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

public final class FragmentPersonalOverviewSettingsBinding implements ViewBinding {
  /**
   * Also what getRoot returns; bind casts the view it was given into this field, so that view must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final SwitchMaterial showMessages;

  @NonNull
  public final SwitchMaterial showReport;

  @NonNull
  public final SwitchMaterial showShifts;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private FragmentPersonalOverviewSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton save, @NonNull SwitchMaterial showMessages,
      @NonNull SwitchMaterial showReport, @NonNull SwitchMaterial showShifts) {
    this.rootView = rootView;
    this.save = save;
    this.showMessages = showMessages;
    this.showReport = showReport;
    this.showShifts = showShifts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalOverviewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalOverviewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned root is the layout's own root; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_personal_overview_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalOverviewSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Breaking out skips the return and reaches the throw, with id naming the first of save,
    // show_messages, show_report and show_shifts that was not found.
    missingId: {
      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.show_messages;
      SwitchMaterial showMessages = ViewBindings.findChildViewById(rootView, id);
      if (showMessages == null) {
        break missingId;
      }

      id = R.id.show_report;
      SwitchMaterial showReport = ViewBindings.findChildViewById(rootView, id);
      if (showReport == null) {
        break missingId;
      }

      id = R.id.show_shifts;
      SwitchMaterial showShifts = ViewBindings.findChildViewById(rootView, id);
      if (showShifts == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a wrong root class surfaces as
      // ClassCastException rather than a missing-view message.
      return new FragmentPersonalOverviewSettingsBinding((ConstraintLayout) rootView, save,
          showMessages, showReport, showShifts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
