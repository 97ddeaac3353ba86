/*
 * Binds a long-video list cell whose root is a FrameLayout. The cell holds an embedded YouTube
 * player inside an intercepting container, Compose views for the ad badge and title, two product
 * thumbnails, an item count, and an expandable SKU list with a collapse control. inflate builds
 * the cell from its layout and then defers to bind, which resolves every child by id in a fixed
 * order. The first absent child aborts with a NullPointerException that names it, so a returned
 * binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.vallarel.utils.InterceptingViewContainer;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class LongVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView adBadge;

  @NonNull
  public final YouTubePlayerView contentVideo;

  @NonNull
  public final InterceptingViewContainer contentVideoContainer;

  /**
   * Found under the frameLayout id, not under an id that matches this field's name.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout longVideoContainer;

  @NonNull
  public final ExpandableLayout longVideoExpandable;

  @NonNull
  public final ImageView longVideoListCollapse;

  @NonNull
  public final RecyclerView longVideoListSku;

  @NonNull
  public final TextView longVideoNumberOfItems;

  /**
   * The binding exposes exactly two thumbnail fields, for the product_1 and product_2 ids, not a
   * list.
   */
  @NonNull
  public final ShapeableImageView longVideoSkuProduct1;

  @NonNull
  public final ShapeableImageView longVideoSkuProduct2;

  @NonNull
  public final ComposeView longVideoTitle;

  @NonNull
  public final ConstraintLayout longVideoTitleContainer;

  private LongVideoBinding(@NonNull FrameLayout rootView, @NonNull ComposeView adBadge,
      @NonNull YouTubePlayerView contentVideo,
      @NonNull InterceptingViewContainer contentVideoContainer, @NonNull FrameLayout contentFrame,
      @NonNull ConstraintLayout longVideoContainer, @NonNull ExpandableLayout longVideoExpandable,
      @NonNull ImageView longVideoListCollapse, @NonNull RecyclerView longVideoListSku,
      @NonNull TextView longVideoNumberOfItems,
      @NonNull ShapeableImageView longVideoSkuProduct1,
      @NonNull ShapeableImageView longVideoSkuProduct2, @NonNull ComposeView longVideoTitle,
      @NonNull ConstraintLayout longVideoTitleContainer) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.contentVideo = contentVideo;
    this.contentVideoContainer = contentVideoContainer;
    this.contentFrame = contentFrame;
    this.longVideoContainer = longVideoContainer;
    this.longVideoExpandable = longVideoExpandable;
    this.longVideoListCollapse = longVideoListCollapse;
    this.longVideoListSku = longVideoListSku;
    this.longVideoNumberOfItems = longVideoNumberOfItems;
    this.longVideoSkuProduct1 = longVideoSkuProduct1;
    this.longVideoSkuProduct2 = longVideoSkuProduct2;
    this.longVideoTitle = longVideoTitle;
    this.longVideoTitleContainer = longVideoTitleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the cell's own root rather than parent.
    // Binding parent instead would search the wrong tree and cast a view that is not the cell's
    // FrameLayout. Passing parent still lets the inflater give the root layout params suited to
    // that parent.
    View root = inflater.inflate(R.layout.cell_content_section_long_video, parent, false);
    // When attachToParent is true, the view is added by hand after inflation. When it is false,
    // adding the view is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, and it searches only the inflated subtree,
    // never parent.
    return bind(root);
  }

  @NonNull
  public static LongVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Thirteen lookups run in field order, and a break from any of them skips the rest. For
    // example, if the title Compose view is absent, the first eleven succeed, id holds the title
    // id, the error names it, and the title-container lookup is never tried.
    missingId: {
      id = R.id.ad_badge;
      ComposeView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.content_section_video;
      YouTubePlayerView contentVideo = ViewBindings.findChildViewById(rootView, id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.content_section_video_container_view;
      // The generic lookup result is assigned to the project's own container type, so a different
      // view type under this id fails with ClassCastException rather than returning null.
      InterceptingViewContainer contentVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentVideoContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.long_video_container;
      ConstraintLayout longVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (longVideoContainer == null) {
        break missingId;
      }

      id = R.id.long_video_expandable;
      ExpandableLayout longVideoExpandable = ViewBindings.findChildViewById(rootView, id);
      if (longVideoExpandable == null) {
        break missingId;
      }

      id = R.id.long_video_list_collapse;
      ImageView longVideoListCollapse = ViewBindings.findChildViewById(rootView, id);
      if (longVideoListCollapse == null) {
        break missingId;
      }

      id = R.id.long_video_list_sku;
      RecyclerView longVideoListSku = ViewBindings.findChildViewById(rootView, id);
      if (longVideoListSku == null) {
        break missingId;
      }

      id = R.id.long_video_number_of_items;
      TextView longVideoNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (longVideoNumberOfItems == null) {
        break missingId;
      }

      id = R.id.long_video_sku_product_1;
      ShapeableImageView longVideoSkuProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (longVideoSkuProduct1 == null) {
        break missingId;
      }

      id = R.id.long_video_sku_product_2;
      ShapeableImageView longVideoSkuProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (longVideoSkuProduct2 == null) {
        break missingId;
      }

      id = R.id.long_video_title;
      ComposeView longVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (longVideoTitle == null) {
        break missingId;
      }

      id = R.id.long_video_title_container;
      ConstraintLayout longVideoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (longVideoTitleContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // FrameLayout, even after all children were found.
      return new LongVideoBinding((FrameLayout) rootView, adBadge, contentVideo,
          contentVideoContainer, contentFrame, longVideoContainer, longVideoExpandable,
          longVideoListCollapse, longVideoListSku, longVideoNumberOfItems, longVideoSkuProduct1,
          longVideoSkuProduct2, longVideoTitle, longVideoTitleContainer);
    }
    // getResourceName turns the recorded integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
