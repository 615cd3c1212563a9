/*
 * Binds the controller row layout, a ConstraintLayout with seven TextViews and an ImageView, to
 * final fields. The inflate overloads create the row and pass it to bind; bind can also wrap a
 * view that already exists. bind searches for the eight children one after another by ID and
 * builds the binding only once all of them are found. If any is missing, it stops at that point
 * and throws a NullPointerException naming the first ID it failed to find, so callers never see a
 * partly filled binding.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lastConnected;

  @NonNull
  public final TextView lastConnectedValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeValue;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionValue;

  private ListItemControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lastConnected, @NonNull TextView lastConnectedValue,
      @NonNull TextView name, @NonNull ImageView statusImage, @NonNull TextView type,
      @NonNull TextView typeValue, @NonNull TextView version, @NonNull TextView versionValue) {
    this.rootView = rootView;
    this.lastConnected = lastConnected;
    this.lastConnectedValue = lastConnectedValue;
    this.name = name;
    this.statusImage = statusImage;
    this.type = type;
    this.typeValue = typeValue;
    this.version = version;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attaching; the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens through
    // addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.list_item_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order. For example, if the first four children are found but type
    // is not, the break leaves id at R.id.type and the remaining lookups are skipped.
    missingId: {
      id = R.id.lastConnected;
      TextView lastConnected = ViewBindings.findChildViewById(rootView, id);
      if (lastConnected == null) {
        break missingId;
      }

      id = R.id.lastConnectedValue;
      TextView lastConnectedValue = ViewBindings.findChildViewById(rootView, id);
      if (lastConnectedValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeValue;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionValue;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // All eight children were found; the cast requires the layout root to be a ConstraintLayout.
      return new ListItemControllerBinding((ConstraintLayout) rootView, lastConnected,
          lastConnectedValue, name, statusImage, type, typeValue, version, versionValue);
    }
    // The numeric ID is converted to its resource name only on this failure path, so successful
    // binds never touch the resource table for names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
