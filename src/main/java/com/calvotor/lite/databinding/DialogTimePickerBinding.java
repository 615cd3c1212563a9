/*
 * Binds dialog_time_picker and keeps its accept button, close icon and hours and minutes input
 * fields as public final fields. inflate builds the layout and hands it to bind, which fetches
 * accept, close, hours and minutes in that order; the first one not found stops the search, and
 * its resource name goes into a NullPointerException, so a binding is only returned with all four.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.calvotor.lite.R;

/**
 * Typed references to the views of dialog_time_picker: the two-digit hour and minute fields and the close and accept controls.
 */
public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText hours;

  @NonNull
  public final EditText minutes;

  private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton accept, @NonNull ImageView close, @NonNull EditText hours, @NonNull EditText minutes) {
    this.rootView = rootView;
    this.accept = accept;
    this.close = close;
    this.hours = hours;
    this.minutes = minutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.accept;
      // accept must be a MaterialButton: a view with this ID of another type fails the cast on
      // assignment.
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.hours;
      // hours and minutes are EditText fields; the binding only holds them and reads no text.
      EditText hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minutes;
      EditText minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      // The private constructor is reached only here, after all four lookups succeeded; the root
      // must be a LinearLayout.
      return new DialogTimePickerBinding((LinearLayout) rootView, accept, close, hours, minutes);
    }
    // getResourceName gives the full package:id/entry name, and the message adds it after a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
