/*
 * Binds the onboarding-select list row: a ConstraintLayout root holding two TextViews, a
 * LeftCropRoundedImageView and an ImageView. Either inflate overload creates the views from the
 * layout resource and passes the root to bind. bind looks up each required child by id and builds
 * the binding once all are found. A missing child ends in a NullPointerException naming its
 * resource, and a root of another type ends in a ClassCastException.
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
import com.calvotor.lite.view.common.LeftCropRoundedImageView;

public final class ListItemOnboardingSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additional;

  @NonNull
  public final TextView country;

  @NonNull
  public final LeftCropRoundedImageView flag;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView selected;

  private ListItemOnboardingSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additional, @NonNull TextView country,
      @NonNull LeftCropRoundedImageView flag, @NonNull ConstraintLayout item,
      @NonNull ImageView selected) {
    this.rootView = rootView;
    this.additional = additional;
    this.country = country;
    this.flag = flag;
    this.item = item;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_onboarding_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves id naming the
    // first child not found. Lookups run in the order additional, country, flag, selected.
    missingId: {
      id = R.id.additional;
      TextView additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.flag;
      LeftCropRoundedImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // Not a lookup: this cast cannot yield null, only a ClassCastException for a root that isn't
      // a ConstraintLayout.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new ListItemOnboardingSelectBinding((ConstraintLayout) rootView, additional, country,
          flag, item, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
