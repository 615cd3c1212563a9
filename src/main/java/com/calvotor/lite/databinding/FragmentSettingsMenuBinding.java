/*
 * Binds the fragment_settings_menu layout, rooted in a ScrollView, to four required TextViews.
 * inflate produces the tree and passes it to bind. bind checks each ID in turn and either returns
 * the populated holder or throws with the resource name of the first missing one. getRoot then
 * returns the ScrollView.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * All four view references are final and set only by bind through the private constructor, so a
 * binding never changes after it is built.
 */
public final class FragmentSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView serverConnection;

  private FragmentSettingsMenuBinding(@NonNull ScrollView rootView, @NonNull TextView aboutApp,
      @NonNull TextView location, @NonNull TextView notifications,
      @NonNull TextView serverConnection) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.location = location;
    this.notifications = notifications;
    this.serverConnection = serverConnection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself comes back for bind; asking for attachment
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the view searched for; the
    // return inside runs only when all four views are found.
    missingId: {
      id = R.id.aboutApp;
      TextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.serverConnection;
      TextView serverConnection = ViewBindings.findChildViewById(rootView, id);
      if (serverConnection == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException, after the lookups
      // have passed.
      return new FragmentSettingsMenuBinding((ScrollView) rootView, aboutApp, location,
          notifications, serverConnection);
    }
    // getResourceName gives a package:id/entry name, for example one ending in id/location when
    // location is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
