/*
 * Binds the paper list row: a ConstraintLayout root with header, sub-header and status TextViews
 * and a photo ImageView. The inflate overloads create the views from the layout resource and
 * delegate to bind. bind finds the four children by id in a fixed order and builds the binding
 * only if none is missing.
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

public final class ListItemPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subHeader;

  private ListItemPaperBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull ImageView photo, @NonNull TextView status, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.photo = photo;
    this.status = status;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; passing the parent still lets the inflater derive layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.list_item_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaperBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id set to that child's id. If both photo and status were
    // absent, only photo is reported, because it is checked first.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new ListItemPaperBinding((ConstraintLayout) rootView, header, photo, status,
          subHeader);
    }
    // Reached only through a break; the resource name of the missing id forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
