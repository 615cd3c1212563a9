/*
 * Wraps a form layout whose ScrollView root holds fifteen required views: four EditTexts, seven
 * TextViews, two Material ChipGroups and two LinearLayouts. bind checks their ids one by one in
 * field-name order and stops at the first null, so a layout missing several views reports only the
 * earliest in that order. Both inflate overloads end in bind, so every field of a returned
 * instance is non-null.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import com.calvotor.lite.R;

/**
 * Typed references to the views of onboarding_step1, the company form of the onboarding wizard.
 */
public final class OnboardingStep1Binding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns it without a cast and bind requires the layout root to
   * be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final EditText countryFilter;

  @NonNull
  public final LinearLayout countryList;

  @NonNull
  public final LinearLayout countryPicker;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView headcountError;

  @NonNull
  public final ChipGroup headcounts;

  @NonNull
  public final ChipGroup industries;

  @NonNull
  public final TextView industryError;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final TextView phoneError;

  /**
   * Private; its arguments are the root and the fifteen views, in the same order in which bind
   * found them.
   */
  private OnboardingStep1Binding(@NonNull ScrollView rootView, @NonNull TextView country, @NonNull EditText countryFilter, @NonNull LinearLayout countryList, @NonNull LinearLayout countryPicker, @NonNull EditText email, @NonNull TextView emailError, @NonNull TextView headcountError, @NonNull ChipGroup headcounts, @NonNull ChipGroup industries, @NonNull TextView industryError, @NonNull EditText name, @NonNull TextView nameError, @NonNull EditText phone, @NonNull TextView phoneCode, @NonNull TextView phoneError) {
    this.rootView = rootView;
    this.country = country;
    this.countryFilter = countryFilter;
    this.countryList = countryList;
    this.countryPicker = countryPicker;
    this.email = email;
    this.emailError = emailError;
    this.headcountError = headcountError;
    this.headcounts = headcounts;
    this.industries = industries;
    this.industryError = industryError;
    this.name = name;
    this.nameError = nameError;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.phoneError = phoneError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the root detached and without
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStep1Binding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path names the first missing view.
    int id;
    // Any break from this labeled block skips the return and falls through to the exception below;
    // the only other way out is a ClassCastException.
    missingId: {
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_filter;
      // EditText is a TextView subclass, yet each lookup is assigned to its exact declared type,
      // so a plain TextView under country_filter throws ClassCastException.
      EditText countryFilter = ViewBindings.findChildViewById(rootView, id);
      if (countryFilter == null) {
        break missingId;
      }

      id = R.id.country_list;
      LinearLayout countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.country_picker;
      LinearLayout countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.headcount_error;
      TextView headcountError = ViewBindings.findChildViewById(rootView, id);
      if (headcountError == null) {
        break missingId;
      }

      id = R.id.headcounts;
      // ChipGroup here is the Material Components class; a view of another class under headcounts
      // fails at this assignment.
      ChipGroup headcounts = ViewBindings.findChildViewById(rootView, id);
      if (headcounts == null) {
        break missingId;
      }

      id = R.id.industries;
      ChipGroup industries = ViewBindings.findChildViewById(rootView, id);
      if (industries == null) {
        break missingId;
      }

      id = R.id.industry_error;
      TextView industryError = ViewBindings.findChildViewById(rootView, id);
      if (industryError == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_error;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_code;
      TextView phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the ScrollView cast is then the only step
      // left that can throw.
      return new OnboardingStep1Binding((ScrollView) rootView, country, countryFilter, countryList, countryPicker, email, emailError, headcountError, headcounts, industries, industryError, name, nameError, phone, phoneCode, phoneError);
    }
    // Example: a layout lacking both email_error and phone reaches here with id at
    // R.id.email_error, because email_error is checked sixth and phone thirteenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
