/*
 * Binds fragment_messages, whose root is a FrameLayout, to typed fields: a
 * MaterialButtonToggleGroup, a list and a swipe-refresh container, a loading overlay and a
 * ProgressBar, a network error view, a LinearLayout for the no-messages state and several text
 * views. inflate builds the tree and hands its root to bind. bind finds ten children by id and
 * builds the binding only when all are present; otherwise it throws with the resource name of the
 * first absent id.
 */
package com.calvotor.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.lite.R;
import com.calvotor.lite.view.common.NetworkErrorLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Typed references for fragment_messages: the incoming/outgoing switcher, the paged list, the empty state and the write button.
 */
public final class FragmentMessagesBinding implements ViewBinding {
  /**
   * The FrameLayout given to bind; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NetworkErrorLayout networkError;

  @NonNull
  public final LinearLayout noMessagesLl;

  /**
   * A ProgressBar distinct from loadingOverlay; the two are found by different ids.
   */
  @NonNull
  public final ProgressBar pagerLoading;

  @NonNull
  public final TextView subtitle;

  /**
   * A child found by id, not the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialButtonToggleGroup switcher;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView writeMessage;

  /**
   * Private; bind supplies every argument after checking it for null.
   */
  private FragmentMessagesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull FrameLayout loadingOverlay, @NonNull NetworkErrorLayout networkError, @NonNull LinearLayout noMessagesLl, @NonNull ProgressBar pagerLoading, @NonNull TextView subtitle, @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialButtonToggleGroup switcher, @NonNull TextView title, @NonNull TextView writeMessage) {
    this.rootView = rootView;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
    this.networkError = networkError;
    this.noMessagesLl = noMessagesLl;
    this.pagerLoading = pagerLoading;
    this.subtitle = subtitle;
    this.swipeContainer = swipeContainer;
    this.switcher = switcher;
    this.title = title;
    this.writeMessage = writeMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes inflate return the layout root, which bind casts; with true it would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToRoot) {
      // True needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the code after the block knows which one failed.
    int id;
    // Ten checks run in alphabetical id order. If pager_loading and switcher are both missing,
    // only pager_loading is named.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorLayout networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.no_messages_ll;
      LinearLayout noMessagesLl = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesLl == null) {
        break missingId;
      }

      id = R.id.pager_loading;
      ProgressBar pagerLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagerLoading == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.switcher;
      MaterialButtonToggleGroup switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.write_message;
      TextView writeMessage = ViewBindings.findChildViewById(rootView, id);
      if (writeMessage == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, so a root of another type fails with
      // ClassCastException, not the missing-view message.
      return new FragmentMessagesBinding((FrameLayout) rootView, list, loadingOverlay, networkError, noMessagesLl, pagerLoading, subtitle, swipeContainer, switcher, title, writeMessage);
    }
    // Runs only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
