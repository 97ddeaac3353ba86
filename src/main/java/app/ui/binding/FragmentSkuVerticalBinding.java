/*
 * Binds a screen rooted in a CoordinatorLayout. Its children are two ComposeView sheet hosts, an
 * error text, a fragment container, a loading view, top and bottom snackbar containers, and a
 * RecyclerView inside its own list container. bind resolves these nine children in a fixed order.
 * It stops at the first one missing and reports its resource name in a NullPointerException. The
 * loading child is not kept as a raw view: it goes through ProgressBarBinding.bind, and that
 * nested binding is what the loading field holds. The private constructor runs only when every
 * lookup has succeeded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSkuVerticalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeExplanationSheetHost;

  @NonNull
  public final ComposeView composeSheetHost;

  @NonNull
  public final TextView errorStateText;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds the nested binding made from the view found under R.id.loading, not that view itself.
   */
  @NonNull
  public final ProgressBarBinding loading;

  /**
   * A CoordinatorLayout of its own, separate from the root CoordinatorLayout that getRoot returns.
   * The top container below is a separate instance as well.
   */
  @NonNull
  public final CoordinatorLayout skuBottomSnackbarContainer;

  @NonNull
  public final RecyclerView skuSectionList;

  @NonNull
  public final ConstraintLayout skuSectionListContainer;

  @NonNull
  public final CoordinatorLayout skuTopSnackbarContainer;

  private FragmentSkuVerticalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeExplanationSheetHost, @NonNull ComposeView composeSheetHost,
      @NonNull TextView errorStateText, @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressBarBinding loading,
      @NonNull CoordinatorLayout skuBottomSnackbarContainer,
      @NonNull RecyclerView skuSectionList, @NonNull ConstraintLayout skuSectionListContainer,
      @NonNull CoordinatorLayout skuTopSnackbarContainer) {
    this.rootView = rootView;
    this.composeExplanationSheetHost = composeExplanationSheetHost;
    this.composeSheetHost = composeSheetHost;
    this.errorStateText = errorStateText;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.skuBottomSnackbarContainer = skuBottomSnackbarContainer;
    this.skuSectionList = skuSectionList;
    this.skuSectionListContainer = skuSectionListContainer;
    this.skuTopSnackbarContainer = skuTopSnackbarContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkuVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, and
    // that id is what the error message reports.
    missingId: {
      id = R.id.composeExplanationSheetHost;
      ComposeView composeExplanationSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeExplanationSheetHost == null) {
        break missingId;
      }

      id = R.id.composeSheetHost;
      ComposeView composeSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeSheetHost == null) {
        break missingId;
      }

      id = R.id.error_state_text;
      TextView errorStateText = ViewBindings.findChildViewById(rootView, id);
      if (errorStateText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      // Fetched as a plain View because it is passed straight to ProgressBarBinding.bind. The null
      // check must come first so that a missing loading view is reported here under R.id.loading.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Any exception raised inside this nested bind propagates out of this method before the
      // snackbar and list ids are checked.
      ProgressBarBinding loadingBinding = ProgressBarBinding.bind(loading);

      id = R.id.sku_bottom_snackbar_container;
      CoordinatorLayout skuBottomSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuBottomSnackbarContainer == null) {
        break missingId;
      }

      id = R.id.sku_section_list;
      RecyclerView skuSectionList = ViewBindings.findChildViewById(rootView, id);
      if (skuSectionList == null) {
        break missingId;
      }

      id = R.id.sku_section_list_container;
      ConstraintLayout skuSectionListContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuSectionListContainer == null) {
        break missingId;
      }

      id = R.id.sku_top_snackbar_container;
      CoordinatorLayout skuTopSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuTopSnackbarContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentSkuVerticalBinding((CoordinatorLayout) rootView, composeExplanationSheetHost,
          composeSheetHost, errorStateText, fragmentContainer, loadingBinding,
          skuBottomSnackbarContainer, skuSectionList, skuSectionListContainer,
          skuTopSnackbarContainer);
    }
    // Lookups stop at the first miss. If fragment_container and sku_section_list are both absent,
    // id is R.id.fragment_container here and only that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
