/*
 * Binds the thank-you screen: a FrameLayout root with a progress bar, a Lottie animation, a scroll
 * container, a list, an order status button and a header section exposed through
 * CategoryHeaderBinding. Only bind exists, so the caller supplies the root. bind resolves seven
 * ids in order and builds the holder only when each one is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class ThankYouBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * The view under lottie_anim_view must be a LottieAnimationView, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView thankYouContainer;

  /**
   * Holds the nested binding for the header, not the header view. bind creates it from the view
   * found under thank_you_header.
   */
  @NonNull
  public final CategoryHeaderBinding thankYouHeader;

  @NonNull
  public final RecyclerView thankYouMain;

  @NonNull
  public final Button thankYouOrderStatus;

  private ThankYouBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull LottieAnimationView lottieAnimView,
      @NonNull ConstraintLayout mainContainer, @NonNull NestedScrollView thankYouContainer,
      @NonNull CategoryHeaderBinding thankYouHeader, @NonNull RecyclerView thankYouMain,
      @NonNull Button thankYouOrderStatus) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.lottieAnimView = lottieAnimView;
    this.mainContainer = mainContainer;
    this.thankYouContainer = thankYouContainer;
    this.thankYouHeader = thankYouHeader;
    this.thankYouMain = thankYouMain;
    this.thankYouOrderStatus = thankYouOrderStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    // Lookups run loading_progress_bar, lottie_anim_view, main_container, thank_you_container,
    // thank_you_header, thank_you_main, thank_you_order_status. A missing view stops the chain
    // there. For example, a missing list leaves id at R.id.thank_you_main, and the button after it
    // is never looked up.
    missingId: {
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.thank_you_container;
      NestedScrollView thankYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (thankYouContainer == null) {
        break missingId;
      }

      id = R.id.thank_you_header;
      // Found as a plain View so the null check can report thank_you_header before
      // CategoryHeaderBinding.bind receives it.
      View thankYouHeader = ViewBindings.findChildViewById(rootView, id);
      if (thankYouHeader == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, before thank_you_main and
      // thank_you_order_status are checked.
      CategoryHeaderBinding binding_thankYouHeader = CategoryHeaderBinding.bind(thankYouHeader);

      id = R.id.thank_you_main;
      RecyclerView thankYouMain = ViewBindings.findChildViewById(rootView, id);
      if (thankYouMain == null) {
        break missingId;
      }

      id = R.id.thank_you_order_status;
      Button thankYouOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (thankYouOrderStatus == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup succeeds. A root of another type
      // throws ClassCastException instead of the missing-view exception.
      return new ThankYouBinding((FrameLayout) rootView, loadingProgressBar, lottieAnimView,
          mainContainer, thankYouContainer, binding_thankYouHeader, thankYouMain, thankYouOrderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
