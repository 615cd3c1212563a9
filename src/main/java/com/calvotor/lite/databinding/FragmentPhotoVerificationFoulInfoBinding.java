/*
 * Binds the fragment_photo_verification_foul_info layout to eight typed fields: two
 * image-and-caption pairs, a list, a loading frame, a network error view and the
 * SwipeRefreshLayout root. Both inflate overloads lead to bind, which finds seven children by id
 * in order and then casts the root. If a child is missing, bind throws a NullPointerException that
 * names the first missing id. The root appears twice, as rootView behind getRoot and as the public
 * swipeContainer field.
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

public final class FragmentPhotoVerificationFoulInfoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView employeePhoto;

  @NonNull
  public final TextView employeePhotoText;

  @NonNull
  public final ImageView eventPhoto;

  @NonNull
  public final TextView eventPhotoText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final com.calvotor.lite.view.common.NetworkErrorLayout networkError;

  /**
   * The same object as rootView, giving public access to the refresh layout alongside getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private FragmentPhotoVerificationFoulInfoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView employeePhoto, @NonNull TextView employeePhotoText,
      @NonNull ImageView eventPhoto, @NonNull TextView eventPhotoText, @NonNull RecyclerView list,
      @NonNull FrameLayout loading, @NonNull NetworkErrorLayout networkError,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.employeePhoto = employeePhoto;
    this.employeePhotoText = employeePhotoText;
    this.eventPhoto = eventPhoto;
    this.eventPhotoText = eventPhotoText;
    this.list = list;
    this.loading = loading;
    this.networkError = networkError;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoVerificationFoulInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoVerificationFoulInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes the root's layout
    // params. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_verification_foul_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven ids are checked in the listed order. If a view is missing both eventPhoto and loading,
   * the message names eventPhoto.
   */
  @NonNull
  public static FragmentPhotoVerificationFoulInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.employeePhoto;
      ImageView employeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (employeePhoto == null) {
        break missingId;
      }

      id = R.id.employeePhotoText;
      TextView employeePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (employeePhotoText == null) {
        break missingId;
      }

      id = R.id.eventPhoto;
      ImageView eventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (eventPhoto == null) {
        break missingId;
      }

      id = R.id.eventPhotoText;
      TextView eventPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (eventPhotoText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException, after all seven children were found.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentPhotoVerificationFoulInfoBinding((SwipeRefreshLayout) rootView,
          employeePhoto, employeePhotoText, eventPhoto, eventPhotoText, list, loading, networkError,
          swipeContainer);
    }
    // id holds the last id assigned before the break, which is the first one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
