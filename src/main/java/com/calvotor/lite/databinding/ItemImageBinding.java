/*
 * Wraps item_image, whose root is the only view, so bind does no child lookups and simply checks
 * for null and casts.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotor.lite.R;

/**
 * Typed references to the views of item_image: a row that is one image; callers load into the root.
 */
public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ImageView's layout_ attributes are not made into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is inflated detached and
    // then added with parent.addView.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast below, since casting null always succeeds,
    // and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemImageBinding((ImageView) rootView);
  }
}
