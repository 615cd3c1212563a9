/*
 * Holds typed references to the views of the fragment_add_interval layout, whose root is a
 * FrameLayout, plus a nested binding for an included progress layout. The two inflate overloads
 * create the view tree and pass its root to bind, which callers may also use directly on an
 * existing tree. bind resolves each required child by id in a fixed order, wraps the progress view
 * in its own binding, and throws naming the first id it cannot find. The resulting instance has
 * only final fields and holds no state beyond the view references.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentAddIntervalBinding implements ViewBinding {
  /**
   * Top FrameLayout of the layout, returned by getRoot. Unlike the child fields, it is taken from
   * the argument of bind rather than found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addContourType;

  @NonNull
  public final TextView addEventType;

  @NonNull
  public final TextView contour;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateEndValue;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView dateStartValue;

  @NonNull
  public final TextView event;

  @NonNull
  public final TextView external;

  @NonNull
  public final TextView internal;

  /**
   * A binding for the included progress layout, not a View. Its inner views are reached through
   * this object's fields.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView selectContourType;

  @NonNull
  public final TextView selectReasonType;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeEndValue;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView timeStartValue;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances exist only after bind has found every required child. The constructor
   * copies the arguments and does no checks of its own.
   */
  private FragmentAddIntervalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addContourType, @NonNull TextView addEventType, @NonNull TextView contour,
      @NonNull TextView dateEnd, @NonNull TextView dateEndValue, @NonNull TextView dateStart,
      @NonNull TextView dateStartValue, @NonNull TextView event, @NonNull TextView external,
      @NonNull TextView internal, @NonNull ProgressLayoutBinding progress, @NonNull TextView save,
      @NonNull TextView selectContourType, @NonNull TextView selectReasonType,
      @NonNull TextView timeEnd, @NonNull TextView timeEndValue, @NonNull TextView timeStart,
      @NonNull TextView timeStartValue, @NonNull TextView type) {
    this.rootView = rootView;
    this.addContourType = addContourType;
    this.addEventType = addEventType;
    this.contour = contour;
    this.dateEnd = dateEnd;
    this.dateEndValue = dateEndValue;
    this.dateStart = dateStart;
    this.dateStartValue = dateStartValue;
    this.event = event;
    this.external = external;
    this.internal = internal;
    this.progress = progress;
    this.save = save;
    this.selectContourType = selectContourType;
    this.selectReasonType = selectReasonType;
    this.timeEnd = timeEnd;
    this.timeEndValue = timeEndValue;
    this.timeStart = timeStart;
    this.timeStartValue = timeStartValue;
    this.type = type;
  }

  /**
   * Returns the stored root typed as FrameLayout, so callers get the concrete class the layout
   * declares without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root carries no parent layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentAddIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but still returns the layout's own root. With true it would return the parent, and bind
    // would get the wrong view.
    View root = inflater.inflate(R.layout.fragment_add_interval, parent, false);
    // Attaches manually so bind runs on the same root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children from addContourType through type in the order written and stops at the first
   * missing one. For example, with both dateEnd and timeEnd absent, the error names dateEnd
   * because its check comes earlier.
   */
  @NonNull
  public static FragmentAddIntervalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addContourType;
      // findChildViewById searches below rootView. Assigning its generic result to TextView
      // inserts a cast, so a view with this id but an unrelated class throws ClassCastException
      // rather than the missing-view error.
      TextView addContourType = ViewBindings.findChildViewById(rootView, id);
      if (addContourType == null) {
        break missingId;
      }

      id = R.id.addEventType;
      TextView addEventType = ViewBindings.findChildViewById(rootView, id);
      if (addEventType == null) {
        break missingId;
      }

      id = R.id.contour;
      TextView contour = ViewBindings.findChildViewById(rootView, id);
      if (contour == null) {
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

      id = R.id.event;
      TextView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.external;
      TextView external = ViewBindings.findChildViewById(rootView, id);
      if (external == null) {
        break missingId;
      }

      id = R.id.internal;
      TextView internal = ViewBindings.findChildViewById(rootView, id);
      if (internal == null) {
        break missingId;
      }

      id = R.id.progress;
      // Kept as a plain View because it is the root of an included layout that is bound separately
      // on the next step.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Called only once the view is known to exist. Errors about views inside the included layout
      // come from the nested bind, not from this method.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.selectContourType;
      TextView selectContourType = ViewBindings.findChildViewById(rootView, id);
      if (selectContourType == null) {
        break missingId;
      }

      id = R.id.selectReasonType;
      TextView selectReasonType = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonType == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded. The root is cast to FrameLayout
      // here, so a root of another class fails with ClassCastException at this step.
      return new FragmentAddIntervalBinding((FrameLayout) rootView, addContourType, addEventType,
          contour, dateEnd, dateEndValue, dateStart, dateStartValue, event, external, internal,
          binding_progress, save, selectContourType, selectReasonType, timeEnd, timeEndValue,
          timeStart, timeStartValue, type);
    }
    // Only a break reaches this line, leaving id set to the first missing child's resource id.
    // getResourceName converts it to a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks the absent required view, and the message is the fixed prefix
    // plus that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
