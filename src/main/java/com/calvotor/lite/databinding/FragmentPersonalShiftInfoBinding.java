/*
 * Binds the fragment_personal_shift_info layout, whose root is a ConstraintLayout, to eight typed
 * child fields. Both inflate overloads end in bind, which finds each child by id in order. bind
 * calls the private constructor only when every child is present and otherwise throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so the
 * binding reflects the view tree at bind time.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentPersonalShiftInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * A ConstraintLayout helper that is still a View, so it is looked up and required like the
   * visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView reviewer;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView shiftName;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView status;

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private FragmentPersonalShiftInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull Barrier barrier, @NonNull RecyclerView list,
      @NonNull TextView reviewer, @NonNull NestedScrollView scroll, @NonNull TextView shiftName,
      @NonNull TextView state, @NonNull TextView status) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.list = list;
    this.reviewer = reviewer;
    this.scroll = scroll;
    this.shiftName = shiftName;
    this.state = state;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalShiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalShiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done by the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_shift_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups mix snake_case and camelCase ids such as action_button and shiftName. Each must match
   * the layout's id exactly, or bind throws.
   */
  @NonNull
  public static FragmentPersonalShiftInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.reviewer;
      TextView reviewer = ViewBindings.findChildViewById(rootView, id);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shiftName;
      TextView shiftName = ViewBindings.findChildViewById(rootView, id);
      if (shiftName == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentPersonalShiftInfoBinding((ConstraintLayout) rootView, actionButton,
          barrier, list, reviewer, scroll, shiftName, state, status);
    }
    // id still holds the value set just before the failed lookup. For example, it is R.id.reviewer
    // when the first three views were found but reviewer was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
