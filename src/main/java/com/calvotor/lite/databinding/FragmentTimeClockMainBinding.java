/*
 * Binds the views of the fragment_time_clock_main layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up seven required children by id
 * and passes them, with the root, to the private constructor. bind can also be called on its own
 * with a root inflated elsewhere. The resulting object only holds references that are set once and
 * never change, and getRoot returns the top ConstraintLayout so a caller can install it as
 * content.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvotor.lite.R;

/**
 * Holds the root and seven child views of the layout. Instances can only be made through bind,
 * because the constructor is private, so every public field is non-null once an instance exists.
 */
public final class FragmentTimeClockMainBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialButton commonIntervalsFragment;

  @NonNull
  public final MaterialButtonToggleGroup switcher;

  @NonNull
  public final MaterialButton timeClockCurrentEventFragment;

  @NonNull
  public final MaterialButton timeClockMyFragment;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only stores the references and does no null checks, because bind has already proved that each
   * view is present.
   */
  private FragmentTimeClockMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull MaterialButton commonIntervalsFragment, @NonNull MaterialButtonToggleGroup switcher,
      @NonNull MaterialButton timeClockCurrentEventFragment,
      @NonNull MaterialButton timeClockMyFragment, @NonNull TextView title,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.commonIntervalsFragment = commonIntervalsFragment;
    this.switcher = switcher;
    this.timeClockCurrentEventFragment = timeClockCurrentEventFragment;
    this.timeClockMyFragment = timeClockMyFragment;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeClockMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeClockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself. When parent is given, it
    // only supplies the root's layout params, and the attaching is done below.
    View root = inflater.inflate(R.layout.fragment_time_clock_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeClockMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the reported id is the
      // earliest one here. For example, a layout missing both title and toolbar reports title.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.commonIntervalsFragment;
      MaterialButton commonIntervalsFragment = ViewBindings.findChildViewById(rootView, id);
      if (commonIntervalsFragment == null) {
        break missingId;
      }

      id = R.id.switcher;
      MaterialButtonToggleGroup switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.timeClockCurrentEventFragment;
      MaterialButton timeClockCurrentEventFragment = ViewBindings.findChildViewById(rootView, id);
      if (timeClockCurrentEventFragment == null) {
        break missingId;
      }

      id = R.id.timeClockMyFragment;
      MaterialButton timeClockMyFragment = ViewBindings.findChildViewById(rootView, id);
      if (timeClockMyFragment == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentTimeClockMainBinding((ConstraintLayout) rootView, arrow,
          commonIntervalsFragment, switcher, timeClockCurrentEventFragment, timeClockMyFragment,
          title, toolbar);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. Its resource
    // name makes the message readable, for example one ending in id/arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
