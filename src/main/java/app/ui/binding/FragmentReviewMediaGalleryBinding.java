/*
 * Binds a review media screen rooted in a NestedScrollView: an included review layout, wrapped by
 * ReviewCellBinding, and a MediaGalleryView. bind fails with a NullPointerException naming the
 * first missing view. It exposes the root both through getRoot and as scrollView.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.MediaGalleryView;

public final class FragmentReviewMediaGalleryBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ReviewCellBinding reviewsBinding;

  public final MediaGalleryView mediaGallery;

  public final NestedScrollView scrollView;

  private FragmentReviewMediaGalleryBinding(NestedScrollView rootView,
      ReviewCellBinding reviewsBinding, MediaGalleryView mediaGallery,
      NestedScrollView scrollView) {
    this.rootView = rootView;
    this.reviewsBinding = reviewsBinding;
    this.mediaGallery = mediaGallery;
    this.scrollView = scrollView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentReviewMediaGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_sku_review;
      // Only the included layout's root is found here. ReviewCellBinding.bind wraps it before the
      // gallery is searched, so the null check has to come before that call.
      View reviewsBinding = ViewBindings.findChildViewById(rootView, id);
      if (reviewsBinding == null) {
        break missingId;
      }
      ReviewCellBinding binding_reviewsBinding = ReviewCellBinding.bind(reviewsBinding);

      id = R.id.media_gallery;
      MediaGalleryView mediaGallery = ViewBindings.findChildViewById(rootView, id);
      if (mediaGallery == null) {
        break missingId;
      }

      // This cast happens after the lookups, so a root that is not a NestedScrollView throws
      // ClassCastException only once both children have been found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentReviewMediaGalleryBinding((NestedScrollView) rootView, binding_reviewsBinding,
          mediaGallery, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
