/*
 * Binds the contour row layout, whose root is a single TextView. The root is also exposed as the
 * contour field, so bind needs no ID lookups and only checks for null before casting.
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

public final class ListItemContourBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contour;

  private ListItemContourBinding(@NonNull TextView rootView, @NonNull TextView contour) {
    this.rootView = rootView;
    this.contour = contour;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_contour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContourBinding bind(@NonNull View rootView) {
    // An explicit null check, because without a child lookup nothing else here would reject a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contour and rootView are the same object; a root that is not a TextView makes this cast
    // throw ClassCastException.
    TextView contour = (TextView) rootView;

    return new ListItemContourBinding((TextView) rootView, contour);
  }
}
