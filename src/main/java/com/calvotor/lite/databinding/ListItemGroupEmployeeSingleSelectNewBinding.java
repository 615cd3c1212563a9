/*
 * Wraps a row layout with nine required views under a LinearLayout root: three RecyclerViews, two
 * ImageViews, a Material ChipGroup for skills, a plain View, a TextView and an inner LinearLayout
 * named item. bind checks the ids in field-name order and exits the labeled block at the first
 * null, so only that view is named in the exception. Both inflate overloads end in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import com.calvotor.lite.R;

/**
 * Typed references to the views of list_item_group_employee_single_select_new: a group or employee row for single selection, with skills, availabilities and nested lists.
 */
public final class ListItemGroupEmployeeSingleSelectNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView availabilities;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView externalList;

  @NonNull
  public final RecyclerView internalList;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ChipGroup skills;

  /**
   * Typed as a plain View, so bind accepts any view class under skills_padding_bottom; only its
   * presence is checked.
   */
  @NonNull
  public final View skillsPaddingBottom;

  @NonNull
  public final TextView text;

  /**
   * Private; bind passes the root plus the nine found views, in the same order as the lookups.
   */
  private ListItemGroupEmployeeSingleSelectNewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView availabilities, @NonNull ImageView back, @NonNull RecyclerView externalList, @NonNull RecyclerView internalList, @NonNull LinearLayout item, @NonNull ImageView right, @NonNull ChipGroup skills, @NonNull View skillsPaddingBottom, @NonNull TextView text) {
    this.rootView = rootView;
    this.availabilities = availabilities;
    this.back = back;
    this.externalList = externalList;
    this.internalList = internalList;
    this.item = item;
    this.right = right;
    this.skills = skills;
    this.skillsPaddingBottom = skillsPaddingBottom;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupEmployeeSingleSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is neither attached nor given LayoutParams by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupEmployeeSingleSelectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attaching is done by addView,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_group_employee_single_select_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupEmployeeSingleSelectNewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.availabilities;
      RecyclerView availabilities = ViewBindings.findChildViewById(rootView, id);
      if (availabilities == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.external_list;
      RecyclerView externalList = ViewBindings.findChildViewById(rootView, id);
      if (externalList == null) {
        break missingId;
      }

      id = R.id.internal_list;
      RecyclerView internalList = ViewBindings.findChildViewById(rootView, id);
      if (internalList == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.skills;
      // If the skills id holds a view of some other class, this assignment throws
      // ClassCastException rather than taking the break.
      ChipGroup skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      id = R.id.skills_padding_bottom;
      View skillsPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (skillsPaddingBottom == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes after all nine lookups, so any missing child is
      // reported first.
      return new ListItemGroupEmployeeSingleSelectNewBinding((LinearLayout) rootView, availabilities, back, externalList, internalList, item, right, skills, skillsPaddingBottom, text);
    }
    // Example: if only skills_padding_bottom is absent, the first seven lookups pass, id holds
    // R.id.skills_padding_bottom, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
