/*
 * Binds the add-file bottom sheet once and exposes its four text rows as public final fields.
 * inflate builds the layout and delegates to bind, which looks up record_video, select_file,
 * select_photo and take_photo in that order; the first one missing ends the search with a
 * NullPointerException naming it, so a binding only exists with all four found.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Typed references to the views of bottom_dialog_add_file: the rows to take a photo, record a video, pick a photo or pick a file.
 */
public final class BottomDialogAddFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordVideo;

  @NonNull
  public final TextView selectFile;

  @NonNull
  public final TextView selectPhoto;

  @NonNull
  public final TextView takePhoto;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private BottomDialogAddFileBinding(@NonNull LinearLayout rootView, @NonNull TextView recordVideo, @NonNull TextView selectFile, @NonNull TextView selectPhoto, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.recordVideo = recordVideo;
    this.selectFile = selectFile;
    this.selectPhoto = selectPhoto;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAddFileBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.record_video;
      // Returns null rather than throwing when the ID is not below the root, which the check after
      // it turns into a break.
      TextView recordVideo = ViewBindings.findChildViewById(rootView, id);
      if (recordVideo == null) {
        break missingId;
      }

      id = R.id.select_file;
      TextView selectFile = ViewBindings.findChildViewById(rootView, id);
      if (selectFile == null) {
        break missingId;
      }

      id = R.id.select_photo;
      TextView selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new BottomDialogAddFileBinding((LinearLayout) rootView, recordVideo, selectFile, selectPhoto, takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
