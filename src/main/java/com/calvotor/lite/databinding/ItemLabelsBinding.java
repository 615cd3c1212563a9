/*
 * Binds item_labels to its root LinearLayout, a key TextView and a ChipGroup for the labels. bind
 * checks key before labels and creates the unchanging binding only when both are found; otherwise
 * it throws, naming the missing id.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import com.calvotor.lite.R;

/**
 * Typed references to the views of item_labels: a key and its label chips.
 */
public final class ItemLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  /**
   * The binding only holds this reference and never changes the group's children.
   */
  @NonNull
  public final ChipGroup labels;

  private ItemLabelsBinding(@NonNull LinearLayout rootView, @NonNull TextView key, @NonNull ChipGroup labels) {
    this.rootView = rootView;
    this.key = key;
    this.labels = labels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true; that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.labels;
      // The generic lookup takes ChipGroup from the assignment, so a view of another type under
      // this id fails with ClassCastException here.
      ChipGroup labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemLabelsBinding((LinearLayout) rootView, key, labels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
