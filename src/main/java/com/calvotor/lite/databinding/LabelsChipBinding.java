/*
 * Wraps a chip whose FrameLayout root contains a key border, a foreground layout and two
 * TextViews. bind checks four descendant ids in turn and throws on the first one absent, while
 * inflate funnels a freshly built tree into bind.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;

/**
 * Binds labels_chip: a key/value label drawn as a bordered chip. mainBorder and the root are the
 * same FrameLayout object.
 */
public final class LabelsChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView key;

  @NonNull
  public final FrameLayout keyBorder;

  @NonNull
  public final FrameLayout mainBorder;

  @NonNull
  public final LinearLayout mainForeground;

  @NonNull
  public final TextView value;

  private LabelsChipBinding(@NonNull FrameLayout rootView, @NonNull TextView key,
      @NonNull FrameLayout keyBorder, @NonNull FrameLayout mainBorder,
      @NonNull LinearLayout mainForeground, @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.keyBorder = keyBorder;
    this.mainBorder = mainBorder;
    this.mainForeground = mainForeground;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelsChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelsChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.labels_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelsChipBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can name
    // whichever view was missing; the mainBorder step assigns none because it cannot fail.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.key_border;
      FrameLayout keyBorder = ViewBindings.findChildViewById(rootView, id);
      if (keyBorder == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so mainBorder is taken straight from
      // rootView.
      FrameLayout mainBorder = (FrameLayout) rootView;

      id = R.id.main_foreground;
      LinearLayout mainForeground = ViewBindings.findChildViewById(rootView, id);
      if (mainForeground == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, once for mainBorder and once here, so both fields
      // reference one object; a root of another class fails at the first cast, after key and
      // keyBorder were found.
      return new LabelsChipBinding((FrameLayout) rootView, key, keyBorder, mainBorder,
          mainForeground, value);
    }
    // If key_border is the first id absent, id holds R.id.key_border when the break lands here,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
