/*
 * Exposes four MaterialCardView buttons inside a ScrollView; three of them are paired with a label
 * TextView, and the no-opinion button has no label field. bind resolves the seven children in a
 * fixed order against the root and builds the holder only when all of them resolve. Otherwise it
 * reports the first absent id in a NullPointerException. No inflate method exists here, so the
 * layout must be inflated before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class FeedbackButtonsBinding implements ViewBinding {
  private final ScrollView rootView;

  public final MaterialCardView happyButton;

  public final TextView happyButtonLabel;

  public final MaterialCardView noOpinionButton;

  public final MaterialCardView sadButton;

  public final TextView sadButtonLabel;

  public final MaterialCardView uninterestedButton;

  public final TextView uninterestedButtonLabel;

  private FeedbackButtonsBinding(ScrollView rootView, MaterialCardView happyButton,
      TextView happyButtonLabel, MaterialCardView noOpinionButton, MaterialCardView sadButton,
      TextView sadButtonLabel, MaterialCardView uninterestedButton,
      TextView uninterestedButtonLabel) {
    this.rootView = rootView;
    this.happyButton = happyButton;
    this.happyButtonLabel = happyButtonLabel;
    this.noOpinionButton = noOpinionButton;
    this.sadButton = sadButton;
    this.sadButtonLabel = sadButtonLabel;
    this.uninterestedButton = uninterestedButton;
    this.uninterestedButtonLabel = uninterestedButtonLabel;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FeedbackButtonsBinding bind(View rootView) {
    int id;
    // Each step overwrites id before searching, so on a break id holds the id of the failing
    // lookup. For example, if happy_button and happy_button_label exist but no_opinion_button does
    // not, id is R.id.no_opinion_button and that name appears in the message.
    missingId: {
      id = R.id.happy_button;
      MaterialCardView happyButton = ViewBindings.findChildViewById(rootView, id);
      if (happyButton == null) {
        break missingId;
      }

      id = R.id.happy_button_label;
      TextView happyButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (happyButtonLabel == null) {
        break missingId;
      }

      id = R.id.no_opinion_button;
      MaterialCardView noOpinionButton = ViewBindings.findChildViewById(rootView, id);
      if (noOpinionButton == null) {
        break missingId;
      }

      id = R.id.sad_button;
      MaterialCardView sadButton = ViewBindings.findChildViewById(rootView, id);
      if (sadButton == null) {
        break missingId;
      }

      id = R.id.sad_button_label;
      TextView sadButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (sadButtonLabel == null) {
        break missingId;
      }

      id = R.id.uninterested_button;
      MaterialCardView uninterestedButton = ViewBindings.findChildViewById(rootView, id);
      if (uninterestedButton == null) {
        break missingId;
      }

      id = R.id.uninterested_button_label;
      TextView uninterestedButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (uninterestedButtonLabel == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of another type passes every lookup and then
      // throws a ClassCastException here.
      return new FeedbackButtonsBinding((ScrollView) rootView, happyButton, happyButtonLabel,
          noOpinionButton, sadButton, sadButtonLabel, uninterestedButton, uninterestedButtonLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
