/*
 * Binds the organization-select list row, whose ConstraintLayout root contains a LinearLayout,
 * three TextViews and an ImageView. inflate turns the layout resource into views and passes the
 * root to bind. bind resolves every required child by id and constructs the binding only when all
 * five are present. Any absent child is reported as a NullPointerException carrying its resource
 * name.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemOrgSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contactSupport;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final ImageView roleImage;

  @NonNull
  public final TextView roleName;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subscriptionExpired;

  private ListItemOrgSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contactSupport, @NonNull TextView orgName,
      @NonNull ImageView roleImage, @NonNull TextView roleName, @NonNull ConstraintLayout root,
      @NonNull TextView subscriptionExpired) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.orgName = orgName;
    this.roleImage = roleImage;
    this.roleName = roleName;
    this.root = root;
    this.subscriptionExpired = subscriptionExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root;
    // attaching, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.list_item_org_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrgSelectBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break on the first null lookup, with id still holding that lookup's id.
    // For example, if org_name is absent, contact_support has already been found and the message
    // names org_name.
    missingId: {
      id = R.id.contact_support;
      LinearLayout contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.role_image;
      ImageView roleImage = ViewBindings.findChildViewById(rootView, id);
      if (roleImage == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // The root cast sits between lookups but assigns no id, so it never changes what a failure
      // reports.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subscription_expired;
      TextView subscriptionExpired = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExpired == null) {
        break missingId;
      }

      return new ListItemOrgSelectBinding((ConstraintLayout) rootView, contactSupport, orgName,
          roleImage, roleName, root, subscriptionExpired);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
