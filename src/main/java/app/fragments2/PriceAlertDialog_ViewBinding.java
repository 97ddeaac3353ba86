/*
 * Binds PriceAlertDialog's annotated fields to views found by id in the inflated layout. The save
 * and close buttons are wired to onSaveClicked and onCloseClicked. unbind clears those fields and
 * click listeners, and a second call throws.
 */
package app.fragments2;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class PriceAlertDialog_ViewBinding implements Unbinder {
  private PriceAlertDialog target;

  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View saveView;

  private View closeView;

  @UiThread
  public PriceAlertDialog_ViewBinding(PriceAlertDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_save, "field 'mButtonSave' and method 'onSaveClicked'");
    target.mButtonSave = Utils.castView(view, R.id.dialog_save, "field 'mButtonSave'", Button.class);
    saveView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap triggers save and
    // dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'mButtonClose' and method 'onCloseClicked'");
    target.mButtonClose = Utils.castView(view, R.id.dialog_close, "field 'mButtonClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked(clickedView);
      }
    });
    target.mPriceAlertValueBar = Utils.findRequiredViewAsType(source, R.id.price_alert_value, "field 'mPriceAlertValueBar'", SeekBar.class);
    target.mPriceAlertSwitch = Utils.findRequiredViewAsType(source, R.id.price_alert_switch, "field 'mPriceAlertSwitch'", CompoundButton.class);
    target.mPriceAlertValueText = Utils.findRequiredViewAsType(source, R.id.price_alert_value_text, "field 'mPriceAlertValueText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceAlertDialog target = this.target;
    // The target field doubles as the bound flag, so unbinding twice fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSave = null;
    target.mButtonClose = null;
    target.mPriceAlertValueBar = null;
    target.mPriceAlertSwitch = null;
    target.mPriceAlertValueText = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
