/*
 * Connects the own-review row's views to the holder's fields using Butter Knife's lookup helpers,
 * and disconnects them again on unbind. The constructor resolves each field once from the row's
 * root view. unbind nulls the same fields so the holder no longer references the views.
 * Construction must come first, and unbind may run only once per binding object.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.MediaThumbGallerySlider;

/**
 * Looks up every annotated view of the holder from its root view.
 */
public class UserReviewsAdapterDelegate$OwnUserReviewViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set in the constructor and cleared by unbind, so
   * null here means the bindings are already gone.
   */
  private UserReviewsAdapterDelegate.OwnUserReviewViewHolder target;

  public UserReviewsAdapterDelegate$OwnUserReviewViewHolder_ViewBinding(
      UserReviewsAdapterDelegate.OwnUserReviewViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // field name only labels that error.
    target.reviewStatusLabel = Utils.findRequiredViewAsType(source, R.id.review_cell_status_label, "field 'reviewStatusLabel'", TextView.class);
    target.reviewSkuTitle = Utils.findRequiredViewAsType(source, R.id.review_cell_sku_title, "field 'reviewSkuTitle'", TextView.class);
    target.reviewUsefulRatio = Utils.findRequiredViewAsType(source, R.id.review_cell_usefull_ratio, "field 'reviewUsefulRatio'", TextView.class);
    target.reviewDatePosted = Utils.findRequiredViewAsType(source, R.id.review_cell_date_posted, "field 'reviewDatePosted'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.my_review_cell_action_layout, "field 'actionLayout'", LinearLayout.class);
    // reviewEditAction and editMyReview are looked up by the same id, as are the two delete
    // fields, so each pair points at one view.
    target.reviewEditAction = Utils.findRequiredViewAsType(source, R.id.own_review_cell_edit, "field 'reviewEditAction'", TextView.class);
    target.reviewDeleteAction = Utils.findRequiredViewAsType(source, R.id.own_review_cell_delete, "field 'reviewDeleteAction'", TextView.class);
    target.ownReviewCellStatusContainer = Utils.findRequiredViewAsType(source, R.id.review_cell_status_container, "field 'ownReviewCellStatusContainer'", LinearLayout.class);
    target.informationalMessageContainer = Utils.findRequiredViewAsType(source, R.id.review_informational_message_root, "field 'informationalMessageContainer'", LinearLayout.class);
    target.editMyReview = Utils.findRequiredViewAsType(source, R.id.own_review_cell_edit, "field 'editMyReview'", TextView.class);
    target.deleteMyReview = Utils.findRequiredViewAsType(source, R.id.own_review_cell_delete, "field 'deleteMyReview'", TextView.class);
    target.informationalMessage = Utils.findRequiredViewAsType(source, R.id.review_informational_message_text, "field 'informationalMessage'", TextView.class);
    // Only the slider is optional. A layout without that id leaves the field null, and bindItem
    // checks for that before binding media.
    target.reviewCellMediaSlider = Utils.findOptionalViewAsType(source, R.id.review_cell_media_slider, "field 'reviewCellMediaSlider'", MediaThumbGallerySlider.class);
  }

  @Override
  public void unbind() {
    UserReviewsAdapterDelegate.OwnUserReviewViewHolder target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind call fail
    // fast with this exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewStatusLabel = null;
    target.reviewSkuTitle = null;
    target.reviewUsefulRatio = null;
    target.reviewDatePosted = null;
    target.actionLayout = null;
    target.reviewEditAction = null;
    target.reviewDeleteAction = null;
    target.ownReviewCellStatusContainer = null;
    target.informationalMessageContainer = null;
    target.editMyReview = null;
    target.deleteMyReview = null;
    target.informationalMessage = null;
    target.reviewCellMediaSlider = null;
  }
}
