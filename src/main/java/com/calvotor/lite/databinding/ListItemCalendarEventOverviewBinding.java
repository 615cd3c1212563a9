/*
 * Binds the calendar-event overview row, a ConstraintLayout with event-name, header and sub-header
 * texts. Callers inflate the row or bind a root they already hold, and both routes end in bind.
 * bind locates the three texts by ID, throws with the missing ID's name if any is absent, and
 * otherwise stores them in final fields of a new binding.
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

public final class ListItemCalendarEventOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subHeader;

  private ListItemCalendarEventOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventName, @NonNull TextView header, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.header = header;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCalendarEventOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCalendarEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, inflate returns the row itself; parent only provides layout params.
    View root = inflater.inflate(R.layout.list_item_calendar_event_overview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCalendarEventOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the first missing view in the
    // order event_name, header, sub_header.
    missingId: {
      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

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

      // Reached only once all three texts were found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ListItemCalendarEventOverviewBinding((ConstraintLayout) rootView, eventName, header,
          subHeader);
    }
    // Converting the ID to its resource name gives the exception a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
