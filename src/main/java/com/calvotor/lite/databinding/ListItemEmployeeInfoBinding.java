/*
 * Wraps a ConstraintLayout row with two required TextViews, header and sub_header. bind casts the
 * root before any lookup, then finds the text views in order and throws naming the first absent
 * one; inflate delivers a new tree to bind.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Binds list_item_employee_info. container and the root are the same ConstraintLayout object.
 */
public final class ListItemEmployeeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subHeader;

  private ListItemEmployeeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView header,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its LayoutParams to the inflated root; attaching happens afterwards
    // through addView.
    View root = inflater.inflate(R.layout.list_item_employee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmployeeInfoBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup; the container step needs no id since casting the root does
    // not search by id.
    int id;
    missingId: {
      // findChildViewById does not match the root itself, so container is taken straight from
      // rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Because the root cast above comes first, a root that is not a ConstraintLayout throws
      // ClassCastException before header or sub_header is looked for.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new ListItemEmployeeInfoBinding((ConstraintLayout) rootView, container, header,
          subHeader);
    }
    // For example, a row with a header but no sub_header reaches here with id set to
    // R.id.sub_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
