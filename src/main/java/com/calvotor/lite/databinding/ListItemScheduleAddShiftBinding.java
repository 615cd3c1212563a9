/*
 * Wraps the list_item_schedule_add_shift layout, whose LinearLayout root is the only view it
 * exposes; inflate builds the view and passes it to bind, which checks for null, casts and wraps
 * it.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

public final class ListItemScheduleAddShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemScheduleAddShiftBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleAddShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleAddShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_schedule_add_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleAddShiftBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only validation; a null root throws
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new ListItemScheduleAddShiftBinding((LinearLayout) rootView);
  }
}
