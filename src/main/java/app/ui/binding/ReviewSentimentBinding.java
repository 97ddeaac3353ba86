package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the three sentiment labels of a review; there is no inflate or getRoot, so it is only
 * bound onto an existing view.
 */
@SuppressWarnings("all")
public final class ReviewSentimentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mediocreText;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final TextView positiveText;

  private ReviewSentimentBinding(@NonNull LinearLayout rootView, @NonNull TextView mediocreText,
      @NonNull TextView negativeText, @NonNull TextView positiveText) {
    this.rootView = rootView;
    this.mediocreText = mediocreText;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
  }

  @NonNull
  public static ReviewSentimentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.review_cell_sentiment_mediocre;
      // Each label is required, and the first one not found stops the bind with its id reported.
      TextView mediocreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediocreText == null) {
        break missingId;
      }

      id = R.id.review_cell_sentiment_negative;
      TextView negativeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.review_cell_sentiment_positive;
      TextView positiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ReviewSentimentBinding((LinearLayout) rootView, mediocreText, negativeText,
          positiveText);
    }
    // id holds the id of the lookup that returned null, so the message points at the missing
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
