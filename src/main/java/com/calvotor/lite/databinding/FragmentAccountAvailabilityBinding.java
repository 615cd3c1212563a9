/*
 * Binds the fragment_account_availability layout to typed references for its twelve required
 * views, with a ConstraintLayout as root. inflate creates the tree and passes the root to bind;
 * bind looks up each ID in turn, stops at the first one missing and throws with its resource name,
 * and otherwise hands all twelve views to the private constructor. The binding keeps no state
 * beyond these final references.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvotor.lite.view.common.NetworkErrorLayout;

import com.calvotor.lite.R;

/**
 * Typed references to the views of fragment_account_availability: the month title and arrow, the my / all
 * switcher, the employee picker, the list of days, the add button, loader and network-error notice.
 */
public final class FragmentAccountAvailabilityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout instead of a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView addAvailability;
  /**
   * The two MaterialButton fields and switcher come from three separate lookups; bind does not
   * derive the buttons from the toggle group.
   */
  @NonNull
  public final MaterialButton allAvailabilities;
  @NonNull
  public final ImageView arrow;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final FrameLayout loader;
  @NonNull
  public final MaterialButton myAvailability;
  @NonNull
  public final NetworkErrorLayout networkError;
  @NonNull
  public final TextView selectEmployees;
  @NonNull
  public final SwipeRefreshLayout swipeContainer;
  @NonNull
  public final MaterialButtonToggleGroup switcher;
  @NonNull
  public final TextView title;
  private FragmentAccountAvailabilityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addAvailability, @NonNull MaterialButton allAvailabilities, @NonNull ImageView arrow, @NonNull ImageView backButton, @NonNull RecyclerView list, @NonNull FrameLayout loader, @NonNull MaterialButton myAvailability, @NonNull NetworkErrorLayout networkError, @NonNull TextView selectEmployees, @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialButtonToggleGroup switcher, @NonNull TextView title) {
    this.rootView = rootView;
    this.addAvailability = addAvailability;
    this.allAvailabilities = allAvailabilities;
    this.arrow = arrow;
    this.backButton = backButton;
    this.list = list;
    this.loader = loader;
    this.myAvailability = myAvailability;
    this.networkError = networkError;
    this.selectEmployees = selectEmployees;
    this.swipeContainer = swipeContainer;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root has to be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, which is the view bind
    // must receive; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_account_availability, parent, false);
    // Requires a non-null parent: true with null reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAvailabilityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    // Each break jumps straight past the return to the exception code below, skipping every later
    // lookup.
    missingId: {
      id = R.id.add_availability;
      ImageView addAvailability = ViewBindings.findChildViewById(rootView, id);
      if (addAvailability == null) {
        break missingId;
      }

      id = R.id.all_availabilities;
      // Retrieved as a MaterialButton through the generic lookup, so the view under this ID must
      // be that type or the assignment fails with ClassCastException.
      MaterialButton allAvailabilities = ViewBindings.findChildViewById(rootView, id);
      if (allAvailabilities == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.my_availability;
      MaterialButton myAvailability = ViewBindings.findChildViewById(rootView, id);
      if (myAvailability == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.select_employees;
      TextView selectEmployees = ViewBindings.findChildViewById(rootView, id);
      if (selectEmployees == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.switcher;
      MaterialButtonToggleGroup switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new FragmentAccountAvailabilityBinding((ConstraintLayout) rootView, addAvailability, allAvailabilities, arrow, backButton, list, loader, myAvailability, networkError, selectEmployees, swipeContainer, switcher, title);
    }
    // id still holds the ID that failed: if select_employees is missing while the earlier eight
    // were found, the name resolved here is that of select_employees.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is raised instead of returning a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
