/*
 * Wraps a layout whose root is a single TextView, exposing that one view both as the root and as
 * header. The inflate overloads build the view from the layout resource and hand it to bind, which
 * only casts the root, so there are no child lookups.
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

public final class ListItemNoEmployeeForThisFoulBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private ListItemNoEmployeeForThisFoulBinding(@NonNull TextView rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNoEmployeeForThisFoulBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNoEmployeeForThisFoulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_no_employee_for_this_foul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNoEmployeeForThisFoulBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView header = (TextView) rootView;

    return new ListItemNoEmployeeForThisFoulBinding((TextView) rootView, header);
  }
}
