/*
 * Binds a video-upload status screen under a ConstraintLayout root: two images, a percentage text,
 * a linear progress indicator, a state text and a retry button. Either inflate overload ends in
 * bind. bind looks up the six views in order and returns the holder only when all exist; otherwise
 * it throws NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.niobiumlabs.android.apps.vallarel.R;

public final class VideoUploadStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDecorBottom;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView stateInfoText;

  @NonNull
  public final MaterialButton tryAgainButton;

  private VideoUploadStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDecorBottom, @NonNull ImageView imgState,
      @NonNull TextView percentageText, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView stateInfoText, @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.imgDecorBottom = imgDecorBottom;
    this.imgState = imgState;
    this.percentageText = percentageText;
    this.progressBar = progressBar;
    this.stateInfoText = stateInfoText;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUploadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_video_upload_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUploadStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_decor_bottom;
      ImageView imgDecorBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgDecorBottom == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.percentage_text;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Declared as LinearProgressIndicator, so the view under progress_bar must be that Material
      // class. A platform ProgressBar with the same id throws ClassCastException.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_info_text;
      TextView stateInfoText = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoText == null) {
        break missingId;
      }

      id = R.id.try_again_cta;
      // The lookup id is try_again_cta, which differs from the field name tryAgainButton.
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast then throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new VideoUploadStateBinding((ConstraintLayout) rootView, imgDecorBottom, imgState,
          percentageText, progressBar, stateInfoText, tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
