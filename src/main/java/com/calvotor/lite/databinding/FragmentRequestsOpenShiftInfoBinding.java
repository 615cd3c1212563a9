/*
 * Binds the fragment_requests_open_shift_info layout to typed, final references so screen code can
 * reach its 28 required views without repeated lookups. Control enters through an inflate
 * overload, which inflates the layout and passes its root to bind, or straight into bind for a
 * root inflated elsewhere. bind resolves every view in a fixed order. It then either builds the
 * holder through the private constructor or throws, naming the first ID it could not find. getRoot
 * later returns the same ConstraintLayout that bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.calvotor.lite.R;

/**
 * All fields are final and set once in the constructor, so a binding never follows later changes
 * to the layout; binding a new root means calling bind again.
 */
public final class FragmentRequestsOpenShiftInfoBinding implements ViewBinding {
  /**
   * Private so outside code reaches the root only through getRoot, whose return type narrows the
   * ViewBinding contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addLocationsButton;

  @NonNull
  public final TextView assignEmployee;

  /**
   * Looked up as a plain View, so any view class under this ID satisfies bind; nothing beyond View
   * methods can be used without a cast.
   */
  @NonNull
  public final View assignEmployeePadding;

  @NonNull
  public final TextView cancelShiftsExchange;

  @NonNull
  public final TextView confirmedEmployee;

  @NonNull
  public final TextView confirmedEmployeeTitle;

  @NonNull
  public final TextView confirmedReviewer;

  @NonNull
  public final ChipGroup confirmedSkills;

  @NonNull
  public final ImageView declinedArrow;

  @NonNull
  public final TextView declinedCounter;

  @NonNull
  public final RecyclerView declinedEmployeesList;

  @NonNull
  public final TextView declinedTitle;

  @NonNull
  public final TextView dismissedReviewer;

  @NonNull
  public final TextView insufficientRights;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView nobodyRespondedToTheShift;

  @NonNull
  public final TextView outputPendingDescription;

  @NonNull
  public final ImageView pendingArrow;

  @NonNull
  public final TextView pendingCounter;

  @NonNull
  public final RecyclerView pendingEmployeesList;

  @NonNull
  public final TextView pendingTitle;

  @NonNull
  public final TextView requestLocations;

  @NonNull
  public final TextView requestSentToLocationsTitle;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView shiftName;

  @NonNull
  public final TextView shiftTimeIsOver;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView type;

  /**
   * Private so every instance comes from bind, which has already checked each argument against
   * null; the parameter order matches the field order and the argument list built in bind.
   */
  private FragmentRequestsOpenShiftInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addLocationsButton, @NonNull TextView assignEmployee,
      @NonNull View assignEmployeePadding, @NonNull TextView cancelShiftsExchange,
      @NonNull TextView confirmedEmployee, @NonNull TextView confirmedEmployeeTitle,
      @NonNull TextView confirmedReviewer, @NonNull ChipGroup confirmedSkills,
      @NonNull ImageView declinedArrow, @NonNull TextView declinedCounter,
      @NonNull RecyclerView declinedEmployeesList, @NonNull TextView declinedTitle,
      @NonNull TextView dismissedReviewer, @NonNull TextView insufficientRights,
      @NonNull RecyclerView list, @NonNull TextView nobodyRespondedToTheShift,
      @NonNull TextView outputPendingDescription, @NonNull ImageView pendingArrow,
      @NonNull TextView pendingCounter, @NonNull RecyclerView pendingEmployeesList,
      @NonNull TextView pendingTitle, @NonNull TextView requestLocations,
      @NonNull TextView requestSentToLocationsTitle, @NonNull NestedScrollView scroll,
      @NonNull TextView shiftName, @NonNull TextView shiftTimeIsOver, @NonNull TextView status,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.addLocationsButton = addLocationsButton;
    this.assignEmployee = assignEmployee;
    this.assignEmployeePadding = assignEmployeePadding;
    this.cancelShiftsExchange = cancelShiftsExchange;
    this.confirmedEmployee = confirmedEmployee;
    this.confirmedEmployeeTitle = confirmedEmployeeTitle;
    this.confirmedReviewer = confirmedReviewer;
    this.confirmedSkills = confirmedSkills;
    this.declinedArrow = declinedArrow;
    this.declinedCounter = declinedCounter;
    this.declinedEmployeesList = declinedEmployeesList;
    this.declinedTitle = declinedTitle;
    this.dismissedReviewer = dismissedReviewer;
    this.insufficientRights = insufficientRights;
    this.list = list;
    this.nobodyRespondedToTheShift = nobodyRespondedToTheShift;
    this.outputPendingDescription = outputPendingDescription;
    this.pendingArrow = pendingArrow;
    this.pendingCounter = pendingCounter;
    this.pendingEmployeesList = pendingEmployeesList;
    this.pendingTitle = pendingTitle;
    this.requestLocations = requestLocations;
    this.requestSentToLocationsTitle = requestSentToLocationsTitle;
    this.scroll = scroll;
    this.shiftName = shiftName;
    this.shiftTimeIsOver = shiftTimeIsOver;
    this.status = status;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters declared on the root element have no container to
   * be resolved against; use the three-argument overload when the final parent is known.
   */
  @NonNull
  public static FragmentRequestsOpenShiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static FragmentRequestsOpenShiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // parent, which is what bind needs; parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_requests_open_shift_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required ID is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding all the IDs below, not only one
   * produced by inflate.
   */
  @NonNull
  public static FragmentRequestsOpenShiftInfoBinding bind(@NonNull View rootView) {
    // Records the ID being looked up at each step, so after a failed lookup it still names the
    // view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out, skipping the return and reaching the exception;
    // success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and lookups
      // run in field order, so the first absent ID is the one reported. If only declined_arrow
      // were absent, the first eight lookups succeed, id stays at R.id.declined_arrow, and the
      // message ends in id/declined_arrow.
      id = R.id.addLocationsButton;
      TextView addLocationsButton = ViewBindings.findChildViewById(rootView, id);
      if (addLocationsButton == null) {
        break missingId;
      }

      // Field names are camelCase while some resource IDs are snake_case, as assign_employee here
      // becomes assignEmployee; each lookup must use the resource spelling.
      id = R.id.assign_employee;
      TextView assignEmployee = ViewBindings.findChildViewById(rootView, id);
      if (assignEmployee == null) {
        break missingId;
      }

      id = R.id.assign_employee_padding;
      View assignEmployeePadding = ViewBindings.findChildViewById(rootView, id);
      if (assignEmployeePadding == null) {
        break missingId;
      }

      id = R.id.cancel_shifts_exchange;
      TextView cancelShiftsExchange = ViewBindings.findChildViewById(rootView, id);
      if (cancelShiftsExchange == null) {
        break missingId;
      }

      id = R.id.confirmedEmployee;
      TextView confirmedEmployee = ViewBindings.findChildViewById(rootView, id);
      if (confirmedEmployee == null) {
        break missingId;
      }

      id = R.id.confirmedEmployeeTitle;
      TextView confirmedEmployeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmedEmployeeTitle == null) {
        break missingId;
      }

