/*
 * Binds item_skills to its root LinearLayout, a key TextView and a ChipGroup for the skills. bind
 * checks key and then skills and constructs the unchanging binding only when both are present;
 * otherwise it throws, naming the missing id.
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

import com.google.android.material.chip.ChipGroup;

import com.calvotor.lite.R;

/**
 * Typed references to the views of item_skills: a key and its skill chips.
 */
public final class ItemSkillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  /**
   * The binding only holds this reference and never changes the group's children.
   */
  @NonNull
  public final ChipGroup skills;

  private ItemSkillsBinding(@NonNull LinearLayout rootView, @NonNull TextView key, @NonNull ChipGroup skills) {
    this.rootView = rootView;
    this.key = key;
    this.skills = skills;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the detached root is then added with
    // addView.
    View root = inflater.inflate(R.layout.item_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkillsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.skills;
      // The type is taken from the assignment, so a view with this id that is not a ChipGroup
      // throws ClassCastException here.
      ChipGroup skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemSkillsBinding((LinearLayout) rootView, key, skills);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
