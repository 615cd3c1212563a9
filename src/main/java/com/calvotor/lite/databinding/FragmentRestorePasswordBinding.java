/*
 * Wraps the fragment_restore_password view tree in final typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up five ids in turn and throws on the first that is absent,
 * so a returned instance has every field set. The included progress layout is stored as its own
 * ProgressLayoutBinding rather than as a bare view.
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
 * Typed references to the views of fragment_restore_password. progress wraps an included layout.
 */
public final class FragmentRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final MaterialButton restore;

  /**
   * Only bind calls this private constructor, after null-checking every argument.
   */
  private FragmentRestorePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextInputEditText emailInput, @NonNull TextView errorInfo, @NonNull ProgressLayoutBinding progress, @NonNull MaterialButton restore) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailInput = emailInput;
    this.errorInfo = errorInfo;
    this.progress = progress;
    this.restore = restore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A given parent only provides layout params, and
    // attaching, when asked for, is done manually below; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestorePasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.error_info;
      TextView errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Here the include's id is progress, and the wrapper built from it becomes the progress
      // field.
      ProgressLayoutBinding progressBinding = ProgressLayoutBinding.bind(progress);

      id = R.id.restore;
      MaterialButton restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root element.
      return new FragmentRestorePasswordBinding((ConstraintLayout) rootView, backButton, emailInput, errorInfo, progressBinding, restore);
    }
    // Example: with back_button and email_input present but error_info absent, id still holds
    // R.id.error_info. The exception therefore names com.calvotor.lite:id/error_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
