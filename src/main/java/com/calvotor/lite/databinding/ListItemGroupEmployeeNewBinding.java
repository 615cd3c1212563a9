/*
 * Wraps a row layout holding nine required views under a LinearLayout root: three RecyclerViews
 * (availabilities, external_list, internal_list), three ImageViews, two TextViews and an inner
 * LinearLayout named item. bind looks the nine ids up one after another and stops at the first
 * null, so the exception names only that view even when several are absent. Both inflate overloads
 * go through bind, so no partially bound instance can be returned.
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

import com.calvotor.lite.R;

/**
 * Typed references to the views of list_item_group_employee_new: a group or employee row with its check box, counter, arrows, availabilities and nested lists.
 */
public final class ListItemGroupEmployeeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView availabilities;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView check;

  @NonNull
  public final RecyclerView externalList;

  @NonNull
  public final RecyclerView internalList;

  /**
   * Found as a descendant, so it is a separate LinearLayout inside rootView, not the root itself.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView text;

  /**
   * Arguments follow the alphabetical order of the field names, matching the lookup order in bind.
   */
  private ListItemGroupEmployeeNewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView availabilities, @NonNull ImageView back, @NonNull TextView badge, @NonNull ImageView check, @NonNull RecyclerView externalList, @NonNull RecyclerView internalList, @NonNull LinearLayout item, @NonNull ImageView right, @NonNull TextView text) {
    this.rootView = rootView;
    this.availabilities = availabilities;
    this.back = back;
    this.badge = badge;
    this.check = check;
    this.externalList = externalList;
    this.internalList = internalList;
    this.item = item;
    this.right = right;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupEmployeeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent LayoutParams; the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupEmployeeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the optional addView below does, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_group_employee_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupEmployeeNewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.availabilities;
      // Each lookup is assigned to a typed local, so a view of another class under the id throws
      // ClassCastException instead of taking the break.
      RecyclerView availabilities = ViewBindings.findChildViewById(rootView, id);
      if (availabilities == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root's LinearLayout cast is the
      // last check that can fail.
      return new ListItemGroupEmployeeNewBinding((LinearLayout) rootView, availabilities, back, badge, check, externalList, internalList, item, right, text);
    }
    // Example: with badge and text both missing, the checks stop at badge, so id holds R.id.badge
    // and text goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
