/*
 * Binds fragment_time_clock_current_event to final fields for its event list, buttons, loader,
 * note input, clock texts, map container and refresh container, plus a nested binding for the
 * included start-work layout. inflate creates the views and passes them to bind. bind looks up
 * each required child in a fixed order, builds the nested binding as soon as its root is found,
 * and constructs this object only when every lookup succeeds. A missing view ends in a
 * NullPointerException that names the first id that failed, and the fields never change after
 * construction.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvotor.lite.R;

/**
 * Binding for fragment_time_clock_current_event. The map itself is a child fragment
 * (R.id.map_fragment) found through the child fragment manager, so it has no field here.
 */
public final class FragmentTimeClockCurrentEventBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView eventsList;
  @NonNull
  public final MaterialButton finishEvent;
  @NonNull
  public final ProgressBar loader;
  @NonNull
  public final FrameLayout mapLayout;
  @NonNull
  public final EditText noteEditText;
  @NonNull
  public final TextView noteSent;
  @NonNull
  public final MaterialButton sendNote;
  /**
   * This is not a view but the binding of the included layout, so its children are reached as
   * startWorkView fields rather than by id.
   */
  @NonNull
  public final FragmentTimeClockStartWorkBinding startWorkView;
  @NonNull
  public final SwipeRefreshLayout swipeContainer;
  @NonNull
  public final MaterialButton switchEvent;
  @NonNull
  public final TextView timeClock;
  @NonNull
  public final TextView timeInfo;
  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragmentTimeClockCurrentEventBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView eventsList, @NonNull MaterialButton finishEvent, @NonNull ProgressBar loader, @NonNull FrameLayout mapLayout, @NonNull EditText noteEditText, @NonNull TextView noteSent, @NonNull MaterialButton sendNote, @NonNull FragmentTimeClockStartWorkBinding startWorkView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialButton switchEvent, @NonNull TextView timeClock, @NonNull TextView timeInfo) {
    this.rootView = rootView;
    this.eventsList = eventsList;
    this.finishEvent = finishEvent;
    this.loader = loader;
    this.mapLayout = mapLayout;
    this.noteEditText = noteEditText;
    this.noteSent = noteSent;
    this.sendNote = sendNote;
    this.startWorkView = startWorkView;
    this.swipeContainer = swipeContainer;
    this.switchEvent = switchEvent;
    this.timeClock = timeClock;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeClockCurrentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot turn the root's layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeClockCurrentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked; attachToParent true needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_time_clock_current_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeClockCurrentEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the order of the fields, so if events_list and finish_event are both
      // absent, the message names events_list.
      id = R.id.events_list;
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.finish_event;
      MaterialButton finishEvent = ViewBindings.findChildViewById(rootView, id);
      if (finishEvent == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.note_edit_text;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.note_sent;
      TextView noteSent = ViewBindings.findChildViewById(rootView, id);
      if (noteSent == null) {
        break missingId;
      }

      id = R.id.send_note;
      MaterialButton sendNote = ViewBindings.findChildViewById(rootView, id);
      if (sendNote == null) {
        break missingId;
      }

      id = R.id.start_work_view;
      View startWorkView = ViewBindings.findChildViewById(rootView, id);
      if (startWorkView == null) {
        break missingId;
      }
      // Because the nested binding is built here, before the remaining lookups, any failure inside
      // FragmentTimeClockStartWorkBinding.bind surfaces before swipe_container and the later ids
      // are checked.
      FragmentTimeClockStartWorkBinding binding_startWorkView = FragmentTimeClockStartWorkBinding.bind(startWorkView);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.switch_event;
      MaterialButton switchEvent = ViewBindings.findChildViewById(rootView, id);
      if (switchEvent == null) {
        break missingId;
      }

      id = R.id.time_clock;
      TextView timeClock = ViewBindings.findChildViewById(rootView, id);
      if (timeClock == null) {
        break missingId;
      }

      id = R.id.time_info;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentTimeClockCurrentEventBinding((ConstraintLayout) rootView, eventsList, finishEvent, loader, mapLayout, noteEditText, noteSent, sendNote, binding_startWorkView, swipeContainer, switchEvent, timeClock, timeInfo);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
