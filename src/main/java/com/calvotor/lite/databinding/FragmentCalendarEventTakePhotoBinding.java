/*
 * Binds the take-photo layout: a text action view, a CameraX PreviewView and a nested progress
 * binding under a FrameLayout root. Inflation always ends in bind, which resolves action_button,
 * preview and progress in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentCalendarEventTakePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * Camera preview surface; bind only finds it and attaches no camera use case.
   */
  @NonNull
  public final PreviewView preview;

  /**
   * Nested binding built from the included progress layout's root, not that root view.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  private FragmentCalendarEventTakePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionButton, @NonNull PreviewView preview,
      @NonNull ProgressLayoutBinding progress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.preview = preview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root rather than the parent; a true attachToParent adds it afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_event_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventTakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // action_button is also an id in the event-info layout; the lookup is confined to this root,
      // so the two do not interfere.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      // Any root type is accepted for the included layout, since it is read as a View and handed
      // to ProgressLayoutBinding.bind.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      // Reached after all three lookups and the nested bind succeed; a root that is not a
      // FrameLayout throws ClassCastException.
      return new FragmentCalendarEventTakePhotoBinding((FrameLayout) rootView, actionButton, preview,
          binding_progress);
    }
    // Produces a package:id/entry name, ending in id/preview if the preview was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
