/*
 * Wraps a header row with an ImageView and two TextViews under a LinearLayout root. inflate builds
 * the tree, and bind looks up expand_arrow, key and value in that order, building the instance
 * only if all three exist and otherwise throwing with the first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Typed references to the views of list_item_header_with_counter: a header row with a counter and an expand arrow.
 */
public final class ListItemHeaderWithCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value;

  /**
   * Private; bind is its only caller, so the fields are set once from views that have already been
   * checked.
   */
  private ListItemHeaderWithCounterBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandArrow, @NonNull TextView key, @NonNull TextView value) {
    this.rootView = rootView;
    this.expandArrow = expandArrow;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHeaderWithCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHeaderWithCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent used only for LayoutParams; a true
    // attachToParent then calls addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.list_item_header_with_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHeaderWithCounterBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.expand_arrow;
      // Assigning to ImageView means a view of another class with this id throws
      // ClassCastException here.
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ListItemHeaderWithCounterBinding((LinearLayout) rootView, expandArrow, key, value);
    }
    // With expand_arrow present and key missing, id is R.id.key here even if value is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
