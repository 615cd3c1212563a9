/*
 * Binds the file-preview layout: image and text views for navigation, download and preview states,
 * plus a nested binding for an included progress layout, all under a FrameLayout root. Each
 * inflate overload inflates without attaching, optionally adds the root to the parent, then calls
 * bind. bind resolves the nine ids in order and fails on the first missing one with a
 * NullPointerException naming it. Instances exist only through bind, so every field is set once
 * and never null.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentCalendarEventFilePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cantOpenForPreview;

  @NonNull
  public final ImageView cantSeeFileImage;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView downloadFile;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  /**
   * Holds the nested binding for the included progress layout rather than its root view.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView title;

  private FragmentCalendarEventFilePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull TextView cantOpenForPreview,
      @NonNull ImageView cantSeeFileImage, @NonNull ImageView download,
      @NonNull TextView downloadFile, @NonNull TextView header, @NonNull ImageView image,
      @NonNull ProgressLayoutBinding progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cantOpenForPreview = cantOpenForPreview;
    this.cantSeeFileImage = cantSeeFileImage;
    this.download = download;
    this.downloadFile = downloadFile;
    this.header = header;
    this.image = image;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the preview layout's root; attaching, when asked,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_event_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventFilePreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run back, cant_open_for_preview, cant_see_file_image, download, download_file,
    // header, image, progress, title; when several are missing, only the earliest in this order is
    // named.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case fields, here cant_open_for_preview to cantOpenForPreview.
      id = R.id.cant_open_for_preview;
      TextView cantOpenForPreview = ViewBindings.findChildViewById(rootView, id);
      if (cantOpenForPreview == null) {
        break missingId;
      }

      id = R.id.cant_see_file_image;
      ImageView cantSeeFileImage = ViewBindings.findChildViewById(rootView, id);
      if (cantSeeFileImage == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_file;
      TextView downloadFile = ViewBindings.findChildViewById(rootView, id);
      if (downloadFile == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Both image and cantSeeFileImage are ImageView; a view with either id that is some other
      // type throws ClassCastException at its assignment.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a plain View, since its type is whatever the included layout's root is, and then
      // wrapped by ProgressLayoutBinding.bind.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates before title is checked.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows as ClassCastException only when every
      // view is present.
      return new FragmentCalendarEventFilePreviewBinding((FrameLayout) rootView, back,
          cantOpenForPreview, cantSeeFileImage, download, downloadFile, header, image,
          binding_progress, title);
    }
    // Gives a name such as package:id/download_file for the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
