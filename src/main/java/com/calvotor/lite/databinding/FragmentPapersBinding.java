/*
 * Gives a fragment typed access to a search field, filter and sort buttons, a counter, a list, a
 * loader and a network error view, all under a SwipeRefreshLayout root. Both inflate overloads end
 * in bind, which checks ten child ids in a fixed order and throws naming the first one that is
 * absent. The swipe container is not looked up by id; it is the root view itself, so
 * swipeContainer and getRoot return the same object. All fields are final and are set only in the
 * private constructor.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentPapersBinding implements ViewBinding {
  /**
   * This is the same object as swipeContainer, because both are filled from the single rootView
   * passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView employeeNotFoundText;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loader;

  /**
   * The lookup in bind returns a generic View type, so if the view under R.id.network_error is not
   * a NetworkErrorLayout, the assignment there throws ClassCastException instead of the missing
   * view error.
   */
  @NonNull
  public final NetworkErrorLayout networkError;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, yet it is required like any other
   * child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier searchBarrier;

  /**
   * The wrapper layout and searchInput are looked up separately, each by its own id from the root,
   * not one from inside the other, so both ids must exist.
   */
  @NonNull
  public final TextInputLayout searchEmployee;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ImageButton sortButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentPapersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView employeeNotFoundText, @NonNull ImageButton filterButton,
      @NonNull TextView filterCount, @NonNull RecyclerView list, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull Barrier searchBarrier,
      @NonNull TextInputLayout searchEmployee, @NonNull TextInputEditText searchInput,
      @NonNull ImageButton sortButton, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.employeeNotFoundText = employeeNotFoundText;
    this.filterButton = filterButton;
    this.filterCount = filterCount;
    this.list = list;
    this.loader = loader;
    this.networkError = networkError;
    this.searchBarrier = searchBarrier;
    this.searchEmployee = searchEmployee;
    this.searchInput = searchInput;
    this.sortButton = sortButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches by hand, so the result is always the
   * inflated root. When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentPapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_papers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the SwipeRefreshLayout root of fragment_papers, because it is cast twice
   * below.
   */
  @NonNull
  public static FragmentPapersBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one leaves the block
    // with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.employee_not_found_text;
      TextView employeeNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (employeeNotFoundText == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_count;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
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

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.search_barrier;
      Barrier searchBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchBarrier == null) {
        break missingId;
      }

      id = R.id.searchEmployee;
      TextInputLayout searchEmployee = ViewBindings.findChildViewById(rootView, id);
      if (searchEmployee == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never returns the root itself. No id is set here,
      // so a wrong root type fails with ClassCastException rather than the missing view message.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentPapersBinding((SwipeRefreshLayout) rootView, employeeNotFoundText,
          filterButton, filterCount, list, loader, networkError, searchBarrier, searchEmployee,
          searchInput, sortButton, swipeContainer);
    }
    // This is the id of the first lookup that returned null, turned into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
