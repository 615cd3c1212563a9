/*
 * Exposes the seven TextView and ConstraintLayout children of fragment_profile_general_info as
 * non-null fields, filled once by bind and handed to the private constructor. inflate builds the
 * tree and delegates to bind. bind either returns a complete instance or throws with the name of
 * the first id it failed to find, so no field is null after construction.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

public final class FragmentProfileGeneralInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ConstraintLayout profileRect;

  /**
   * Reached only from bind, after all seven lookups have succeeded.
   */
  private FragmentProfileGeneralInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull TextView language, @NonNull TextView languageLabel,
      @NonNull TextView name, @NonNull TextView nameLabel, @NonNull ConstraintLayout profileRect) {
    this.rootView = rootView;
    this.email = email;
    this.emailLabel = emailLabel;
    this.language = language;
    this.languageLabel = languageLabel;
    this.name = name;
    this.nameLabel = nameLabel;
    this.profileRect = profileRect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes produce no layout params until the caller
   * adds it to a container.
   */
  @NonNull
  public static FragmentProfileGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. The inflater gets the parent only to
   * build layout params and never attaches; the explicit addView does that.
   */
  @NonNull
  public static FragmentProfileGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_general_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run email, emailLabel, language, languageLabel, name, nameLabel, profileRect. If both
   * language and name are absent, the exception names language, because it is tried first.
   */
  @NonNull
  public static FragmentProfileGeneralInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the view that is missing.
    int id;
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.profileRect;
      ConstraintLayout profileRect = ViewBindings.findChildViewById(rootView, id);
      if (profileRect == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass; otherwise a ClassCastException is
      // thrown here.
      return new FragmentProfileGeneralInfoBinding((FrameLayout) rootView, email, emailLabel,
          language, languageLabel, name, nameLabel, profileRect);
    }
    // Reached only by a break, so id here is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
