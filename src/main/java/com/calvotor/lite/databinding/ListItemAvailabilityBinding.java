/*
 * Binds the availability list row, a ConstraintLayout with an add image, a LinearLayout holding
 * the availability entries, and day-of-month and day-of-week texts. Callers inflate the row or
 * bind an existing root; either way bind resolves the four children by ID. A missing child makes
 * bind throw with that child's resource name, so a returned binding has every field set.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calvotor.lite.R;

public final class ListItemAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout availability;

  @NonNull
  public final MaterialTextView dayOfMonth;

  @NonNull
  public final TextView dayOfWeek;

  private ListItemAvailabilityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull LinearLayout availability, @NonNull MaterialTextView dayOfMonth,
      @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.add = add;
    this.availability = availability;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself, with parent used only for its layout
    // params.
    View root = inflater.inflate(R.layout.list_item_availability, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAvailabilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view in the order
    // add, availability, day_of_month, dayOfWeek.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.availability;
      // availability is bound only as a container; child views added to it are not tracked by this
      // binding.
      LinearLayout availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.day_of_month;
      MaterialTextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      // This ID uses camel case while day_of_month above uses underscores; each lookup must match
      // the layout's spelling exactly or bind throws.
      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ListItemAvailabilityBinding((ConstraintLayout) rootView, add, availability,
          dayOfMonth, dayOfWeek);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
