/*
 * Holds typed references to the views of the fragment_time_schedule_administrative_schedule
 * layout, so callers can reach them without doing their own lookups. Callers get an instance from
 * inflate, which inflates the layout and passes the new tree to bind, or by calling bind on a tree
 * that is already inflated. bind looks up each required child by resource ID and hands them all to
 * the private constructor, which stores them in public final fields. The ConstraintLayout root is
 * used both as rootView and as scheduleMain. A missing child stops binding with a
 * NullPointerException that names the resource, so no instance is ever built with a null field.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvotor.lite.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls. To point
 * at a newly inflated tree, create a new binding; an existing one cannot be re-aimed.
 */
public final class FragmentTimeScheduleAdministrativeScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip addLunch;

  @NonNull
  public final TextView addShiftType;

  @NonNull
  public final TextView addSkill;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateEndValue;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView dateStartValue;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputEditText descriptionTextEdit;

  @NonNull
  public final TextView employeeTitle;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView labels;

  @NonNull
  public final ChipGroup listLabels;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView lunch;

  @NonNull
  public final SwitchCompat lunchCheck;

  /**
   * bind only looks this RecyclerView up and stores it. Nothing here attaches an adapter or a
   * layout manager, so the caller must do that.
   */
  @NonNull
  public final RecyclerView lunchContent;

  @NonNull
  public final TextView lunchesTitle;

  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final TextView paid;

  @NonNull
  public final CheckBox paidLunch;

  @NonNull
  public final TextView position;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout scheduleMain;

  @NonNull
  public final TextView selectEmployee;

  @NonNull
  public final TextView selectEmployeeButton;

  @NonNull
  public final TextView selectLocationButton;

  @NonNull
  public final TextView selectPosition;

  @NonNull
  public final TextView selectPositionButton;

  @NonNull
  public final TextView selectShiftType;

  @NonNull
  public final TextView selectSkillButton;

  @NonNull
  public final TextView selectedLocation;

  @NonNull
  public final TextView shiftTitle;

  @NonNull
  public final TextView skillTitle;

  @NonNull
  public final TextView strict;

  @NonNull
  public final CheckBox strictLunch;

  @NonNull
  public final TextView timeBoundaries;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeEndValue;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView timeStartValue;

  /**
   * Parameters follow field order, and bind passes its arguments by position. Most of them are
   * TextView, so swapping two adjacent arguments would still compile but would wire the wrong
   * views to the fields.
   */
  private FragmentTimeScheduleAdministrativeScheduleBinding(
      @NonNull ConstraintLayout rootView, @NonNull Chip addLunch, @NonNull TextView addShiftType,
      @NonNull TextView addSkill, @NonNull TextView dateEnd, @NonNull TextView dateEndValue,
      @NonNull TextView dateStart, @NonNull TextView dateStartValue,
      @NonNull TextView description, @NonNull TextInputEditText descriptionTextEdit,
      @NonNull TextView employeeTitle, @NonNull TextView error, @NonNull TextView labels,
      @NonNull ChipGroup listLabels, @NonNull TextView locationTitle, @NonNull TextView lunch,
      @NonNull SwitchCompat lunchCheck, @NonNull RecyclerView lunchContent,
      @NonNull TextView lunchesTitle, @NonNull TextInputLayout outlinedTextField,
      @NonNull TextView paid, @NonNull CheckBox paidLunch, @NonNull TextView position,
      @NonNull ConstraintLayout scheduleMain, @NonNull TextView selectEmployee,
      @NonNull TextView selectEmployeeButton, @NonNull TextView selectLocationButton,
      @NonNull TextView selectPosition, @NonNull TextView selectPositionButton,
      @NonNull TextView selectShiftType, @NonNull TextView selectSkillButton,
      @NonNull TextView selectedLocation, @NonNull TextView shiftTitle, @NonNull TextView skillTitle,
      @NonNull TextView strict, @NonNull CheckBox strictLunch, @NonNull TextView timeBoundaries,
      @NonNull TextView timeEnd, @NonNull TextView timeEndValue, @NonNull TextView timeStart,
      @NonNull TextView timeStartValue) {
    this.rootView = rootView;
    this.addLunch = addLunch;
    this.addShiftType = addShiftType;
    this.addSkill = addSkill;
    this.dateEnd = dateEnd;
    this.dateEndValue = dateEndValue;
    this.dateStart = dateStart;
    this.dateStartValue = dateStartValue;
    this.description = description;
    this.descriptionTextEdit = descriptionTextEdit;
    this.employeeTitle = employeeTitle;
    this.error = error;
    this.labels = labels;
    this.listLabels = listLabels;
    this.locationTitle = locationTitle;
    this.lunch = lunch;
    this.lunchCheck = lunchCheck;
    this.lunchContent = lunchContent;
    this.lunchesTitle = lunchesTitle;
    this.outlinedTextField = outlinedTextField;
    this.paid = paid;
    this.paidLunch = paidLunch;
    this.position = position;
    this.scheduleMain = scheduleMain;
    this.selectEmployee = selectEmployee;
    this.selectEmployeeButton = selectEmployeeButton;
    this.selectLocationButton = selectLocationButton;
    this.selectPosition = selectPosition;
    this.selectPositionButton = selectPositionButton;
    this.selectShiftType = selectShiftType;
    this.selectSkillButton = selectSkillButton;
    this.selectedLocation = selectedLocation;
    this.shiftTitle = shiftTitle;
    this.skillTitle = skillTitle;
    this.strict = strict;
    this.strictLunch = strictLunch;
    this.timeBoundaries = timeBoundaries;
    this.timeEnd = timeEnd;
    this.timeEndValue = timeEndValue;
    this.timeStart = timeStart;
    this.timeStartValue = timeStartValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_time_schedule_administrative_schedule, parent, false);
    // Attaching happens here, after inflation. Passing true requires a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeScheduleAdministrativeScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break leaves the block it still holds the ID
      // that failed. Lookups run in field-name order. For example, if both dateEnd and timeStart
      // are absent, the error names dateEnd's resource because dateEnd is checked first.
      id = R.id.addLunch;
      Chip addLunch = ViewBindings.findChildViewById(rootView, id);
      if (addLunch == null) {
        break missingId;
      }

      id = R.id.addShiftType;
      TextView addShiftType = ViewBindings.findChildViewById(rootView, id);
      if (addShiftType == null) {
        break missingId;
      }

      // The resource ID is add_skill while the field is addSkill. Other IDs here also use
      // underscores (description_text_edit, list_labels, lunch_check), so search the layout XML by
      // ID, not by field name.
      id = R.id.add_skill;
      TextView addSkill = ViewBindings.findChildViewById(rootView, id);
      if (addSkill == null) {
        break missingId;
      }

      id = R.id.dateEnd;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.dateEndValue;
      TextView dateEndValue = ViewBindings.findChildViewById(rootView, id);
      if (dateEndValue == null) {
        break missingId;
      }

      id = R.id.dateStart;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.dateStartValue;
      TextView dateStartValue = ViewBindings.findChildViewById(rootView, id);
      if (dateStartValue == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_text_edit;
      TextInputEditText descriptionTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextEdit == null) {
        break missingId;
      }

      id = R.id.employeeTitle;
      TextView employeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (employeeTitle == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.labels;
      TextView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.list_labels;
      ChipGroup listLabels = ViewBindings.findChildViewById(rootView, id);
      if (listLabels == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.lunch;
      TextView lunch = ViewBindings.findChildViewById(rootView, id);
      if (lunch == null) {
        break missingId;
      }

      id = R.id.lunch_check;
      SwitchCompat lunchCheck = ViewBindings.findChildViewById(rootView, id);
      if (lunchCheck == null) {
        break missingId;
      }

      id = R.id.lunchContent;
      RecyclerView lunchContent = ViewBindings.findChildViewById(rootView, id);
      if (lunchContent == null) {
        break missingId;
      }

      id = R.id.lunchesTitle;
      TextView lunchesTitle = ViewBindings.findChildViewById(rootView, id);
      if (lunchesTitle == null) {
        break missingId;
      }

      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.paid;
      TextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.paidLunch;
      CheckBox paidLunch = ViewBindings.findChildViewById(rootView, id);
      if (paidLunch == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The root is not looked up; it is cast. The cast comes after 22 lookups, so a root of
      // another type raises ClassCastException only if all those children exist. Otherwise the
      // missing-view error is thrown first.
      ConstraintLayout scheduleMain = (ConstraintLayout) rootView;

      id = R.id.selectEmployee;
      TextView selectEmployee = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployee == null) {
        break missingId;
      }

      id = R.id.selectEmployeeButton;
      TextView selectEmployeeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployeeButton == null) {
        break missingId;
      }

      id = R.id.selectLocationButton;
      TextView selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      id = R.id.selectPosition;
      TextView selectPosition = ViewBindings.findChildViewById(rootView, id);
      if (selectPosition == null) {
        break missingId;
      }

      id = R.id.selectPositionButton;
      TextView selectPositionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPositionButton == null) {
        break missingId;
      }

      id = R.id.selectShiftType;
      TextView selectShiftType = ViewBindings.findChildViewById(rootView, id);
      if (selectShiftType == null) {
        break missingId;
      }

      id = R.id.selectSkillButton;
      TextView selectSkillButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSkillButton == null) {
        break missingId;
      }

      id = R.id.selectedLocation;
      TextView selectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.shiftTitle;
      TextView shiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (shiftTitle == null) {
        break missingId;
      }

      id = R.id.skillTitle;
      TextView skillTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillTitle == null) {
        break missingId;
      }

      id = R.id.strict;
      TextView strict = ViewBindings.findChildViewById(rootView, id);
      if (strict == null) {
        break missingId;
      }

      id = R.id.strictLunch;
      CheckBox strictLunch = ViewBindings.findChildViewById(rootView, id);
      if (strictLunch == null) {
        break missingId;
      }

      id = R.id.timeBoundaries;
      TextView timeBoundaries = ViewBindings.findChildViewById(rootView, id);
      if (timeBoundaries == null) {
        break missingId;
      }

      id = R.id.timeEnd;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.timeEndValue;
      TextView timeEndValue = ViewBindings.findChildViewById(rootView, id);
      if (timeEndValue == null) {
        break missingId;
      }

      id = R.id.timeStart;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.timeStartValue;
      TextView timeStartValue = ViewBindings.findChildViewById(rootView, id);
      if (timeStartValue == null) {
        break missingId;
      }

      // Reached only after all 39 lookups succeed. scheduleMain appears twice in the call: first
      // as rootView, then as the scheduleMain field.
      return new FragmentTimeScheduleAdministrativeScheduleBinding(scheduleMain, addLunch, addShiftType, addSkill, dateEnd, dateEndValue, dateStart, dateStartValue, description, descriptionTextEdit, employeeTitle, error, labels, listLabels, locationTitle, lunch, lunchCheck, lunchContent, lunchesTitle, outlinedTextField, paid, paidLunch, position, scheduleMain, selectEmployee, selectEmployeeButton, selectLocationButton, selectPosition, selectPositionButton, selectShiftType, selectSkillButton, selectedLocation, shiftTitle, skillTitle, strict, strictLunch, timeBoundaries, timeEnd, timeEndValue, timeStart, timeStartValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as one ending in id/add_skill, so the message points at the layout
    // entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, inside bind, means a missing view surfaces when the binding is created rather
    // than later, when a caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
