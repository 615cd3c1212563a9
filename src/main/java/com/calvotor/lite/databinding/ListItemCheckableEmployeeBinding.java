/*
 * Wraps the checkable employee row layout, whose root is a LinearLayout holding a CheckBox and a
 * TextView, and exposes both children as final fields. Both inflate overloads build the row from
 * its layout resource and end in bind, and bind can also be called on a view that already exists;
 * either way the binding is only created once every required child has been found by its ID.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemCheckableEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkMark;

  @NonNull
  public final TextView textValue;

  private ListItemCheckableEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkMark, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCheckableEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater has no container to take layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCheckableEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below. Because addView is then called on it, attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_checkable_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckableEmployeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break out of this block leaves it holding the ID
    // that was not found; the code after the block uses it for the exception message.
    missingId: {
      id = R.id.checkMark;
      CheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ListItemCheckableEmployeeBinding((LinearLayout) rootView, checkMark, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
