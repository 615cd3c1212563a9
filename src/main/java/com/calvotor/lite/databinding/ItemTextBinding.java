/*
 * Binds item_text to its root LinearLayout and its one TextView; bind makes a single lookup and
 * either returns the unchanging binding or throws, naming the missing id.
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

/**
 * Typed references to the views of item_text: a row with a single text.
 */
public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.text;
      // The lookup searches under rootView for R.id.text; with only one lookup, the failure
      // message can only name text.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new ItemTextBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
