/*
 * Binds the organisation selection layout, whose SwipeRefreshLayout root holds an orgList
 * RecyclerView, a noOrganizations TextView, a profileRect ConstraintLayout, several TextView and
 * ImageView controls, a loadingOverlay and a networkError. Construction always runs through bind,
 * which both inflate methods call after inflating. bind finds each of the thirteen children by ID
 * and only then calls the private constructor, throwing if any child is missing. The root itself
 * is stored as both rootView and swipeContainer.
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
import com.calvotor.lite.view.common.NetworkErrorLayout;

public final class FragmentOrgSelectBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView create;

  @NonNull
  public final TextView createMiddle;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailLogo;

  @NonNull
  public final TextView header;

  /**
   * This FrameLayout is looked up under loading_overlay, not loader. Code that uses a loader field
   * on other screens' bindings needs this name here instead.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ImageView logOut;

  @NonNull
  public final TextView name;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final TextView noOrganizations;

  @NonNull
  public final RecyclerView orgList;

  @NonNull
  public final ConstraintLayout profileRect;

  @NonNull
  public final ImageView right;

  /**
   * This is the same object as rootView, because bind casts the root into it rather than looking
   * it up.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The constructor is private and only stores references. bind is the only caller, and it passes
   * views it has already checked for null.
   */
  private FragmentOrgSelectBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView create,
      @NonNull TextView createMiddle, @NonNull TextView email, @NonNull ImageView emailLogo,
      @NonNull TextView header, @NonNull FrameLayout loadingOverlay, @NonNull ImageView logOut,
      @NonNull TextView name, @NonNull NetworkErrorLayout networkError,
      @NonNull TextView noOrganizations, @NonNull RecyclerView orgList,
      @NonNull ConstraintLayout profileRect, @NonNull ImageView right,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.create = create;
    this.createMiddle = createMiddle;
    this.email = email;
    this.emailLogo = emailLogo;
    this.header = header;
    this.loadingOverlay = loadingOverlay;
    this.logOut = logOut;
    this.name = name;
    this.networkError = networkError;
    this.noOrganizations = noOrganizations;
    this.orgList = orgList;
    this.profileRect = profileRect;
    this.right = right;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root. parent, if
    // given, only supplies layout params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_org_select, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrgSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this block and past the return. id then still holds the ID
    // that failed, and the code after the block uses it for the message.
    missingId: {
      // The IDs are checked in the order written. If both create and right are missing, for
      // example, only create is reported.
      id = R.id.create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.create_middle;
      TextView createMiddle = ViewBindings.findChildViewById(rootView, id);
      if (createMiddle == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_logo;
      ImageView emailLogo = ViewBindings.findChildViewById(rootView, id);
      if (emailLogo == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.log_out;
      ImageView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.no_organizations;
      TextView noOrganizations = ViewBindings.findChildViewById(rootView, id);
      if (noOrganizations == null) {
        break missingId;
      }

      id = R.id.org_list;
      RecyclerView orgList = ViewBindings.findChildViewById(rootView, id);
      if (orgList == null) {
        break missingId;
      }

      id = R.id.profile_rect;
      // The lookup returns a type inferred from the variable. If the layout has a view of another
      // class under profile_rect, that fails with ClassCastException at this assignment instead of
      // being reported as missing.
      ConstraintLayout profileRect = ViewBindings.findChildViewById(rootView, id);
      if (profileRect == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root serves as swipeContainer. A root that is not a SwipeRefreshLayout fails here with
      // ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentOrgSelectBinding((SwipeRefreshLayout) rootView, create, createMiddle, email,
          emailLogo, header, loadingOverlay, logOut, name, networkError, noOrganizations, orgList,
          profileRect, right, swipeContainer);
    }
    // getResourceName returns the name in the package:type/entry form, so a missing orgList gives
    // a message ending in id/org_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
