/*
 * Binds a prompt cell made of an image, a title, a subtitle and a MaterialButton. inflate builds
 * the cell_sku_section_go_to_home layout unattached, optionally adds it to parent and passes the
 * root to bind. bind requires the four cell_sku_prompt_* children and a ConstraintLayout root.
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
import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the view at this ID must be that class or a subclass; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton promptButton;

  @NonNull
  public final ImageView promptImage;

  @NonNull
  public final TextView promptSubtitle;

  @NonNull
  public final TextView promptTitle;

  private SkuPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton promptButton, @NonNull ImageView promptImage,
      @NonNull TextView promptSubtitle, @NonNull TextView promptTitle) {
    this.rootView = rootView;
    this.promptButton = promptButton;
    this.promptImage = promptImage;
    this.promptSubtitle = promptSubtitle;
    this.promptTitle = promptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuPromptBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the thrown message names the first absent child, e.g.
    // cell_sku_prompt_subtitle when the button and image resolve but the subtitle does not.
    missingId: {
      id = R.id.cell_sku_prompt_button;
      MaterialButton promptButton = ViewBindings.findChildViewById(rootView, id);
      if (promptButton == null) {
        break missingId;
      }

      id = R.id.cell_sku_prompt_image;
      ImageView promptImage = ViewBindings.findChildViewById(rootView, id);
      if (promptImage == null) {
        break missingId;
      }

      id = R.id.cell_sku_prompt_subtitle;
      TextView promptSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promptSubtitle == null) {
        break missingId;
      }

      id = R.id.cell_sku_prompt_title;
      TextView promptTitle = ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      return new SkuPromptBinding((ConstraintLayout) rootView, promptButton, promptImage,
          promptSubtitle, promptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkuPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's own root, which bind requires to be a ConstraintLayout;
    // parent only supplies layout params here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.cell_sku_section_go_to_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
