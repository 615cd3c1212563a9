/*
 * Binds the edit text row layout, whose root is a single EditText that is also exposed as the
 * comment field. bind does no ID lookups; it only rejects a null root and casts it, so rootView
 * and comment always refer to the same object.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

public final class ListItemEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText comment;

  private ListItemEditTextBinding(@NonNull EditText rootView, @NonNull EditText comment) {
    this.rootView = rootView;
    this.comment = comment;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditTextBinding bind(@NonNull View rootView) {
    // This check is the only guard against a null root, since no child lookup runs before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the comment field; a root that is not an EditText makes this cast throw
    // ClassCastException.
    EditText comment = (EditText) rootView;

    return new ListItemEditTextBinding((EditText) rootView, comment);
  }
}
