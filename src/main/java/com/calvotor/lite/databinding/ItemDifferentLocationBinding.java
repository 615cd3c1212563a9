/*
 * Inflates or binds the item_different_location layout, whose LinearLayout root holds the
 * differentLocation, key and value TextViews and a nested employeeBlock LinearLayout. inflate
 * attaches on request and then calls bind. bind searches the root's children for each id in order
 * and builds the instance, or throws a NullPointerException naming the first absent id.
 * employeeBlock is a separate view from the root, even though both are LinearLayouts.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ItemDifferentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView differentLocation;

  /**
   * Located by child search, so it is never the root view itself.
   */
  @NonNull
  public final LinearLayout employeeBlock;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value;

  private ItemDifferentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView differentLocation, @NonNull LinearLayout employeeBlock,
      @NonNull TextView key, @NonNull TextView value) {
    this.rootView = rootView;
    this.differentLocation = differentLocation;
    this.employeeBlock = employeeBlock;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDifferentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDifferentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_different_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDifferentLocationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run different_location, employee_block, key, value; with key and value both absent,
    // the message names key.
    missingId: {
      id = R.id.different_location;
      TextView differentLocation = ViewBindings.findChildViewById(rootView, id);
      if (differentLocation == null) {
        break missingId;
      }

      id = R.id.employee_block;
      // findChildViewById calls findViewById on each direct child, which matches that child or any
      // view inside it.
      LinearLayout employeeBlock = ViewBindings.findChildViewById(rootView, id);
      if (employeeBlock == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root is of another
      // type.
      return new ItemDifferentLocationBinding((LinearLayout) rootView, differentLocation,
          employeeBlock, key, value);
    }
    // Converts the int id left by the break into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
