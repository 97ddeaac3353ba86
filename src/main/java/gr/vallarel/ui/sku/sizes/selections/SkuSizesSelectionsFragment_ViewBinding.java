/*
 * Connects SkuSizesSelectionsFragment to its layout's header, size list, apply button and "show
 * wizard" views. Three sources send taps to the fragment's single onClick(View): the close icon,
 * the apply button and the wizard caption. That method must tell them apart by view id. unbind()
 * reverses everything, clearing seven fields and three listeners, and may be called only once.
 */
package gr.vallarel.ui.sku.sizes.selections;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuSizesSelectionsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then treats a null value as "already cleared".
   */
  private SkuSizesSelectionsFragment target;

  /**
   * The three view references below exist only so that unbind() can detach the click listeners it
   * installed.
   */
  private View applyButtonView;

  private View closeActionView;

  private View showWizardCaptionView;

  public SkuSizesSelectionsFragment_ViewBinding(final SkuSizesSelectionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sku_sizes_header_title, "field 'mTitle'", TextView.class);
    // The back icon is stored as a field but gets no listener here, unlike the close icon bound
    // right after it.
    target.mBackAction = Utils.findRequiredViewAsType(source, R.id.sku_sizes_header_back_action, "field 'mBackAction'", ImageView.class);
    // The description names both the field and the method, so a missing-view error from
    // ButterKnife points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_close_action, "field 'mCloseAction' and method 'onClick'");
    target.mCloseAction = Utils.castView(view, R.id.sku_sizes_header_close_action, "field 'mCloseAction'", ImageView.class);
    closeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListOfSizes = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListOfSizes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sku_sizes_apply_button, "field 'mApplyButton' and method 'onClick'");
    target.mApplyButton = Utils.castView(view, R.id.sku_sizes_apply_button, "field 'mApplyButton'", Button.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A ConstraintLayout Group only controls the visibility of the views it references and
    // receives no clicks. For that reason, the tap target is the caption bound next.
    target.mShowWizardAction = Utils.findRequiredViewAsType(source, R.id.sku_sizes_show_wizard_action, "field 'mShowWizardAction'", Group.class);
    view = Utils.findRequiredView(source, R.id.sku_sizes_show_wizard_action_caption, "field 'mShowWizardCaption' and method 'onClick'");
    target.mShowWizardCaption = Utils.castView(view, R.id.sku_sizes_show_wizard_action_caption, "field 'mShowWizardCaption'", TextView.class);
    showWizardCaptionView = view;
    // Debounced like the others, so fast repeat taps on the caption are collapsed into one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SkuSizesSelectionsFragment target = this.target;
    // Reading the field into a local first lets the method null this.target while still clearing
    // the fragment's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackAction = null;
    target.mCloseAction = null;
    target.mListOfSizes = null;
    target.mApplyButton = null;
    target.mShowWizardAction = null;
    target.mShowWizardCaption = null;

    // Listeners are removed before the references are dropped, because after nulling there would
    // be nothing left to detach them from.
    closeActionView.setOnClickListener(null);
    closeActionView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    showWizardCaptionView.setOnClickListener(null);
    showWizardCaptionView = null;
  }
}
