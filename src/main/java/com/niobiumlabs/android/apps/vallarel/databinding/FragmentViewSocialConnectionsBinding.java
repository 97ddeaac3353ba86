/*
 * bind finds the one required child by id under the given root and wraps both, or throws with the
 * missing id's resource name. getRoot returns the root that bind received.
 */
package com.niobiumlabs.android.apps.vallarel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/** Views of fragment_view_social_connections that the followers/following list binds: its empty state. */
public final class FragmentViewSocialConnectionsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView emptyStateText;

  private FragmentViewSocialConnectionsBinding(FrameLayout rootView, TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentViewSocialConnectionsBinding bind(View rootView) {
    // With a single lookup, no labelled block is needed: the failure is handled right where it
    // happens.
    int id = R.id.empty_state_text;
    TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
    if (emptyStateText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name rather than the number, e.g.
      // package:id/empty_state_text.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must really be a FrameLayout; any other root type fails this cast.
    return new FragmentViewSocialConnectionsBinding((FrameLayout) rootView, emptyStateText);
  }
}
