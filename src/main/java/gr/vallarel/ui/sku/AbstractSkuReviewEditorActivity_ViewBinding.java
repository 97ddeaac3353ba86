/*
 * Assigns the activity's six view fields from the given root view by id, and each lookup must find
 * a view of the declared type. unbind clears those fields and forgets the target. A second unbind
 * call throws IllegalStateException, so the pair must be used once, in order.
 */
package gr.vallarel.ui.sku;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.ScrollControllableViewPager;
import gr.vallarel.widgets.topbar.TopBarComponent;

public class AbstractSkuReviewEditorActivity_ViewBinding implements Unbinder {
  private AbstractSkuReviewEditorActivity target;

  public AbstractSkuReviewEditorActivity_ViewBinding(AbstractSkuReviewEditorActivity target,
      View source) {
    this.target = target;

    // Each lookup carries a field label that is used to describe a view that is missing or has the
    // wrong type.
    target.mReviewPager = Utils.findRequiredViewAsType(source, R.id.review_pager, "field 'mReviewPager'", ScrollControllableViewPager.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next_action, "field 'mNext'", Button.class);
    target.mPrev = Utils.findRequiredViewAsType(source, R.id.prev_action, "field 'mPrev'", Button.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish_action, "field 'mPublish'", Button.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainLayout'", FrameLayout.class);
    target.mTopbarComponent = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbarComponent'", TopBarComponent.class);
  }

  @Override
  public void unbind() {
    AbstractSkuReviewEditorActivity target = this.target;
    // Nulling target here is what makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReviewPager = null;
    target.mNext = null;
    target.mPrev = null;
    target.mPublish = null;
    target.mMainLayout = null;
    target.mTopbarComponent = null;
  }
}
