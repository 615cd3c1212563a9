/*
 * Binds the event-info layout's five views, a text action, a list, name and status texts and a
 * NestedScrollView, under a ConstraintLayout root. inflate feeds the inflated tree to bind, which
 * checks each id in order and either returns the binding or throws a NullPointerException naming
 * the first id not found.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentCalendarEventInfoBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * bind sets no adapter or layout manager on this list; it only finds it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView status;

  private FragmentCalendarEventInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull RecyclerView list, @NonNull TextView name,
      @NonNull NestedScrollView scroll, @NonNull TextView status) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.list = list;
    this.name = name;
    this.scroll = scroll;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout's own root; a true attachToParent
    // then adds it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_calendar_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Order is action_button, list, name, scroll, status; only the first missing id in that order
    // is reported.
    missingId: {
      // action_button is read into the camel-case field actionButton.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The view must be a NestedScrollView or a subclass; a plain ScrollView with this id throws
      // ClassCastException.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentCalendarEventInfoBinding((ConstraintLayout) rootView, actionButton, list,
          name, scroll, status);
    }
    // Yields a name in package:id/entry form, ending in id/status if that was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
