/*
 * Wraps the fragment_digital_code layout in a binding with one final field per child: a header, a
 * sub-header, an ok control and an ImageView named qr. Both inflate overloads end in bind. bind
 * resolves the children one by one and throws on the first missing id.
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

public final class FragmentDigitalCodeBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final TextView subHeader;

  private FragmentDigitalCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView okButton, @NonNull ImageView qr, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.okButton = okButton;
    this.qr = qr;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToRoot false, so the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false here keeps the inflater from attaching. With attachToRoot true the root is
    // added to parent below, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_digital_code, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup so that, after a break, it still holds the missing
      // one. With header present and qr absent, for example, the exception names qr, and
      // sub_header is never looked up.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new FragmentDigitalCodeBinding((ConstraintLayout) rootView, header, okButton, qr,
          subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
