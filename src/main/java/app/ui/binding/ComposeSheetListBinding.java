/*
 * Gives typed access to a FrameLayout screen that mixes two ComposeView hosts with a RecyclerView
 * list and an empty-state TextView. There is no inflate method here, so the caller inflates the
 * layout and passes its root to bind. bind resolves all four children or throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ComposeSheetListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeSheetHost;

  public final TextView emptyStateText;

  public final RecyclerView list;

  public final ComposeView promoBanner;

  private ComposeSheetListBinding(FrameLayout rootView, ComposeView composeSheetHost,
      TextView emptyStateText, RecyclerView list, ComposeView promoBanner) {
    this.rootView = rootView;
    this.composeSheetHost = composeSheetHost;
    this.emptyStateText = emptyStateText;
    this.list = list;
    this.promoBanner = promoBanner;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ComposeSheetListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.composeSheetHost;
      ComposeView composeSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeSheetHost == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // The list uses the platform id android.R.id.list rather than an app id, so the layout must
      // declare the RecyclerView with that framework id for this lookup to succeed.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.promo_banner;
      ComposeView promoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }

      // A root that is not a FrameLayout is detected only at this cast, after all four lookups
      // have succeeded.
      return new ComposeSheetListBinding((FrameLayout) rootView, composeSheetHost, emptyStateText,
          list, promoBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
