/*
 * Binds the newer confirmation row layout, whose ConstraintLayout root holds an image, two
 * TextViews and a Guideline, to final fields. Both inflate overloads create the row from its
 * resource and then call bind. bind resolves children by ID in order and throws on the first one
 * that is missing. The container field is not searched for at all; it is the root itself, so
 * container and getRoot return the same view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemConfirmationNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView time;

  private ListItemConfirmationNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull Guideline guidelineCenter, @NonNull TextView time) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.description = description;
    this.guidelineCenter = guidelineCenter;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConfirmationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConfirmationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually below, so a true value needs a non-null parent; the
    // parent passed here only informs the layout params.
    View root = inflater.inflate(R.layout.list_item_confirmation_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConfirmationNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root itself is this view, so there is no ID to check and no break path; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      // The Guideline is a required child like the others; if the layout drops it, binding fails
      // with R.id.guideline_center named in the message.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView and container are passed as the same view, cast twice to ConstraintLayout.
      return new ListItemConfirmationNewBinding((ConstraintLayout) rootView, arrow, container,
          description, guidelineCenter, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
