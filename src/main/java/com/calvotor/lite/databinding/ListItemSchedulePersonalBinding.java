/*
 * Holds typed references to the nine children of the list_item_schedule_personal layout: a
 * ConstraintLayout containing a Barrier, five TextViews and three ImageViews. Either inflate
 * overload produces the view tree and calls bind, and bind can also be used on a view inflated
 * elsewhere. bind resolves the children one by one in a fixed order and gives up at the first
 * absent id, so a constructed object has all nine fields non-null.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemSchedulePersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, but it is bound like the other children and must be
   * present, or bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final TextView differentLocation;

  @NonNull
  public final ImageView hand;

  /**
   * Typed as a TextView, so the lookup accepts any TextView subclass under request_button.
   */
  @NonNull
  public final TextView requestButton;

  @NonNull
  public final TextView skill;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView topText;

  private ListItemSchedulePersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView bottomText,
      @NonNull ImageView descriptionImage, @NonNull TextView differentLocation,
      @NonNull ImageView hand, @NonNull TextView requestButton, @NonNull TextView skill,
      @NonNull ImageView status, @NonNull TextView topText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomText = bottomText;
    this.descriptionImage = descriptionImage;
    this.differentLocation = differentLocation;
    this.hand = hand;
    this.requestButton = requestButton;
    this.skill = skill;
    this.status = status;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSchedulePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSchedulePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; the inflater does not attach it, and
    // addView below does, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_schedule_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSchedulePersonalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; with barrier, bottom_text and description_image found but
    // different_location absent, the break leaves id at R.id.different_location, and the exception
    // names that entry.
    missingId: {
      id = R.id.barrier;
      // A view with this id that is not a Barrier fails the implicit cast with ClassCastException
      // instead of being reported as missing.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.description_image;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.different_location;
      TextView differentLocation = ViewBindings.findChildViewById(rootView, id);
      if (differentLocation == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.request_button;
      TextView requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.skill;
      TextView skill = ViewBindings.findChildViewById(rootView, id);
      if (skill == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // All nine lookups have succeeded; the only remaining check is that the root is a
      // ConstraintLayout.
      return new ListItemSchedulePersonalBinding((ConstraintLayout) rootView, barrier, bottomText,
          descriptionImage, differentLocation, hand, requestButton, skill, status, topText);
    }
    // Turns the integer id into its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
