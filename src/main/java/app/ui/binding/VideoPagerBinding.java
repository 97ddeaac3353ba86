/*
 * Binds a full-screen layout whose ConstraintLayout root holds a ViewPager2. There are two inflate
 * overloads, and both lead to bind. The one-argument form delegates with no parent and no
 * attachment. The three-argument form inflates the layout resource and can add it to a parent.
 * bind throws a NullPointerException naming video_pager if that child is absent.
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

public final class VideoPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 videoPager;

  private VideoPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 videoPager) {
    this.rootView = rootView;
    this.videoPager = videoPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root takes no layout parameters from a parent. Passing
    // false also keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attachment is done only by the explicit addView below,
    // and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.activity_short_video_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_pager;
      ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
      if (videoPager == null) {
        break missingId;
      }

      // The root is cast, not searched for, since findChildViewById looks only below it. Any root
      // type other than ConstraintLayout throws ClassCastException.
      return new VideoPagerBinding((ConstraintLayout) rootView, videoPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
