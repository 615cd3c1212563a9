/*
 * Binds the views of the on-the-work layout. Its SwipeRefreshLayout root holds two RecyclerView
 * lists (atWorkContainer and noShiftsContainer), their value and header TextViews, two arrow
 * ImageViews, a loader and a NetworkErrorLayout. The inflate methods inflate the layout and hand
 * the root to bind, which finds all ten children by ID before building the instance and throws if
 * any of them is missing. swipeContainer and getRoot() return the same root view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentOnTheWorkBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView absentArrow;

  @NonNull
  public final TextView absentHeader;

  @NonNull
  public final ImageView atWorkArrow;

  @NonNull
  public final RecyclerView atWorkContainer;

  @NonNull
  public final TextView atWorkValue;

  @NonNull
  public final TextView headerLateCome;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final RecyclerView noShiftsContainer;

  @NonNull
  public final TextView noShiftsValue;

  /**
   * This is the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only bind calls this constructor, and bind passes views it has already checked for null.
   */
  private FragmentOnTheWorkBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView absentArrow, @NonNull TextView absentHeader,
      @NonNull ImageView atWorkArrow, @NonNull RecyclerView atWorkContainer,
      @NonNull TextView atWorkValue, @NonNull TextView headerLateCome, @NonNull FrameLayout loader,
      @NonNull NetworkErrorLayout networkError, @NonNull RecyclerView noShiftsContainer,
      @NonNull TextView noShiftsValue, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.absentArrow = absentArrow;
    this.absentHeader = absentHeader;
    this.atWorkArrow = atWorkArrow;
    this.atWorkContainer = atWorkContainer;
    this.atWorkValue = atWorkValue;
    this.headerLateCome = headerLateCome;
    this.loader = loader;
    this.networkError = networkError;
    this.noShiftsContainer = noShiftsContainer;
    this.noShiftsValue = noShiftsValue;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnTheWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnTheWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false, so the returned view is the layout
    // root and not parent. parent only supplies layout params until the addView call below.
    View root = inflater.inflate(R.layout.fragment_on_the_work, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnTheWorkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The IDs here mix camelCase names (absentArrow, absentHeader, headerLateCome) with
      // snake_case names, while the field names stay camelCase. An ID renamed in the layout must
      // therefore be renamed in the matching R.id reference here.
      id = R.id.absentArrow;
      ImageView absentArrow = ViewBindings.findChildViewById(rootView, id);
      if (absentArrow == null) {
        break missingId;
      }

      id = R.id.absentHeader;
      TextView absentHeader = ViewBindings.findChildViewById(rootView, id);
      if (absentHeader == null) {
        break missingId;
      }

      id = R.id.at_work_arrow;
      ImageView atWorkArrow = ViewBindings.findChildViewById(rootView, id);
      if (atWorkArrow == null) {
        break missingId;
      }

      id = R.id.at_work_container;
      RecyclerView atWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (atWorkContainer == null) {
        break missingId;
      }

      id = R.id.at_work_value;
      TextView atWorkValue = ViewBindings.findChildViewById(rootView, id);
      if (atWorkValue == null) {
        break missingId;
      }

      id = R.id.headerLateCome;
      TextView headerLateCome = ViewBindings.findChildViewById(rootView, id);
      if (headerLateCome == null) {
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

      id = R.id.no_shifts_container;
      RecyclerView noShiftsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noShiftsContainer == null) {
        break missingId;
      }

      id = R.id.no_shifts_value;
      TextView noShiftsValue = ViewBindings.findChildViewById(rootView, id);
      if (noShiftsValue == null) {
        break missingId;
      }

      // The root serves as swipeContainer. A root that is not a SwipeRefreshLayout fails this cast
      // with ClassCastException rather than being reported as a missing view.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentOnTheWorkBinding((SwipeRefreshLayout) rootView, absentArrow, absentHeader,
          atWorkArrow, atWorkContainer, atWorkValue, headerLateCome, loader, networkError,
          noShiftsContainer, noShiftsValue, swipeContainer);
    }
    // id holds the last ID tried, which is the one whose lookup returned null. A missing list, for
    // example, gives a message ending in id/no_shifts_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
