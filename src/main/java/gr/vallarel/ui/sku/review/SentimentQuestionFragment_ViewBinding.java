/*
 * Binds the sentiment question's four answer cards (happy, sad, uninterested, no opinion) and the
 * text labels of the first three, after the base editor views are bound. Unbind clears them in the
 * same order, then hands over to the base binding, which clears the shared labels and rejects a
 * repeated call.
 */
package gr.vallarel.ui.sku.review;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class SentimentQuestionFragment_ViewBinding extends BaseReviewEditorFragment_ViewBinding {
  private SentimentQuestionFragment target;

  public SentimentQuestionFragment_ViewBinding(SentimentQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup here is required, so a layout lacking any of these ids throws during
    // construction, and the fields after that one stay unassigned.
    target.mHappyButton =
        Utils.findRequiredViewAsType(source, R.id.happy_button, "field 'mHappyButton'",
            MaterialCardView.class);
    target.mHappyButtonLabel =
        Utils.findRequiredViewAsType(source, R.id.happy_button_label, "field 'mHappyButtonLabel'",
            TextView.class);
    target.mSadButton =
        Utils.findRequiredViewAsType(source, R.id.sad_button, "field 'mSadButton'",
            MaterialCardView.class);
    target.mSadButtonLabel =
        Utils.findRequiredViewAsType(source, R.id.sad_button_label, "field 'mSadButtonLabel'",
            TextView.class);
    target.mUninterestedButton =
        Utils.findRequiredViewAsType(source, R.id.uninterested_button, "field 'mUninterestedButton'",
            MaterialCardView.class);
    target.mUninterestedButtonLabel =
        Utils.findRequiredViewAsType(source, R.id.uninterested_button_label, "field 'mUninterestedButtonLabel'",
            TextView.class);
    // No label field is bound for this card, unlike the other three.
    target.mNoOpinionButton =
        Utils.findRequiredViewAsType(source, R.id.no_opinion_button, "field 'mNoOpinionButton'",
            MaterialCardView.class);
  }

  @Override
  public void unbind() {
    SentimentQuestionFragment target = this.target;
    // This check runs before any field is touched, so a repeated unbind fails here rather than in
    // the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHappyButton = null;
    target.mHappyButtonLabel = null;
    target.mSadButton = null;
    target.mSadButtonLabel = null;
    target.mUninterestedButton = null;
    target.mUninterestedButtonLabel = null;
    target.mNoOpinionButton = null;

    super.unbind();
  }
}
