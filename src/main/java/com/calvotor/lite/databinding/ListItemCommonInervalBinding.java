/*
 * Binds the interval row layout, a ConstraintLayout with five TextViews and one ImageView, to
 * typed final fields that stay fixed for the object's lifetime. The inflate overloads create the
 * row from its layout resource and pass it to bind. bind looks the six children up in a fixed
 * order and constructs the binding only if all of them exist; otherwise it throws, naming the
 * first ID that could not be found. getRoot hands back the same root view that bind received.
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

public final class ListItemCommonInervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accessEventName;

  @NonNull
  public final TextView contour;

  @NonNull
  public final ImageView eventColor;

  @NonNull
  public final TextView interval;

  @NonNull
  public final TextView isActive;

  @NonNull
  public final TextView type;

  private ListItemCommonInervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessEventName, @NonNull TextView contour, @NonNull ImageView eventColor,
      @NonNull TextView interval, @NonNull TextView isActive, @NonNull TextView type) {
    this.rootView = rootView;
    this.accessEventName = accessEventName;
    this.contour = contour;
    this.eventColor = eventColor;
    this.interval = interval;
    this.isActive = isActive;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommonInervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommonInervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params,
    // and the manual addView below does the attaching, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_common_inerval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommonInervalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if
    // access_event_name and contour are found but event_color is not, the break leaves id at
    // R.id.event_color, and that is the name reported.
    missingId: {
      id = R.id.access_event_name;
      TextView accessEventName = ViewBindings.findChildViewById(rootView, id);
      if (accessEventName == null) {
        break missingId;
      }

      id = R.id.contour;
      TextView contour = ViewBindings.findChildViewById(rootView, id);
      if (contour == null) {
        break missingId;
      }

      id = R.id.event_color;
      ImageView eventColor = ViewBindings.findChildViewById(rootView, id);
      if (eventColor == null) {
        break missingId;
      }

      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.is_active;
      TextView isActive = ViewBindings.findChildViewById(rootView, id);
      if (isActive == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // All six children were found; the cast assumes the layout root is a ConstraintLayout.
      return new ListItemCommonInervalBinding((ConstraintLayout) rootView, accessEventName,
          contour, eventColor, interval, isActive, type);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // the view. A NullPointerException is thrown even though the cause is a layout that lacks the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
