/*
 * Gives typed access to the fragment_time_schedule_main layout, whose root is a FrameLayout.
 * Besides plain views, it holds a nested FragmentCalendarBinding for the child with ID calendar,
 * so code reaches that part through the binding's fields rather than through a View. inflate
 * creates the tree and calls bind. bind looks up each child, binds the calendar child, and passes
 * everything to the private constructor, or throws a NullPointerException naming the first missing
 * ID.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvotor.lite.R;

public final class FragmentTimeScheduleMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addEvent;

  @NonNull
  public final MaterialButton administrationFragment;

  @NonNull
  public final ImageView arrow;

  /**
   * Holds a binding, not a View. bind builds it by passing the view with ID calendar to
   * FragmentCalendarBinding.bind.
   */
  @NonNull
  public final FragmentCalendarBinding calendar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MaterialButton personalFragment;

  /**
   * Same object as rootView, since bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final FrameLayout swipeContainer;

  @NonNull
  public final MaterialButtonToggleGroup switcher;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTimeScheduleMainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addEvent, @NonNull MaterialButton administrationFragment,
      @NonNull ImageView arrow, @NonNull FragmentCalendarBinding calendar,
      @NonNull ConstraintLayout mainLayout, @NonNull MaterialButton personalFragment,
      @NonNull FrameLayout swipeContainer, @NonNull MaterialButtonToggleGroup switcher,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addEvent = addEvent;
    this.administrationFragment = administrationFragment;
    this.arrow = arrow;
    this.calendar = calendar;
    this.mainLayout = mainLayout;
    this.personalFragment = personalFragment;
    this.swipeContainer = swipeContainer;
    this.switcher = switcher;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeScheduleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeScheduleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_time_schedule_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeScheduleMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_event;
      ImageView addEvent = ViewBindings.findChildViewById(rootView, id);
      if (addEvent == null) {
        break missingId;
      }

      id = R.id.administrationFragment;
      MaterialButton administrationFragment = ViewBindings.findChildViewById(rootView, id);
      if (administrationFragment == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.calendar;
      // Looked up as a plain View because its contents are bound separately. The null check runs
      // before that nested bind, so an absent calendar is reported under this layout's calendar
      // ID.
      View calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }
      // The nested bind runs between the calendar and main_layout lookups, so anything it raises
      // happens before the rest of this layout's children are checked.
      FragmentCalendarBinding calendarBinding = FragmentCalendarBinding.bind(calendar);

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.personalFragment;
      MaterialButton personalFragment = ViewBindings.findChildViewById(rootView, id);
      if (personalFragment == null) {
        break missingId;
      }

      // The root is cast after six lookups and the nested bind. If it is not a FrameLayout, this
      // throws ClassCastException instead of the missing-view error.
      FrameLayout swipeContainer = (FrameLayout) rootView;

      id = R.id.switcher;
      MaterialButtonToggleGroup switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // swipeContainer is passed twice: once as rootView and once as the swipeContainer field.
      return new FragmentTimeScheduleMainBinding(swipeContainer, addEvent, administrationFragment, arrow, calendarBinding, mainLayout, personalFragment, swipeContainer, switcher, title, toolbar);
    }
    // Only a break reaches here, with id holding the last ID tried. For example, if switcher alone
    // is absent, id holds R.id.switcher and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
