/*
 * Binds the measurement fragment's header, input, guide and Next Step views into its fields, and
 * attaches debounced click listeners to back, Next Step and close, each calling the fragment's
 * onClick. The views that carry listeners are kept so unbind can detach them. Unbind nulls the
 * fields and those references, and throws if called twice.
 */
package gr.vallarel.ui.common.sizes.brawizard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.niobiumlabs.android.apps.vallarel.R;

public class BraMeasurementFragment_ViewBinding implements Unbinder {
  private BraMeasurementFragment target;

  /**
   * Held only so their click listeners can be removed on unbind.
   */
  private View backActionView;

  private View nextStepView;

  private View closeActionView;

  public BraMeasurementFragment_ViewBinding(final BraMeasurementFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sku_sizes_header_title, "field 'mTitle'", TextView.class);
    // Found as a plain View first, so the same reference serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_back_action, "field 'mBackAction' and method 'onClick'");
    target.mBackAction = Utils.castView(view, R.id.sku_sizes_header_back_action, "field 'mBackAction'", ImageView.class);
    backActionView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps do
    // not call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGuide = Utils.findRequiredViewAsType(source, R.id.sku_bra_wizard_guide_description, "field 'mGuide'", TextView.class);
    target.mUserMeasurement = Utils.findRequiredViewAsType(source, R.id.sku_bra_wizard_user_measurement, "field 'mUserMeasurement'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.sku_bra_wizard_next_step, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.sku_bra_wizard_next_step, "field 'mNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGuideArea = Utils.findRequiredViewAsType(source, R.id.sku_bra_wizard_guide_area, "field 'mGuideArea'", ConstraintLayout.class);
    // The close action has a listener but no field.
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_close_action, "method 'onClick'");
    closeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BraMeasurementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackAction = null;
    target.mGuide = null;
    target.mUserMeasurement = null;
    target.mNextStep = null;
    target.mGuideArea = null;

    // Detaching the listeners stops these views from calling back into the released fragment.
    backActionView.setOnClickListener(null);
    backActionView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    closeActionView.setOnClickListener(null);
    closeActionView = null;
  }
}
