/*
 * Binds the fouls layout, rooted in a SwipeRefreshLayout, to typed references for three sections
 * named absent, early leave and late come. Each section has a header or title text, an arrow
 * image, a list and a value text. The layout also has a loader, a network error view and a
 * placeholder. inflate creates the tree and passes it to bind, which checks each child in order
 * and throws a NullPointerException naming the first missing id. The placeholder is not stored as
 * a raw view: bind hands it to LayoutNoDataBinding.bind and keeps the resulting binding.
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

/**
 * Every field is final and non-null once constructed, because bind calls the constructor only
 * after all lookups succeed.
 */
public final class FragmentFoulsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView absentArrow;

  @NonNull
  public final TextView absentHeader;

  @NonNull
  public final RecyclerView absentList;

  @NonNull
  public final TextView absentValue;

  @NonNull
  public final TextView earlyLeave;

  @NonNull
  public final ImageView earlyLeaveArrow;

  @NonNull
  public final RecyclerView earlyLeaveList;

  @NonNull
  public final TextView earlyLeaveValue;

  @NonNull
  public final TextView headerLateCome;

  @NonNull
  public final ImageView lateComeArrow;

  @NonNull
  public final RecyclerView lateComeList;

  @NonNull
  public final TextView lateComeValue;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final NetworkErrorLayout networkError;

  /**
   * Holds a nested binding object rather than a View, built from the place_holder child inside
   * bind.
   */
  @NonNull
  public final LayoutNoDataBinding placeHolder;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private so only bind can call it; it stores the references without further checks.
   */
  private FragmentFoulsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView absentArrow, @NonNull TextView absentHeader,
      @NonNull RecyclerView absentList, @NonNull TextView absentValue,
      @NonNull TextView earlyLeave, @NonNull ImageView earlyLeaveArrow,
      @NonNull RecyclerView earlyLeaveList, @NonNull TextView earlyLeaveValue,
      @NonNull TextView headerLateCome, @NonNull ImageView lateComeArrow,
      @NonNull RecyclerView lateComeList, @NonNull TextView lateComeValue,
      @NonNull FrameLayout loader, @NonNull NetworkErrorLayout networkError,
      @NonNull LayoutNoDataBinding placeHolder, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.absentArrow = absentArrow;
    this.absentHeader = absentHeader;
    this.absentList = absentList;
    this.absentValue = absentValue;
    this.earlyLeave = earlyLeave;
    this.earlyLeaveArrow = earlyLeaveArrow;
    this.earlyLeaveList = earlyLeaveList;
    this.earlyLeaveValue = earlyLeaveValue;
    this.headerLateCome = headerLateCome;
    this.lateComeArrow = lateComeArrow;
    this.lateComeList = lateComeList;
    this.lateComeValue = lateComeValue;
    this.loader = loader;
    this.networkError = networkError;
    this.placeHolder = placeHolder;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoulsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoulsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root that bind expects; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_fouls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoulsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.absentList;
      RecyclerView absentList = ViewBindings.findChildViewById(rootView, id);
      if (absentList == null) {
        break missingId;
      }

      // Id styles are mixed, for example absentList beside absent_value and earlyLeaveArrow beside
      // early_leave_list. Each lookup must use the id exactly as the layout declares it, whatever
      // the field is called.
      id = R.id.absent_value;
      TextView absentValue = ViewBindings.findChildViewById(rootView, id);
      if (absentValue == null) {
        break missingId;
      }

      id = R.id.early_leave;
      TextView earlyLeave = ViewBindings.findChildViewById(rootView, id);
      if (earlyLeave == null) {
        break missingId;
      }

      id = R.id.earlyLeaveArrow;
      ImageView earlyLeaveArrow = ViewBindings.findChildViewById(rootView, id);
      if (earlyLeaveArrow == null) {
        break missingId;
      }

      id = R.id.early_leave_list;
      RecyclerView earlyLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (earlyLeaveList == null) {
        break missingId;
      }

      id = R.id.early_leave_value;
      TextView earlyLeaveValue = ViewBindings.findChildViewById(rootView, id);
      if (earlyLeaveValue == null) {
        break missingId;
      }

      id = R.id.headerLateCome;
      TextView headerLateCome = ViewBindings.findChildViewById(rootView, id);
      if (headerLateCome == null) {
        break missingId;
      }

      id = R.id.lateComeArrow;
      ImageView lateComeArrow = ViewBindings.findChildViewById(rootView, id);
      if (lateComeArrow == null) {
        break missingId;
      }

      id = R.id.late_come_list;
      RecyclerView lateComeList = ViewBindings.findChildViewById(rootView, id);
      if (lateComeList == null) {
        break missingId;
      }

      id = R.id.late_come_value;
      TextView lateComeValue = ViewBindings.findChildViewById(rootView, id);
      if (lateComeValue == null) {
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

      id = R.id.place_holder;
      // Looked up as a plain View because it is handed whole to LayoutNoDataBinding.bind; only its
      // presence is checked here.
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // Runs only after place_holder is found. Any exception thrown inside this call leaves the
      // method directly and does not pass through the missing-id message below.
      LayoutNoDataBinding binding_placeHolder = LayoutNoDataBinding.bind(placeHolder);

      // Same object as rootView; the cast throws ClassCastException if the root is not a
      // SwipeRefreshLayout, after every child lookup has passed.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentFoulsBinding((SwipeRefreshLayout) rootView, absentArrow, absentHeader,
          absentList, absentValue, earlyLeave, earlyLeaveArrow, earlyLeaveList, earlyLeaveValue,
          headerLateCome, lateComeArrow, lateComeList, lateComeValue, loader, networkError,
          binding_placeHolder, swipeContainer);
    }
    // A missing place_holder gives "Missing required view with ID:
    // com.calvotor.lite:id/place_holder".
    String missingId = rootView.getResources().getResourceName(id);
    // Ids are checked in lookup order, so when several views are absent only the earliest is
    // named; absentArrow is named whenever it is among them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
