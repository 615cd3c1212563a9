/*
 * Gives typed access to the views of layout fragment_administrative_shift_info, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one it cannot find,
 * reporting that one by resource name. Only the private constructor stores the views, so an
 * instance exists only after all eleven lookups succeed, and its final fields never change
 * afterwards.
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

public final class FragmentAdministrativeShiftInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blueButton;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView openShift;

  @NonNull
  public final TextView redButton;

  @NonNull
  public final TextView requestCount;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView seenBy;

  @NonNull
  public final TextView selectEmployees;

  @NonNull
  public final TextView shiftName;

  @NonNull
  public final TextView shiftsExchange;

  private FragmentAdministrativeShiftInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blueButton, @NonNull ConstraintLayout buttons, @NonNull RecyclerView list,
      @NonNull TextView openShift, @NonNull TextView redButton, @NonNull TextView requestCount,
      @NonNull NestedScrollView scrollView, @NonNull TextView seenBy,
      @NonNull TextView selectEmployees, @NonNull TextView shiftName,
      @NonNull TextView shiftsExchange) {
    this.rootView = rootView;
    this.blueButton = blueButton;
    this.buttons = buttons;
    this.list = list;
    this.openShift = openShift;
    this.redButton = redButton;
    this.requestCount = requestCount;
    this.scrollView = scrollView;
    this.seenBy = seenBy;
    this.selectEmployees = selectEmployees;
    this.shiftName = shiftName;
    this.shiftsExchange = shiftsExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdministrativeShiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, and nothing
    // is attached, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdministrativeShiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params here. Attaching
    // happens through the explicit addView below, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_administrative_shift_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdministrativeShiftInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. id is assigned before each lookup, so after a break it holds exactly the id that
    // was not found.
    missingId: {
      // Lookups run in this fixed order, so if both blue_button and list are absent, the exception
      // names blue_button.
      id = R.id.blue_button;
      TextView blueButton = ViewBindings.findChildViewById(rootView, id);
      if (blueButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.openShift;
      TextView openShift = ViewBindings.findChildViewById(rootView, id);
      if (openShift == null) {
        break missingId;
      }

      id = R.id.red_button;
      TextView redButton = ViewBindings.findChildViewById(rootView, id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.requestCount;
      TextView requestCount = ViewBindings.findChildViewById(rootView, id);
      if (requestCount == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seenBy;
      TextView seenBy = ViewBindings.findChildViewById(rootView, id);
      if (seenBy == null) {
        break missingId;
      }

      id = R.id.selectEmployees;
      TextView selectEmployees = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployees == null) {
        break missingId;
      }

      id = R.id.shiftName;
      TextView shiftName = ViewBindings.findChildViewById(rootView, id);
      if (shiftName == null) {
        break missingId;
      }

      id = R.id.shiftsExchange;
      TextView shiftsExchange = ViewBindings.findChildViewById(rootView, id);
      if (shiftsExchange == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentAdministrativeShiftInfoBinding((ConstraintLayout) rootView, blueButton,
          buttons, list, openShift, redButton, requestCount, scrollView, seenBy, selectEmployees,
          shiftName, shiftsExchange);
    }
    // getResourceName turns the int id into its full package:id/entry name, so a missing shiftName
    // view gives a message ending in id/shiftName rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
