/*
 * Binds three required views of fragment_summary, two buttons and the toggle group holding them,
 * behind a LinearLayout root. inflate creates the tree and passes it to bind. bind checks each id
 * in turn and throws a NullPointerException at the first absent one, so a returned instance has
 * all three set.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvotor.lite.R;

/**
 * Holds the views of the fragment_summary layout. The nested nav host summary_navigation has no
 * field: SummaryFragment finds its NavHostFragment through the child fragment manager.
 */
public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton administrationFragment;

  @NonNull
  public final MaterialButton personalFragment;

  @NonNull
  public final MaterialButtonToggleGroup switcher;

  /**
   * Private; reached only from bind after all three lookups succeed.
   */
  private FragmentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton administrationFragment, @NonNull MaterialButton personalFragment,
      @NonNull MaterialButtonToggleGroup switcher) {
    this.rootView = rootView;
    this.administrationFragment = administrationFragment;
    this.personalFragment = personalFragment;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, when given, supplies layout params, and
    // must be non-null if attachToParent is true since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its ID.
    int id;
    missingId: {
      // These ids are camelCase in the layout, so the constants are used exactly as
      // R.id.administrationFragment, R.id.personalFragment and R.id.switcher.
      id = R.id.administrationFragment;
      MaterialButton administrationFragment = ViewBindings.findChildViewById(rootView, id);
      if (administrationFragment == null) {
        break missingId;
      }

      id = R.id.personalFragment;
      MaterialButton personalFragment = ViewBindings.findChildViewById(rootView, id);
      if (personalFragment == null) {
        break missingId;
      }

      id = R.id.switcher;
      MaterialButtonToggleGroup switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentSummaryBinding((LinearLayout) rootView, administrationFragment,
          personalFragment, switcher);
    }
    // id still holds the failed lookup. Example: if only switcher is absent, the message ends with
    // com.calvotor.lite:id/switcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
