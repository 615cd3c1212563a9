/*
 * Binds the fragment_server_connection layout to typed references for its nine required child
 * views under a ConstraintLayout root. inflate produces the tree and passes it to bind. bind looks
 * up each view in a fixed order, returning a fully populated holder or throwing with the resource
 * name of the first missing ID. getRoot returns the root that bind was given.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvotor.lite.R;

/**
 * Instances never change: every view reference is final and set only through the private
 * constructor called by bind.
 */
public final class FragmentServerConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cloudCheck;

  @NonNull
  public final TextView cloudText;

  @NonNull
  public final TextInputLayout connectStringEdit;

  /**
   * Typed as TextInputEditText, while connectStringEdit is a TextInputLayout; bind checks each ID
   * separately, so both must exist for binding to succeed.
   */
  @NonNull
  public final TextInputEditText manualTestUrlInput;

  @NonNull
  public final ImageView otherCheck;

  @NonNull
  public final TextView otherText;

  /**
   * Required like every other view here; bind has no optional views, so a layout without
   * progress_bar cannot be bound.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView testConnection;

  private FragmentServerConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cloudCheck, @NonNull TextView cloudText,
      @NonNull TextInputLayout connectStringEdit, @NonNull TextInputEditText manualTestUrlInput,
      @NonNull ImageView otherCheck, @NonNull TextView otherText, @NonNull ProgressBar progressBar,
      @NonNull TextView save, @NonNull TextView testConnection) {
    this.rootView = rootView;
    this.cloudCheck = cloudCheck;
    this.cloudText = cloudText;
    this.connectStringEdit = connectStringEdit;
    this.manualTestUrlInput = manualTestUrlInput;
    this.otherCheck = otherCheck;
    this.otherText = otherText;
    this.progressBar = progressBar;
    this.save = save;
    this.testConnection = testConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater hands back this layout's root for bind; attaching,
    // if requested, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_server_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return; id keeps the ID
    // that failed, so the exception below can name it.
    missingId: {
      // Lookups follow field order. With cloud_check and save both absent, the first lookup
      // already fails, so only cloud_check is reported.
      id = R.id.cloud_check;
      ImageView cloudCheck = ViewBindings.findChildViewById(rootView, id);
      if (cloudCheck == null) {
        break missingId;
      }

      id = R.id.cloud_text;
      TextView cloudText = ViewBindings.findChildViewById(rootView, id);
      if (cloudText == null) {
        break missingId;
      }

      id = R.id.connect_string_edit;
      TextInputLayout connectStringEdit = ViewBindings.findChildViewById(rootView, id);
      if (connectStringEdit == null) {
        break missingId;
      }

      id = R.id.manualTestUrlInput;
      TextInputEditText manualTestUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (manualTestUrlInput == null) {
        break missingId;
      }

      id = R.id.other_check;
      ImageView otherCheck = ViewBindings.findChildViewById(rootView, id);
      if (otherCheck == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.testConnection;
      TextView testConnection = ViewBindings.findChildViewById(rootView, id);
      if (testConnection == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all nine lookups succeed.
      return new FragmentServerConnectionBinding((ConstraintLayout) rootView, cloudCheck, cloudText,
          connectStringEdit, manualTestUrlInput, otherCheck, otherText, progressBar, save,
          testConnection);
    }
    // getResourceName maps the integer ID to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
