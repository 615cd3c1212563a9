/*
 * Binds a layout with a LinearLayout root that holds a RadioGroup and two RadioButtons. Both
 * inflate overloads end in bind, which checks the three ids in order and throws naming the first
 * one missing. The root stays private behind getRoot, and the three children are public final
 * fields.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentPapersSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held separately from the buttons, which bind finds from the root, not from inside this group.
   */
  @NonNull
  public final RadioGroup selectSort;

  @NonNull
  public final RadioButton sortByName;

  @NonNull
  public final RadioButton sortByStatus;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private FragmentPapersSortBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup selectSort, @NonNull RadioButton sortByName,
      @NonNull RadioButton sortByStatus) {
    this.rootView = rootView;
    this.selectSort = selectSort;
    this.sortByName = sortByName;
    this.sortByStatus = sortByStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPapersSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent by hand only when attachToParent is true, so parent must then be
   * non-null; otherwise the result is left unattached.
   */
  @NonNull
  public static FragmentPapersSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_papers_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because of the cast at construction; the lookups cover only
   * views below it.
   */
  @NonNull
  public static FragmentPapersSortBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one leaves the block
    // with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.selectSort;
      RadioGroup selectSort = ViewBindings.findChildViewById(rootView, id);
      if (selectSort == null) {
        break missingId;
      }

      id = R.id.sortByName;
      RadioButton sortByName = ViewBindings.findChildViewById(rootView, id);
      if (sortByName == null) {
        break missingId;
      }

      // Checked last, so if both buttons are missing, the error names sortByName.
      id = R.id.sortByStatus;
      RadioButton sortByStatus = ViewBindings.findChildViewById(rootView, id);
      if (sortByStatus == null) {
        break missingId;
      }

      return new FragmentPapersSortBinding((LinearLayout) rootView, selectSort, sortByName,
          sortByStatus);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
