/*
 * Finds the review editor's question label, pager label, rephrase-reason label and extra-margin
 * view in an inflated layout and assigns them to the fragment's fields. Unbind nulls them all
 * again. Subclass bindings call this constructor first and this unbind last.
 */
package gr.vallarel.ui.sku.review;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class BaseReviewEditorFragment_ViewBinding implements Unbinder {
  private BaseReviewEditorFragment target;

  public BaseReviewEditorFragment_ViewBinding(BaseReviewEditorFragment target, View source) {
    this.target = target;

    // Optional lookup: it yields null when the layout lacks this id, so the fragment must
    // null-check both labels.
    target.mQuestionLabel =
        Utils.findOptionalViewAsType(source, R.id.question_label, "field 'mQuestionLabel'",
            TextView.class);
    target.mPagerLabel =
        Utils.findOptionalViewAsType(source, R.id.pager_label, "field 'mPagerLabel'",
            TextView.class);
    target.mRephraseReasonClickLabel =
        Utils.findRequiredViewAsType(source, R.id.rephrase_reason_click_label, "field 'mRephraseReasonClickLabel'", TextView.class);
    // A plain lookup with no type check; the result is null if the id is absent.
    target.mExtraMargin = source.findViewById(R.id.extra_margin);
  }

  @Override
  public void unbind() {
    BaseReviewEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionLabel = null;
    target.mPagerLabel = null;
    target.mRephraseReasonClickLabel = null;
    target.mExtraMargin = null;
  }
}
