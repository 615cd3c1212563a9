/*
 * Binds the list_item_schedule_sub_header layout, whose root is a single TextView returned both by
 * getRoot and as subHeader. inflate delegates to bind, which checks for null, casts and wraps.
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

public final class ListItemScheduleSubHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subHeader;

  private ListItemScheduleSubHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_schedule_sub_header, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleSubHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One view serves as both root and subHeader, so the two refer to the same object; a root that
    // is not a TextView throws ClassCastException.
    TextView view = (TextView) rootView;
    return new ListItemScheduleSubHeaderBinding(view, view);
  }
}
