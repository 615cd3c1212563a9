/*
 * Wraps the list_item_schedule_group_img layout and exposes only its LinearLayout root, with no
 * child fields. The inflate overloads inflate the layout and delegate to bind, which checks for
 * null and casts.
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

public final class ListItemScheduleGroupImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemScheduleGroupImgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleGroupImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleGroupImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, the view is added
    // explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_schedule_group_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleGroupImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new ListItemScheduleGroupImgBinding((LinearLayout) rootView);
  }
}
