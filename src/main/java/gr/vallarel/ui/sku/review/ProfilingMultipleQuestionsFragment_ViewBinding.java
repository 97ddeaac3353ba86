/*
 * Binds the multiple-questions fragment's question RecyclerView on top of the base review-editor
 * views, and clears it on unbind.
 */
package gr.vallarel.ui.sku.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class ProfilingMultipleQuestionsFragment_ViewBinding extends BaseReviewEditorFragment_ViewBinding {
  private ProfilingMultipleQuestionsFragment target;

  public ProfilingMultipleQuestionsFragment_ViewBinding(ProfilingMultipleQuestionsFragment target, View source) {
    super(target, source);

    // Kept separately because the parent's target field is private; the parent constructor has
    // already bound the shared labels.
    this.target = target;

    target.questionList = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'questionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProfilingMultipleQuestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionList = null;

    // The subclass field is cleared first, then the parent clears the shared labels and its own
    // target.
    super.unbind();
  }
}
