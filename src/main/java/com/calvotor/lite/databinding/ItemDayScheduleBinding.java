/*
 * Inflates or binds the item_day_schedule layout and keeps its day and dayOfWeek TextViews and its
 * image and mark ImageViews as final fields. Each inflate overload ends in bind, which searches
 * the ConstraintLayout root's children for the four ids in order. bind then builds the instance
 * through the private constructor, or throws a NullPointerException naming the first id not found.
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

public final class ItemDayScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView mark;

  private ItemDayScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull TextView dayOfWeek, @NonNull ImageView image, @NonNull ImageView mark) {
    this.rootView = rootView;
    this.day = day;
    this.dayOfWeek = dayOfWeek;
    this.image = image;
    this.mark = mark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.item_day_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayScheduleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The four lookups go day, dayOfWeek, image, mark; the first null jumps past the constructor
    // with id still set to it.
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
      // The generic lookup casts to ImageView, so a view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after all four children were
      // found.
      return new ItemDayScheduleBinding((ConstraintLayout) rootView, day, dayOfWeek, image, mark);
    }
    // Only the failed id is named, so a fix that restores one child may reveal the next missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
