/*
 * Binds the accept/decline list row, a ConstraintLayout with two image buttons, a header text, a
 * reviewer text and a ChipGroup of skills. Callers either inflate the row, optionally attaching it
 * to a parent, or bind a root they already hold. Both paths end in bind, which resolves all five
 * children by ID and throws naming the first one it cannot find. The fields are final and set once
 * in the private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.calvotor.lite.R;

public final class ListItemAcceptDeclineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accept;

  @NonNull
  public final ImageButton decline;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView reviewer;

  @NonNull
  public final ChipGroup skills;

  private ListItemAcceptDeclineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accept, @NonNull ImageButton decline, @NonNull TextView header,
      @NonNull TextView reviewer, @NonNull ChipGroup skills) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
    this.header = header;
    this.reviewer = reviewer;
    this.skills = skills;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAcceptDeclineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAcceptDeclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the row itself and parent only
    // provides layout params for it.
    View root = inflater.inflate(R.layout.list_item_accept_decline, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAcceptDeclineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order (accept, decline, header, reviewer, skills), and id is updated
    // before each one, so a break reports exactly the first missing child.
    missingId: {
      id = R.id.accept;
      ImageButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      ImageButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reviewer;
      TextView reviewer = ViewBindings.findChildViewById(rootView, id);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.skills;
      // The ChipGroup is only located here; any chips inside it are not bound and must be added or
      // read by the caller.
      ChipGroup skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ListItemAcceptDeclineBinding((ConstraintLayout) rootView, accept, decline, header,
          reviewer, skills);
    }
    // The numeric ID is mapped to its resource name so the message identifies the missing view
    // instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
