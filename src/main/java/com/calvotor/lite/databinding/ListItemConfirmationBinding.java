/*
 * Holds typed references into the confirmation row layout: a LinearLayout root with two TextViews
 * and an ImageView. Callers get an instance from inflate, which creates the row and passes it on,
 * or from bind, which takes an existing root. bind resolves the three children in a fixed order
 * and throws if one is absent, so a returned binding always has every field set.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftString;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView rightString;

  private ListItemConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView leftString,
      @NonNull ImageView menu, @NonNull TextView rightString) {
    this.rootView = rootView;
    this.leftString = leftString;
    this.menu = menu;
    this.rightString = rightString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params here; attaching happens through addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching for it. A missing right_string, for example, breaks
    // out with id equal to R.id.right_string, and the exception names it.
    missingId: {
      id = R.id.left_string;
      TextView leftString = ViewBindings.findChildViewById(rootView, id);
      if (leftString == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.right_string;
      TextView rightString = ViewBindings.findChildViewById(rootView, id);
      if (rightString == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ListItemConfirmationBinding((LinearLayout) rootView, leftString, menu,
          rightString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
