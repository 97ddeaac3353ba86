package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binds the sentiment question page (layout fragment_sentiment_question): three answer cards with
 * their labels and the "no opinion" card.
 */
public final class FragmentSentimentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView happyButton;

  @NonNull
  public final TextView happyButtonLabel;

  @NonNull
  public final MaterialCardView noOpinionButton;

  @NonNull
  public final MaterialCardView sadButton;

  @NonNull
  public final TextView sadButtonLabel;

  @NonNull
  public final MaterialCardView uninterestedButton;

  @NonNull
  public final TextView uninterestedButtonLabel;

  private FragmentSentimentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView happyButton,
      @NonNull TextView happyButtonLabel,
      @NonNull MaterialCardView noOpinionButton,
      @NonNull MaterialCardView sadButton,
      @NonNull TextView sadButtonLabel,
      @NonNull MaterialCardView uninterestedButton,
      @NonNull TextView uninterestedButtonLabel) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentimentQuestionBinding bind(@NonNull View rootView) {
    int id;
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

      return new FragmentSentimentQuestionBinding((LinearLayout) rootView, happyButton, happyButtonLabel, noOpinionButton, sadButton, sadButtonLabel, uninterestedButton, uninterestedButtonLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
