/*
 * Binds a row made of a LinearLayout holding a CheckBox and a text. The inflate overloads build
 * the row and pass its root to bind. bind finds both children by ID and throws naming the first
 * missing one, so a returned binding always has both fields set.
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

public final class ListItemCheckMarkWithPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkMark;

  @NonNull
  public final TextView textValue;

  private ListItemCheckMarkWithPaddingBinding(@NonNull LinearLayout rootView,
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
  public static ListItemCheckMarkWithPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCheckMarkWithPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the row itself rather than the parent, with parent supplying only
    // layout params.
    View root = inflater.inflate(R.layout.list_item_check_mark_with_padding, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckMarkWithPaddingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names check_mark if the checkbox is
    // absent, otherwise text_value.
    missingId: {
      id = R.id.check_mark;
      CheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Both children were found; a root that is not a LinearLayout throws ClassCastException.
      return new ListItemCheckMarkWithPaddingBinding((LinearLayout) rootView, checkMark, textValue);
    }
    // The numeric ID is resolved to its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
