/*
 * Binds the fragment_send_message layout, whose root is a SwipeRefreshLayout, to typed references
 * for its message form. inflate builds the view tree and hands it to bind. bind looks up each
 * required child in order and throws with the resource name of the first one it cannot find. The
 * root is exposed twice, through getRoot and through swipeContainer, and both refer to the same
 * object.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvotor.lite.R;

public final class FragmentSendMessageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextInputEditText body;

  @NonNull
  public final TextInputLayout bodyTil;

  @NonNull
  public final TextInputLayout sendTo;

  @NonNull
  public final TextInputEditText sendToText;

  @NonNull
  public final TextInputEditText subject;

  /**
   * Same object as rootView; public so callers can work with the root under the swipeContainer
   * name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextInputLayout theme;

  @NonNull
  public final MaterialButton writeMessage;

  private FragmentSendMessageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextInputEditText body, @NonNull TextInputLayout bodyTil,
      @NonNull TextInputLayout sendTo, @NonNull TextInputEditText sendToText,
      @NonNull TextInputEditText subject, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextInputLayout theme, @NonNull MaterialButton writeMessage) {
    this.rootView = rootView;
    this.body = body;
    this.bodyTil = bodyTil;
    this.sendTo = sendTo;
    this.sendToText = sendToText;
    this.subject = subject;
    this.swipeContainer = swipeContainer;
    this.theme = theme;
    this.writeMessage = writeMessage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root, then attaches
    // it only on request; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the exception with id still holding the ID
    // searched for; the return inside is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.body;
      TextInputEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_til;
      TextInputLayout bodyTil = ViewBindings.findChildViewById(rootView, id);
      if (bodyTil == null) {
        break missingId;
      }

      id = R.id.sendTo;
      TextInputLayout sendTo = ViewBindings.findChildViewById(rootView, id);
      if (sendTo == null) {
        break missingId;
      }

      id = R.id.sendToText;
      TextInputEditText sendToText = ViewBindings.findChildViewById(rootView, id);
      if (sendToText == null) {
        break missingId;
      }

      id = R.id.subject;
      TextInputEditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // Not looked up: findChildViewById only searches descendants, so the root would never be
      // found under its own ID, and it is cast directly instead. This cast runs before theme and
      // writeMessage are looked up, so a root of another class fails here with ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // id is reset before this lookup, so a missing theme is reported as theme and not as
      // subject, the last ID set before the cast.
      id = R.id.theme;
      TextInputLayout theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.writeMessage;
      MaterialButton writeMessage = ViewBindings.findChildViewById(rootView, id);
      if (writeMessage == null) {
        break missingId;
      }

      return new FragmentSendMessageBinding((SwipeRefreshLayout) rootView, body, bodyTil, sendTo,
          sendToText, subject, swipeContainer, theme, writeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
