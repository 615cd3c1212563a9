/*
 * Binds the priority row: a ConstraintLayout root with a name TextView, a check ImageView and five
 * ImageViews named first through fifth. Inflation produces the views from the layout resource, and
 * bind resolves all seven children by id, returning the binding only when each one is found. The
 * first missing child, in bind's lookup order, is named in a NullPointerException.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemPriorityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView fifth;

  @NonNull
  public final ImageView first;

  @NonNull
  public final ImageView fourth;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ImageView third;

  private ListItemPriorityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ImageView fifth, @NonNull ImageView first, @NonNull ImageView fourth,
      @NonNull TextView name, @NonNull ImageView second, @NonNull ImageView third) {
    this.rootView = rootView;
    this.check = check;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.name = name;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPriorityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by field name, not by position: check, fifth, first, fourth,
    // name, second, third. With first and third both absent, the break happens at first and the
    // message names it.
    missingId: {
      id = R.id.check;
      // The inferred type means a view with this id that is not an ImageView fails with a
      // ClassCastException rather than a null.
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.fifth;
      ImageView fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      ImageView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      ImageView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      ImageView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups.
      return new ListItemPriorityBinding((ConstraintLayout) rootView, check, fifth, first, fourth,
          name, second, third);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
