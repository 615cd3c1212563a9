/*
 * Binds the invitation row of the organization-select list: a LinearLayout root with accept and
 * orgName TextViews. Inflating goes through the layout resource and then bind. bind requires both
 * children and throws a NullPointerException naming whichever is missing first.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemOrgSelectInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final TextView orgName;

  private ListItemOrgSelectInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accept, @NonNull TextView orgName) {
    this.rootView = rootView;
    this.accept = accept;
    this.orgName = orgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrgSelectInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrgSelectInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root. Attaching, when
    // requested, is done afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_org_select_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrgSelectInvitationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after this block can report which one failed;
    // accept is checked before org_name.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      // The LinearLayout cast is done last, after both children are found.
      return new ListItemOrgSelectInvitationBinding((LinearLayout) rootView, accept, orgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
