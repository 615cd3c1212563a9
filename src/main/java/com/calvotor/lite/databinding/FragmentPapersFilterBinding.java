/*
 * Binds a layout with a ConstraintLayout root that holds two ChipGroups, their two text labels,
 * and toolbar, back and clear controls. Both inflate overloads end in bind, which looks up seven
 * ids in a fixed order and throws naming the first absent one. Fields are public and final, and
 * the root is reached only through getRoot.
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

public final class FragmentPapersFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clearButton;

  /**
   * Only the group is bound; chips inside it get no fields here, so code reading or changing them
   * must go through the group.
   */
  @NonNull
  public final ChipGroup listTypes;

  /**
   * A plain TextView label, required like every other field; bind fails if the layout lacks it.
   */
  @NonNull
  public final TextView positions;

  @NonNull
  public final ChipGroup statusesList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView types;

  private FragmentPapersFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView clearButton, @NonNull ChipGroup listTypes,
      @NonNull TextView positions, @NonNull ChipGroup statusesList,
      @NonNull TextView toolbarTitle, @NonNull TextView types) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.listTypes = listTypes;
    this.positions = positions;
    this.statusesList = statusesList;
    this.toolbarTitle = toolbarTitle;
    this.types = types;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPapersFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static FragmentPapersFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_papers_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast before the constructor throws. Each
   * assignment from findChildViewById also throws ClassCastException if the found view has another
   * type.
   */
  @NonNull
  public static FragmentPapersFilterBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one leaves the block
    // with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.list_types;
      ChipGroup listTypes = ViewBindings.findChildViewById(rootView, id);
      if (listTypes == null) {
        break missingId;
      }

      id = R.id.positions;
      TextView positions = ViewBindings.findChildViewById(rootView, id);
      if (positions == null) {
        break missingId;
      }

      id = R.id.statuses_list;
      ChipGroup statusesList = ViewBindings.findChildViewById(rootView, id);
      if (statusesList == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.types;
      TextView types = ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      // All seven views are non-null at this point, because each null result jumped past this
      // return.
      return new FragmentPapersFilterBinding((ConstraintLayout) rootView, backButton, clearButton,
          listTypes, positions, statusesList, toolbarTitle, types);
    }
    // id names the lookup that failed, because it was set right before that search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
