/*
 * Binds a price-alert dialog under a ConstraintLayout: close and save buttons, a switch, a seek
 * bar with its value text, a title, and two layout helpers, a Barrier and a Guideline. bind
 * resolves all eight children in a fixed order and throws a NullPointerException naming the first
 * missing one. The root is cast only after every lookup succeeds, and callers pass a view that is
 * already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class PriceAlertDialogBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button closeButton;

  public final Button saveButton;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views. They are still
   * required, so the layout cannot drop them without bind failing.
   */
  public final Barrier endBarrier;

  public final Guideline priceGuideline;

  public final SwitchCompat priceSwitch;

  public final TextView titleText;

  /**
   * The seek bar and its value text are separate fields, and this binding does nothing to keep
   * valueText in step with valueSeekBar.
   */
  public final SeekBar valueSeekBar;

  public final TextView valueText;

  private PriceAlertDialogBinding2(ConstraintLayout rootView, Button closeButton, Button saveButton,
      Barrier endBarrier, Guideline priceGuideline, SwitchCompat priceSwitch, TextView titleText,
      SeekBar valueSeekBar, TextView valueText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.endBarrier = endBarrier;
    this.priceGuideline = priceGuideline;
    this.priceSwitch = priceSwitch;
    this.titleText = titleText;
    this.valueSeekBar = valueSeekBar;
    this.valueText = valueText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PriceAlertDialogBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.end_barrier;
      // Helpers are Views in the hierarchy, so findChildViewById finds them like ordinary widgets.
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.price_alert_guideline_helper;
      Guideline priceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (priceGuideline == null) {
        break missingId;
      }

      id = R.id.price_alert_switch;
      SwitchCompat priceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (priceSwitch == null) {
        break missingId;
      }

      id = R.id.price_alert_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_alert_value;
      SeekBar valueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (valueSeekBar == null) {
        break missingId;
      }

      id = R.id.price_alert_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // If the root is a view of another type, this cast throws ClassCastException after all eight
      // lookups, not the missing-view error.
      return new PriceAlertDialogBinding2((ConstraintLayout) rootView, closeButton, saveButton,
          endBarrier, priceGuideline, priceSwitch, titleText, valueSeekBar, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
