/*
 * Binds the three views of the add-file layout, two text views and an image, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each id in order and
 * either builds the binding or throws a NullPointerException naming the first missing id.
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

import com.calvotor.lite.R;

public final class FragmentCalendarEventAddFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView image;

  /**
   * Only reached from bind once accept, cancel and image have all been found, so none of the
   * fields is ever null.
   */
  private FragmentCalendarEventAddFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accept, @NonNull TextView cancel, @NonNull ImageView image) {
    this.rootView = rootView;
    this.accept = accept;
    this.cancel = cancel;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout parameters are not applied until the view is
    // added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent, if any, only supplies
    // layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_calendar_event_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventAddFileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // With the order accept, cancel, image, a layout missing both cancel and image reports only
    // cancel.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after every
      // lookup has passed.
      return new FragmentCalendarEventAddFileBinding((ConstraintLayout) rootView, accept, cancel,
          image);
    }
    // The name comes back in package:id/entry form, ending in id/accept when accept is the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
