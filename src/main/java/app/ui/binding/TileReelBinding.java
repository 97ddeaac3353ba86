/*
 * Binds a reel tile cell: a MaterialCardView root with four guidelines, a Compose-hosted preview
 * items area and a shapeable thumbnail image. inflate builds cell_tile_reel and passes the root to
 * bind. bind checks six ids in a fixed order and builds the object only when every one is found.
 * The root must be a MaterialCardView, and a missing id throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class TileReelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The four guidelines are exposed as fields along with the content views, each found by its own
   * cell_ guide id.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline topGuide;

  /**
   * A ComposeView found under preview_items_container, so the preview items are supplied as
   * Compose content and not as child views.
   */
  @NonNull
  public final ComposeView itemsContainer;

  /**
   * Found under reel_thumbnail and typed as ShapeableImageView. A plain ImageView with that id
   * would fail the cast.
   */
  @NonNull
  public final ShapeableImageView thumbnail;

  private TileReelBinding(@NonNull MaterialCardView rootView, @NonNull Guideline bottomGuide,
      @NonNull Guideline endGuide, @NonNull Guideline startGuide, @NonNull Guideline topGuide,
      @NonNull ComposeView itemsContainer, @NonNull ShapeableImageView thumbnail) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.endGuide = endGuide;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
    this.itemsContainer = itemsContainer;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then attaches only when attachToParent is true, which requires a non-null
   * parent. bind runs in both cases.
   */
  @NonNull
  public static TileReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tile_reel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileReelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Order is bottom, end, start and top guide, then items container and thumbnail. Only the
      // first missing id in this order is reported.
      id = R.id.cell_bottom_guide;
      Guideline bottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.cell_end_guide;
      Guideline endGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.cell_start_guide;
      Guideline startGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.cell_top_guide;
      Guideline topGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.preview_items_container;
      ComposeView itemsContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.reel_thumbnail;
      ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all six lookups succeed.
      return new TileReelBinding((MaterialCardView) rootView, bottomGuide, endGuide, startGuide,
          topGuide, itemsContainer, thumbnail);
    }
    // id is the failed lookup. For example, a missing thumbnail gives a message ending in the full
    // resource name for reel_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
