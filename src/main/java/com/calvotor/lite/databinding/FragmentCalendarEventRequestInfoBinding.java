/*
 * Binds the request-info layout, whose root is itself a NestedScrollView, to five fields: four
 * text views and a RecyclerView. The inflate overloads finish in bind, which resolves eventName,
 * insufficientRights, list, reviewer and status in that order. It throws a NullPointerException
 * naming the first missing id; otherwise the binding holds all five, none null.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentCalendarEventRequestInfoBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the layout's root to the scrolling container
   * itself, so getRoot returns it directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView insufficientRights;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView reviewer;

  @NonNull
  public final TextView status;

  /**
   * Private: bind is the only caller and calls it only once every view has been found.
   */
  private FragmentCalendarEventRequestInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView eventName, @NonNull TextView insufficientRights,
      @NonNull RecyclerView list, @NonNull TextView reviewer, @NonNull TextView status) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.insufficientRights = insufficientRights;
    this.list = list;
    this.reviewer = reviewer;
    this.status = status;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventRequestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout attributes declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventRequestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of the parent; attaching,
    // when requested, happens next and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_calendar_event_request_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventRequestInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // When several ids are missing, the earliest in the sequence below is the one reported and
    // later lookups are skipped.
    missingId: {
      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.insufficientRights;
      TextView insufficientRights = ViewBindings.findChildViewById(rootView, id);
      if (insufficientRights == null) {
        break missingId;
      }

      id = R.id.list;
      // list is also an id in the event-info layout; each lookup searches only under its own root,
      // so the shared id does not clash.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.reviewer;
      TextView reviewer = ViewBindings.findChildViewById(rootView, id);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // If the root is not a NestedScrollView, the cast throws ClassCastException here, after all
      // lookups pass.
      return new FragmentCalendarEventRequestInfoBinding((NestedScrollView) rootView, eventName,
          insufficientRights, list, reviewer, status);
    }
    // Converts the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
