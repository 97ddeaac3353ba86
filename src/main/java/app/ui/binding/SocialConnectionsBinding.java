/*
 * Binds the social connections screen, whose only looked-up view is a ViewPager2 under a
 * ConstraintLayout root. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates activity_view_social_connections and passes the root to bind. bind
 * returns a binding only if the pager is found and otherwise throws a NullPointerException naming
 * the pager id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class SocialConnectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  private SocialConnectionsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and the inflater has no parent from which to build layout
   * params for the root.
   */
  @NonNull
  public static SocialConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_social_connections, parent, false);
    // Attachment is done by hand after a detached inflate. A null parent with attachToParent true
    // throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialConnectionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.social_connections_pager;
      // ViewBindings.findChildViewById is called with the root and an id; a null result stops binding before any object is
      // built.
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the pager is found.
      return new SocialConnectionsBinding((ConstraintLayout) rootView, pager);
    }
    // Reached only when the pager lookup failed, so the message always names
    // social_connections_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
