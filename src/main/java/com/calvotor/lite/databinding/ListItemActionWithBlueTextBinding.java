/*
 * Binds a layout whose root is itself a TextView, exposing that one view both through getRoot and
 * as textValue. With no children to look up, bind just null-checks and casts the root.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

public final class ListItemActionWithBlueTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textValue;

  private ListItemActionWithBlueTextBinding(@NonNull TextView rootView,
      @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActionWithBlueTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActionWithBlueTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the TextView itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_action_with_blue_text, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActionWithBlueTextBinding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup would otherwise reject a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: textValue is the root cast to TextView, so both fields reference the same
    // object, and a root of another type throws ClassCastException.
    TextView textValue = (TextView) rootView;

    return new ListItemActionWithBlueTextBinding((TextView) rootView, textValue);
  }
}
