/*
 * Binds one review cell: four nested bindings for the confirmed-purchase message, the sentiment
 * labels, the signature and the review text, plus a variation label and a divider. bind finds each
 * container by id and immediately wraps it in its own binding type. It builds the object only
 * after the last lookup succeeds. A missing view throws a NullPointerException naming that id, and
 * a nested bind that fails stops the method at that point.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ReviewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBinding confirmedPurchase;

  /**
   * Built through ReviewSentimentBinding.bind, so the container must hold the mediocre, negative
   * and positive sentiment labels.
   */
  @NonNull
  public final ReviewSentimentBinding sentiments;

  @NonNull
  public final ReviewSignatureBinding signature;

  @NonNull
  public final ReviewTextBinding textContainer;

  @NonNull
  public final TextView variationLabel;

  /**
   * Looked up by the filter_divider id and kept as a plain View, so no cast is applied.
   */
  @NonNull
  public final View divider;

  private ReviewCellBinding(@NonNull LinearLayout rootView,
      @NonNull MessageBinding confirmedPurchase, @NonNull ReviewSentimentBinding sentiments,
      @NonNull ReviewSignatureBinding signature, @NonNull ReviewTextBinding textContainer,
      @NonNull TextView variationLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.confirmedPurchase = confirmedPurchase;
    this.sentiments = sentiments;
    this.signature = signature;
    this.textContainer = textContainer;
    this.variationLabel = variationLabel;
    this.divider = divider;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: the root must be a LinearLayout, and every container and label id must exist
   * among its descendants.
   */
  @NonNull
  public static ReviewCellBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cell_review_confirmed_purchase_container;
      View confirmedPurchase = ViewBindings.findChildViewById(rootView, id);
      if (confirmedPurchase == null) {
        break missingId;
      }
      // Each nested bind runs right after its container is found. For example, a failure inside
      // MessageBinding.bind happens before the sentiments container is even searched.
      MessageBinding binding_confirmedPurchase = MessageBinding.bind(confirmedPurchase);

      id = R.id.cell_review_sentiments_counterpart;
      View sentiments = ViewBindings.findChildViewById(rootView, id);
      if (sentiments == null) {
        break missingId;
      }
      // ReviewSentimentBinding.bind casts this container to LinearLayout. The view with this id
      // must therefore be a LinearLayout holding all three sentiment labels.
      ReviewSentimentBinding binding_sentiments = ReviewSentimentBinding.bind(sentiments);

      id = R.id.cell_review_signature_container;
      View signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }
      ReviewSignatureBinding binding_signature = ReviewSignatureBinding.bind(signature);

      id = R.id.cell_review_text_container;
      View textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }
      ReviewTextBinding binding_textContainer = ReviewTextBinding.bind(textContainer);

      id = R.id.cell_sku_review_variation_label;
      TextView variationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (variationLabel == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups and four nested binds have
      // succeeded.
      return new ReviewCellBinding((LinearLayout) rootView, binding_confirmedPurchase,
          binding_sentiments, binding_signature, binding_textContainer, variationLabel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
