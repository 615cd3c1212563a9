/*
 * Binds the reason-select row: a LinearLayout root holding a currentReasonImage ImageView and a
 * reasonName TextView. The inflate overloads create the views from the layout resource and
 * delegate to bind. bind finds both children by id and throws a NullPointerException naming the
 * first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class ListItemReasonSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currentReasonImage;

  @NonNull
  public final TextView reasonName;

  private ListItemReasonSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currentReasonImage, @NonNull TextView reasonName) {
    this.rootView = rootView;
    this.currentReasonImage = currentReasonImage;
    this.reasonName = reasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReasonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReasonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, if asked for, is done by addView after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_reason_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReasonSelectBinding bind(@NonNull View rootView) {
    int id;
    // current_reason_image is checked before reason_name; whichever lookup first returns null
    // leaves its id in id for the message after this block.
    missingId: {
      id = R.id.current_reason_image;
      ImageView currentReasonImage = ViewBindings.findChildViewById(rootView, id);
      if (currentReasonImage == null) {
        break missingId;
      }

      id = R.id.reason_name;
      TextView reasonName = ViewBindings.findChildViewById(rootView, id);
      if (reasonName == null) {
        break missingId;
      }

      return new ListItemReasonSelectBinding((LinearLayout) rootView, currentReasonImage,
          reasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
