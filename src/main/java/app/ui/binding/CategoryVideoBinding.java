/*
 * Holds typed references to the views of the activity_category_video_content layout: the product
 * count, products header, product list, title, video host and progress bar. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required view by id and
 * returns a filled instance, or throws NullPointerException naming the first id it could not find.
 * All fields are final and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CategoryVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the private rootView: bind fills this field from the cast root, so container
   * and getRoot() return one view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView numberOfProducts;

  @NonNull
  public final TextView productsHeader;

  @NonNull
  public final RecyclerView productsInVideo;

  @NonNull
  public final TextView title;

  @NonNull
  public final FragmentContainerView videoContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private CategoryVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull TextView numberOfProducts,
      @NonNull TextView productsHeader, @NonNull RecyclerView productsInVideo,
      @NonNull TextView title, @NonNull FragmentContainerView videoContainer,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.container = container;
    this.numberOfProducts = numberOfProducts;
    this.productsHeader = productsHeader;
    this.productsInVideo = productsInVideo;
    this.title = title;
    this.videoContainer = videoContainer;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from and the root
    // element's layout_ attributes are not applied; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater returns parent
    // instead of the inflated view and bind would search the wrong tree. parent is still passed so
    // the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_category_video_content, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException, not with the missing-view message.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss. For example, if the count and
      // header exist but the product list does not, id stays at category_video__products_in_video
      // and the title, video container and progress bar are never looked up.
      id = R.id.category_video__number_of_products;
      TextView numberOfProducts = ViewBindings.findChildViewById(rootView, id);
      if (numberOfProducts == null) {
        break missingId;
      }

      id = R.id.category_video__products_header;
      TextView productsHeader = ViewBindings.findChildViewById(rootView, id);
      if (productsHeader == null) {
        break missingId;
      }

      id = R.id.category_video__products_in_video;
      RecyclerView productsInVideo = ViewBindings.findChildViewById(rootView, id);
      if (productsInVideo == null) {
        break missingId;
      }

      id = R.id.category_video__title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.category_video__video_container;
      FragmentContainerView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new CategoryVideoBinding((CoordinatorLayout) rootView, container, numberOfProducts,
          productsHeader, productsInVideo, title, videoContainer, loadingProgressBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing title gives a message ending in id/category_video__title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
