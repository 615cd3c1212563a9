/*
 * Holds typed references to the views of the list_item_request layout: a ConstraintLayout root
 * with four TextViews and one ImageView. Callers get an instance from either inflate overload,
 * which inflates the layout and passes the root to bind, or they call bind directly on a view that
 * is already inflated. bind looks up each child by id in a fixed order and throws as soon as one
 * is absent, so every constructed instance has all five child fields set.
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

import com.calvotor.lite.R;

public final class ListItemRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView skill;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final ImageView type;

  private ListItemRequestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView skill, @NonNull TextView status, @NonNull TextView subHeader,
      @NonNull ImageView type) {
    this.rootView = rootView;
    this.header = header;
    this.skill = skill;
    this.status = status;
    this.subHeader = subHeader;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it holds the first id that was not found;
    // e.g. with header and skill present but status absent, the exception names the status id.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.skill;
      TextView skill = ViewBindings.findChildViewById(rootView, id);
      if (skill == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ListItemRequestBinding((ConstraintLayout) rootView, header, skill, status,
          subHeader, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
