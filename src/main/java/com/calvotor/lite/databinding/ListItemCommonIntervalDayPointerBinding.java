/*
 * Binds the day pointer row layout, a ConstraintLayout with two TextViews and an ImageView, to
 * final fields. Inflating goes through the two inflate overloads, which both end in bind. bind
 * checks each child by ID in order and throws on the first one that cannot be found, so a returned
 * binding always has every field set.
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

public final class ListItemCommonIntervalDayPointerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final ImageView image;

  private ListItemCommonIntervalDayPointerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView day, @NonNull TextView dayOfWeek, @NonNull ImageView image) {
    this.rootView = rootView;
    this.day = day;
    this.dayOfWeek = dayOfWeek;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommonIntervalDayPointerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommonIntervalDayPointerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and addView below needs it
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_common_interval_day_pointer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommonIntervalDayPointerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being searched for. If day is found but dayOfWeek is not, control leaves
    // the block with id set to R.id.dayOfWeek, and the message names that resource.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both the text views and the image were found; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new ListItemCommonIntervalDayPointerBinding((ConstraintLayout) rootView, day,
          dayOfWeek, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