      id = R.id.confirmedReviewer;
      TextView confirmedReviewer = ViewBindings.findChildViewById(rootView, id);
      if (confirmedReviewer == null) {
        break missingId;
      }

      id = R.id.confirmedSkills;
      // Assigning the result casts it to ChipGroup, so a view of another class under this ID ends
      // in ClassCastException, not the missing-view message.
      ChipGroup confirmedSkills = ViewBindings.findChildViewById(rootView, id);
      if (confirmedSkills == null) {
        break missingId;
      }

      id = R.id.declined_arrow;
      ImageView declinedArrow = ViewBindings.findChildViewById(rootView, id);
      if (declinedArrow == null) {
        break missingId;
      }

      id = R.id.declinedCounter;
      TextView declinedCounter = ViewBindings.findChildViewById(rootView, id);
      if (declinedCounter == null) {
        break missingId;
      }

      id = R.id.declinedEmployeesList;
      RecyclerView declinedEmployeesList = ViewBindings.findChildViewById(rootView, id);
      if (declinedEmployeesList == null) {
        break missingId;
      }

      id = R.id.declinedTitle;
      TextView declinedTitle = ViewBindings.findChildViewById(rootView, id);
      if (declinedTitle == null) {
        break missingId;
      }

      id = R.id.dismissedReviewer;
      TextView dismissedReviewer = ViewBindings.findChildViewById(rootView, id);
      if (dismissedReviewer == null) {
        break missingId;
      }

      id = R.id.insufficientRights;
      TextView insufficientRights = ViewBindings.findChildViewById(rootView, id);
      if (insufficientRights == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nobody_responded_to_the_shift;
      TextView nobodyRespondedToTheShift = ViewBindings.findChildViewById(rootView, id);
      if (nobodyRespondedToTheShift == null) {
        break missingId;
      }

      id = R.id.outputPendingDescription;
      TextView outputPendingDescription = ViewBindings.findChildViewById(rootView, id);
      if (outputPendingDescription == null) {
        break missingId;
      }

      id = R.id.pending_arrow;
      ImageView pendingArrow = ViewBindings.findChildViewById(rootView, id);
      if (pendingArrow == null) {
        break missingId;
      }

      id = R.id.pendingCounter;
      TextView pendingCounter = ViewBindings.findChildViewById(rootView, id);
      if (pendingCounter == null) {
        break missingId;
      }

      id = R.id.pending_employees_list;
      RecyclerView pendingEmployeesList = ViewBindings.findChildViewById(rootView, id);
      if (pendingEmployeesList == null) {
        break missingId;
      }

      id = R.id.pendingTitle;
      TextView pendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingTitle == null) {
        break missingId;
      }

      id = R.id.requestLocations;
      TextView requestLocations = ViewBindings.findChildViewById(rootView, id);
      if (requestLocations == null) {
        break missingId;
      }

      id = R.id.requestSentToLocationsTitle;
      TextView requestSentToLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestSentToLocationsTitle == null) {
        break missingId;
      }

      // scroll is found as a descendant, so this NestedScrollView sits inside the ConstraintLayout
      // root rather than being the root.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shiftName;
      TextView shiftName = ViewBindings.findChildViewById(rootView, id);
      if (shiftName == null) {
        break missingId;
      }

      id = R.id.shiftTimeIsOver;
      TextView shiftTimeIsOver = ViewBindings.findChildViewById(rootView, id);
      if (shiftTimeIsOver == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentRequestsOpenShiftInfoBinding((ConstraintLayout) rootView,
          addLocationsButton, assignEmployee, assignEmployeePadding, cancelShiftsExchange,
          confirmedEmployee, confirmedEmployeeTitle, confirmedReviewer, confirmedSkills,
          declinedArrow, declinedCounter, declinedEmployeesList, declinedTitle, dismissedReviewer,
          insufficientRights, list, nobodyRespondedToTheShift, outputPendingDescription,
          pendingArrow, pendingCounter, pendingEmployeesList, pendingTitle, requestLocations,
          requestSentToLocationsTitle, scroll, shiftName, shiftTimeIsOver, status, type);
    }
    // getResourceName turns the integer into a readable name of the form package:id/entry, so the
    // message shows the layout ID instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a caller gets every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
