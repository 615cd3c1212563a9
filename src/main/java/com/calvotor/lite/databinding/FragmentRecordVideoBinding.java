/*
 * Binds fragment_record_video: a ConstraintLayout root holding a camera PreviewView, a record
 * icon, a start label, and an included progress layout wrapped in its own binding. inflate
 * delegates to bind, which looks up preview, progress, record_icon and startRecording in that
 * order. It throws with the name of the first missing id, so every field is set once lookup
 * succeeds.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentRecordVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView preview;

  /**
   * Not a raw view but the nested binding built from the included progress layout, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView startRecording;

  private FragmentRecordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView preview, @NonNull ProgressLayoutBinding progress,
      @NonNull ImageView recordIcon, @NonNull TextView startRecording) {
    this.rootView = rootView;
    this.preview = preview;
    this.progress = progress;
    this.recordIcon = recordIcon;
    this.startRecording = startRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater uses the parent only for layout
   * params and the addView call does the attaching.
   */
  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the view that is missing.
    int id;
    missingId: {
      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // Fetched as a plain View and null-checked before being wrapped, so a missing include is
      // reported with R.id.progress like every other view.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Only a view already found is handed to ProgressLayoutBinding.bind, which turns the include
      // into the nested binding stored in the progress field.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.startRecording;
      TextView startRecording = ViewBindings.findChildViewById(rootView, id);
      if (startRecording == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the return type of getRoot; any other class
      // throws ClassCastException here.
      return new FragmentRecordVideoBinding((ConstraintLayout) rootView, preview, binding_progress,
          recordIcon, startRecording);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
