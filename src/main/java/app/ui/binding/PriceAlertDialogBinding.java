/*
 * Binds a dialog layout under a ConstraintLayout root: a comment-alert switch and its title, a
 * price-value text, and close and save buttons. Only bind is offered, so the caller supplies the
 * inflated root. bind looks up the five views in turn and either returns the holder or throws
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class PriceAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat commentAlertSwitch;

  @NonNull
  public final TextView commentAlertTitleText;

  @NonNull
  public final Button dialogClose;

  @NonNull
  public final Button dialogSave;

  @NonNull
  public final TextView priceAlertValueText;

  private PriceAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat commentAlertSwitch, @NonNull TextView commentAlertTitleText,
      @NonNull Button dialogClose, @NonNull Button dialogSave,
      @NonNull TextView priceAlertValueText) {
    this.rootView = rootView;
    this.commentAlertSwitch = commentAlertSwitch;
    this.commentAlertTitleText = commentAlertTitleText;
    this.dialogClose = dialogClose;
    this.dialogSave = dialogSave;
    this.priceAlertValueText = priceAlertValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceAlertDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.comment_alert_switch;
      // SwitchCompat is the declared type, so the view under this id must be that class or a
      // subclass; anything else throws ClassCastException here.
      SwitchCompat commentAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentAlertSwitch == null) {
        break missingId;
      }

      id = R.id.comment_alert_title_text;
      TextView commentAlertTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentAlertTitleText == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      Button dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_save;
      Button dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.price_alert_value_text;
      TextView priceAlertValueText = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertValueText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root is cast here, so a root
      // that is not a ConstraintLayout fails with ClassCastException.
      return new PriceAlertDialogBinding((ConstraintLayout) rootView, commentAlertSwitch,
          commentAlertTitleText, dialogClose, dialogSave, priceAlertValueText);
    }
    // id still holds the id of the failed lookup. For example, it is comment_alert_title_text if
    // the switch was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
