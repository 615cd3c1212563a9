/*
 * Binds the fragment_account layout to typed references: nine required views under a FrameLayout
 * root. inflate builds the tree and passes its root to bind, which looks up the IDs one after
 * another and either constructs the binding from all of them or throws naming the first absent ID.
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

import com.calvotor.lite.R;

/**
 * Typed references for fragment_account: the account header (photo, name, e-mail, QR card), the menu list and the loading overlay.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout account;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final TextView qrButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so every instance comes from bind with all nine views present.
   */
  private FragmentAccountBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout account, @NonNull TextView email, @NonNull TextView fullName, @NonNull RecyclerView list, @NonNull FrameLayout loadingOverlay, @NonNull ImageView photo, @NonNull ImageView qr, @NonNull TextView qrButton, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.account = account;
    this.email = email;
    this.fullName = fullName;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
    this.photo = photo;
    this.qr = qr;
    this.qrButton = qrButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind expects; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // attachToRoot true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.account;
      ConstraintLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.email;
      // A view with this ID that is not a TextView makes the assignment throw ClassCastException,
      // not the missing-ID exception.
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qr_button;
      TextView qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root cast expects the layout's top view to be a FrameLayout, as getRoot's return type
      // declares.
      return new FragmentAccountBinding((FrameLayout) rootView, account, email, fullName, list, loadingOverlay, photo, qr, qrButton, swipeContainer);
    }
    // For example, with account, email and full_name found but list absent, id is R.id.list here
    // and the message ends with the resource name for list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
