/*
 * Binds the dashboard shift row layout, a ConstraintLayout with text views, an image and a
 * ChipGroup, to typed final fields. The inflate overloads create the row from its resource and
 * hand it to bind. bind resolves eight children by ID in a fixed order and throws on the first one
 * it cannot find. Each field is declared with the exact widget type used in the layout, a
 * MaterialTextView for date and a ChipGroup for skills, so callers can use those type-specific
 * APIs without casting.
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

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.calvotor.lite.R;

public final class ListItemDashboardShiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView current;

  /**
   * Typed as MaterialTextView, not plain TextView, so the layout must use that widget; the lookup
   * in bind assigns to this type.
   */
  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView month;

  /**
   * A ChipGroup, so chips can be added to or removed from it at run time.
   */
  @NonNull
  public final ChipGroup skills;

  private ListItemDashboardShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView current, @NonNull MaterialTextView date, @NonNull TextView dayOfWeek,
      @NonNull ImageView descriptionImage, @NonNull TextView info, @NonNull TextView location,
      @NonNull TextView month, @NonNull ChipGroup skills) {
    this.rootView = rootView;
    this.current = current;
    this.date = date;
    this.dayOfWeek = dayOfWeek;
    this.descriptionImage = descriptionImage;
    this.info = info;
    this.location = location;
    this.month = month;
    this.skills = skills;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDashboardShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDashboardShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_dashboard_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDashboardShiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the child being searched for. For example, if current, date and day_of_week
    // resolve but description_image does not, the block exits with id at R.id.description_image.
    missingId: {
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.description_image;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.skills;
      // findChildViewById is generic, so the result is assigned to ChipGroup; if the view with
      // this ID has another type, the assignment throws ClassCastException.
      ChipGroup skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      // Every child was found; the root must be a ConstraintLayout for this cast.
      return new ListItemDashboardShiftBinding((ConstraintLayout) rootView, current, date, dayOfWeek,
          descriptionImage, info, location, month, skills);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
