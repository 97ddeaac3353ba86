/*
 * Binds the fragment_video_upload_consent layout, a ConstraintLayout root holding one
 * UserVideoUploadConsentView. Either inflate overload builds the tree and hands the root to bind.
 * bind finds that single child by id and throws, naming the id, if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.videoupload.consent.UserVideoUploadConsentView;

public final class VideoUploadConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id compose_view_container, which does not match the field name.
   */
  @NonNull
  public final UserVideoUploadConsentView consentView;

  private VideoUploadConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserVideoUploadConsentView consentView) {
    this.rootView = rootView;
    this.consentView = consentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is never
    // attached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUploadConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_upload_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUploadConsentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.compose_view_container;
      // The generic result is cast to UserVideoUploadConsentView, so another view type at
      // compose_view_container raises ClassCastException instead of the missing-id error.
      UserVideoUploadConsentView consentView = ViewBindings.findChildViewById(rootView, id);
      if (consentView == null) {
        break missingId;
      }

      return new VideoUploadConsentBinding((ConstraintLayout) rootView, consentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
