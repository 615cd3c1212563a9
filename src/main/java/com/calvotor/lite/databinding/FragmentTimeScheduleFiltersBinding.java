/*
 * Gives typed access to the nine child views of the fragment_time_schedule_filters layout under a
 * ConstraintLayout root: one ImageView, five TextViews and three ChipGroups. inflate inflates the
 * layout and hands the tree to bind. bind checks each child by ID, then builds the binding through
 * the private constructor, or throws a NullPointerException naming the first ID it could not find.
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
import com.calvotor.lite.R;

public final class FragmentTimeScheduleFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView labels;

  /**
   * Bound from R.id.list_labels, the same ID constant the administrative schedule binding uses.
   * Each binding searches only the tree it was given, so the shared name does not mix their views.
   */
  @NonNull
  public final ChipGroup listLabels;

  @NonNull
  public final ChipGroup listPositions;

  @NonNull
  public final ChipGroup listSkills;

  @NonNull
  public final TextView positions;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView skills;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentTimeScheduleFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView labels, @NonNull ChipGroup listLabels,
      @NonNull ChipGroup listPositions, @NonNull ChipGroup listSkills, @NonNull TextView positions,
      @NonNull TextView rightButton, @NonNull TextView skills, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.labels = labels;
    this.listLabels = listLabels;
    this.listPositions = listPositions;
    this.listSkills = listSkills;
    this.positions = positions;
    this.rightButton = rightButton;
    this.skills = skills;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeScheduleFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeScheduleFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_time_schedule_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeScheduleFiltersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs here mix styles. back_button, right_button and toolbar_title use underscores, while
      // listPositions and listSkills are camel case; the fields are all camel case.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.labels;
      TextView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.list_labels;
      ChipGroup listLabels = ViewBindings.findChildViewById(rootView, id);
      if (listLabels == null) {
        break missingId;
      }

      id = R.id.listPositions;
      ChipGroup listPositions = ViewBindings.findChildViewById(rootView, id);
      if (listPositions == null) {
        break missingId;
      }

      id = R.id.listSkills;
      ChipGroup listSkills = ViewBindings.findChildViewById(rootView, id);
      if (listSkills == null) {
        break missingId;
      }

      id = R.id.positions;
      TextView positions = ViewBindings.findChildViewById(rootView, id);
      if (positions == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.skills;
      TextView skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only when no child is missing.
      return new FragmentTimeScheduleFiltersBinding((ConstraintLayout) rootView, backButton, labels, listLabels, listPositions, listSkills, positions, rightButton, skills, toolbarTitle);
    }
    // Only a break reaches this line. If back_button and skills were both absent, the message
    // would name back_button, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
