/*
 * Binds the eight views of a product comparison cell into the fields of its view holder, and
 * clears them again. The constructor finds each view by its ID in the given source view and casts
 * it to the expected widget type. A missing or wrongly typed view therefore fails at binding time
 * rather than later. Unbind may run only once: it nulls the stored target, so a second call
 * throws.
 */
package gr.vallarel.ui.compare.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class CompareSkuRecyclerAdapterDelegate$CompareViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same holder's fields; it is set to null by the first unbind.
   */
  private CompareSkuRecyclerAdapterDelegate.CompareViewHolder target;

  @UiThread
  public CompareSkuRecyclerAdapterDelegate$CompareViewHolder_ViewBinding(CompareSkuRecyclerAdapterDelegate.CompareViewHolder target,
      View source) {
    this.target = target;

    // The description string is used only in the error raised when the view is absent or has
    // another type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.compare_sku_cardview, "field 'cardView'", CardView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.compare_sku_close, "field 'closeButton'", ImageButton.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.compare_sku_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.compare_sku_title, "field 'title'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.compare_sku_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ratingCountText = Utils.findRequiredViewAsType(source, R.id.compare_sku_rating_count_text, "field 'ratingCountText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.compare_sku_price, "field 'price'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.compare_sku_image_container, "field 'imageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CompareSkuRecyclerAdapterDelegate.CompareViewHolder target = this.target;
    // A null target means this binding was already unbound, so a repeated unbind fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the holder from keeping the cell's views reachable.
    target.cardView = null;
    target.closeButton = null;
    target.image = null;
    target.title = null;
    target.ratingBar = null;
    target.ratingCountText = null;
    target.price = null;
    target.imageContainer = null;
  }
}
