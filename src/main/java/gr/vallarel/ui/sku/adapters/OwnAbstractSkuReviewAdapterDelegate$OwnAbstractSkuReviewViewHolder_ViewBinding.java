/*
 * Connects the own-review cell holder to its layout through ButterKnife and builds on the base
 * review binding. The constructor lets the base binder fill in the common review views first. It
 * then looks up the card, the action row, the edit and delete buttons and the informational
 * message views as required views, and the media slider as optional. unbind clears these fields
 * and then hands over to the base unbind, so both layers are released.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.MediaThumbGallerySlider;

public class OwnAbstractSkuReviewAdapterDelegate$OwnAbstractSkuReviewViewHolder_ViewBinding extends BaseAbstractSkuReviewAdapterDelegate$BaseAbstractSkuReviewViewHolder_ViewBinding {
  private OwnAbstractSkuReviewAdapterDelegate.OwnAbstractSkuReviewViewHolder target;

  public OwnAbstractSkuReviewAdapterDelegate$OwnAbstractSkuReviewViewHolder_ViewBinding(OwnAbstractSkuReviewAdapterDelegate.OwnAbstractSkuReviewViewHolder target,
      View source) {
    // The base binder runs first, so the shared review fields are set before this subclass binds
    // its own.
    super(target, source);

    this.target = target;

    target.ownReviewContainer = Utils.findRequiredViewAsType(source, R.id.own_review_container, "field 'ownReviewContainer'", CardView.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.my_review_cell_action_layout, "field 'actionContainer'", LinearLayout.class);
    target.informationalMessageContainer = Utils.findRequiredViewAsType(source, R.id.review_informational_message_root, "field 'informationalMessageContainer'", LinearLayout.class);
    target.editMyReview = Utils.findRequiredViewAsType(source, R.id.own_review_cell_edit, "field 'editMyReview'", TextView.class);
    target.deleteMyReview = Utils.findRequiredViewAsType(source, R.id.own_review_cell_delete, "field 'deleteMyReview'", TextView.class);
    target.informationalMessage = Utils.findRequiredViewAsType(source, R.id.review_informational_message_text, "field 'informationalMessage'", TextView.class);
    // The slider is looked up as optional, so a layout without it leaves the field null instead of
    // failing; the delegate checks for null before binding media.
    target.reviewCellMediaSlider = Utils.findOptionalViewAsType(source, R.id.review_cell_media_slider, "field 'reviewCellMediaSlider'", MediaThumbGallerySlider.class);
  }

  @Override
  public void unbind() {
    OwnAbstractSkuReviewAdapterDelegate.OwnAbstractSkuReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownReviewContainer = null;
    target.actionContainer = null;
    target.informationalMessageContainer = null;
    target.editMyReview = null;
    target.deleteMyReview = null;
    target.informationalMessage = null;
    target.reviewCellMediaSlider = null;

    // Calling the base unbind last releases the base fields as well; the base binding keeps its
    // own target reference and its own check against being unbound twice.
    super.unbind();
  }
}
