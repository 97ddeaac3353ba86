/*
 * Collects the sheet host, list and refresh layout of the home feed under a FrameLayout root,
 * which is held twice, as getRoot and as homeRootLayout. bind checks three ids in order and throws
 * NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binding for the home feed layout (fragment_home): the pull-to-refresh list and the host of the
 * Compose sheets.
 */
public final class FragmentHomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeSheetHost;

  public final FrameLayout homeRootLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHomeBinding(FrameLayout rootView, ComposeView composeSheetHost,
      FrameLayout homeRootLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.composeSheetHost = composeSheetHost;
    this.homeRootLayout = homeRootLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeSheetHost;
      ComposeView composeSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeSheetHost == null) {
        break missingId;
      }

      // No lookup for homeRootLayout: it is the root itself, so this step cannot break out of the
      // block.
      FrameLayout homeRootLayout = (FrameLayout) rootView;

      // The list uses the platform's android.R.id.list rather than an app id, so the layout must
      // declare that id.
      id = android.R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to FrameLayout a second time, unchecked like the
      // first.
      return new FragmentHomeBinding((FrameLayout) rootView, composeSheetHost, homeRootLayout,
          recyclerView, swipeRefresh);
    }
    // Only a break gets here; id then holds whichever of the three ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
