/*
 * Gives typed access to the views of layout fragment_availability_add, whose root is a
 * FrameLayout. inflate builds the view tree and passes its root to bind, which resolves sixteen
 * required child ids in a fixed order and fails fast on the first absent one, naming it by
 * resource name. The child with id progress is not stored as a plain view: it is wrapped by
 * ProgressLayoutBinding.bind, so callers reach its inner views through a nested binding. The
 * private constructor sets every reference once, and all of them are final.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentAvailabilityAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup ableToWorkGroup;

  @NonNull
  public final TextView allDay;

  @NonNull
  public final SwitchCompat allDayValue;

  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateEndValue;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView dateStartValue;

  @NonNull
  public final RadioButton doNotPreferToWork;

  @NonNull
  public final RadioButton preferToWork;

  /**
   * Unlike the other fields, this one holds a nested binding object rather than a View; it is
   * built from the child found under id progress.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeEndValue;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView timeStartValue;

  private FragmentAvailabilityAddBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup ableToWorkGroup, @NonNull TextView allDay,
      @NonNull SwitchCompat allDayValue, @NonNull EditText comment, @NonNull TextView dateEnd,
      @NonNull TextView dateEndValue, @NonNull TextView dateStart, @NonNull TextView dateStartValue,
      @NonNull RadioButton doNotPreferToWork, @NonNull RadioButton preferToWork,
      @NonNull ProgressLayoutBinding progress, @NonNull TextView save, @NonNull TextView timeEnd,
      @NonNull TextView timeEndValue, @NonNull TextView timeStart,
      @NonNull TextView timeStartValue) {
    this.rootView = rootView;
    this.ableToWorkGroup = ableToWorkGroup;
    this.allDay = allDay;
    this.allDayValue = allDayValue;
    this.comment = comment;
    this.dateEnd = dateEnd;
    this.dateEndValue = dateEndValue;
    this.dateStart = dateStart;
    this.dateStartValue = dateStartValue;
    this.doNotPreferToWork = doNotPreferToWork;
    this.preferToWork = preferToWork;
    this.progress = progress;
    this.save = save;
    this.timeEnd = timeEnd;
    this.timeEndValue = timeEndValue;
    this.timeStart = timeStart;
    this.timeStartValue = timeStartValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container to take layout params from, and nothing is
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes layout params.
    // Attaching is done by the addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_availability_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id holding the one view that
    // was missing. The exception below reports that id, and the constructor is skipped.
    missingId: {
      id = R.id.ableToWorkGroup;
      RadioGroup ableToWorkGroup = ViewBindings.findChildViewById(rootView, id);
      if (ableToWorkGroup == null) {
        break missingId;
      }

      id = R.id.allDay;
      TextView allDay = ViewBindings.findChildViewById(rootView, id);
      if (allDay == null) {
        break missingId;
      }

      // The R.id constant must match the layout's id spelling exactly, which here is all_day_value
      // even though the field is allDayValue.
      id = R.id.all_day_value;
      SwitchCompat allDayValue = ViewBindings.findChildViewById(rootView, id);
      if (allDayValue == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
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

      id = R.id.do_not_prefer_to_work;
      RadioButton doNotPreferToWork = ViewBindings.findChildViewById(rootView, id);
      if (doNotPreferToWork == null) {
        break missingId;
      }

      id = R.id.prefer_to_work;
      RadioButton preferToWork = ViewBindings.findChildViewById(rootView, id);
      if (preferToWork == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress child is fetched as a plain View because only its presence is checked here.
      // Its typed inner views are resolved by ProgressLayoutBinding.bind on the next line, which
      // runs before the remaining lookups.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressLayoutBinding progressBinding = ProgressLayoutBinding.bind(progress);

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      // The cast requires a FrameLayout root, and progressBinding is passed in place of the raw
      // progress View, which is why the field type differs from the lookup type.
      return new FragmentAvailabilityAddBinding((FrameLayout) rootView, ableToWorkGroup, allDay,
          allDayValue, comment, dateEnd, dateEndValue, dateStart, dateStartValue, doNotPreferToWork,
          preferToWork, progressBinding, save, timeEnd, timeEndValue, timeStart, timeStartValue);
    }
    // As an example, if every lookup before save succeeded and save is absent, id still holds
    // R.id.save, and the message ends with id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
