/*
 * Binds the fragment_about_app layout to typed view references. Either inflate overload builds the
 * view tree and passes its root to bind, which looks up each required view by ID and returns a
 * binding holding them, or throws naming the first ID it could not find. The included progress
 * layout is held as its own binding.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Typed references for fragment_about_app: the version line, the three links and the included progress.
 */
public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView openSite;

  @NonNull
  public final TextView privacy;

  /**
   * Built in bind by passing the view found under R.id.progress to ProgressLayoutBinding.bind.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView reportError;

  @NonNull
  public final TextView version;

  private FragmentAboutAppBinding(@NonNull FrameLayout rootView, @NonNull TextView openSite, @NonNull TextView privacy, @NonNull ProgressLayoutBinding progress, @NonNull TextView reportError, @NonNull TextView version) {
    this.rootView = rootView;
    this.openSite = openSite;
    this.privacy = privacy;
    this.progress = progress;
    this.reportError = reportError;
    this.version = version;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach stays false here so the parent only supplies layout params; if attachToRoot is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first view not found, so if privacy and version are both absent the
    // message names privacy.
    missingId: {
      id = R.id.open_site;
      TextView openSite = ViewBindings.findChildViewById(rootView, id);
      if (openSite == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // An exception from binding the included layout propagates, so report_error and version are
      // then never checked.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.report_error;
      TextView reportError = ViewBindings.findChildViewById(rootView, id);
      if (reportError == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentAboutAppBinding((FrameLayout) rootView, openSite, privacy, binding_progress, reportError, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
