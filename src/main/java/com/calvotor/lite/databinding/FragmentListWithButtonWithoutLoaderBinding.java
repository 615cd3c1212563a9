/*
 * Binds the fragment_list_with_button_without_loader layout, a LinearLayout root, to its list and
 * save views. inflate builds the tree and passes the root to bind, which finds both views by ID or
 * throws naming the one that is absent.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Holds the views of the fragment_list_with_button_without_loader layout: a list above a button.
 */
public final class FragmentListWithButtonWithoutLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button save;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private FragmentListWithButtonWithoutLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull Button save) {
    this.rootView = rootView;
    this.list = list;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListWithButtonWithoutLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListWithButtonWithoutLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_with_button_without_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListWithButtonWithoutLoaderBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its ID.
    int id;
    // If list is missing the save lookup never runs, so only list is named even when both are
    // absent.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentListWithButtonWithoutLoaderBinding((LinearLayout) rootView, list, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
