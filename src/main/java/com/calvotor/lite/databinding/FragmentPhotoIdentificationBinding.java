/*
 * Binds the fragment_photo_identification layout, rooted in a FrameLayout, to ten typed fields,
 * including a camera PreviewView and the binding of an included progress layout. Both inflate
 * overloads end in bind, which looks up each child by id in order. bind wraps the progress view in
 * ProgressLayoutBinding as soon as it is found and builds the object only when nothing is missing.
 * Any missing id stops binding with a NullPointerException.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentPhotoIdentificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView error;

  @NonNull
  public final RelativeLayout errorLayout;

  /**
   * Found by id, so it is a descendant of the root FrameLayout, not the root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView photo;

  /**
   * A CameraX PreviewView that the binding only holds. No camera setup happens here.
   */
  @NonNull
  public final PreviewView preview;

  /**
   * Holds a nested binding rather than the raw view, so callers go through that binding instead of
   * the view found under R.id.progress.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private. bind is its only caller and supplies every argument non-null.
   */
  private FragmentPhotoIdentificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView action, @NonNull ImageView backButton, @NonNull TextView error,
      @NonNull RelativeLayout errorLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView photo, @NonNull PreviewView preview, @NonNull ProgressLayoutBinding progress,
      @NonNull ImageView takePhoto, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.action = action;
    this.backButton = backButton;
    this.error = error;
    this.errorLayout = errorLayout;
    this.mainLayout = mainLayout;
    this.photo = photo;
    this.preview = preview;
    this.progress = progress;
    this.takePhoto = takePhoto;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true, the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_photo_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for error reporting. If both photo and take_photo are absent, the exception
   * names photo because it is checked first.
   */
  @NonNull
  public static FragmentPhotoIdentificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built before take_photo and toolbar_title are checked. If either is missing, this nested
      // binding is dropped along with the exception.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.take_photo;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a FrameLayout.
      return new FragmentPhotoIdentificationBinding((FrameLayout) rootView, action, backButton,
          error, errorLayout, mainLayout, photo, preview, binding_progress, takePhoto, toolbarTitle);
    }
    // Names the first missing view in the exception, e.g. "com.calvotor.lite:id/take_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
