/*
 * Binds a ConstraintLayout root holding a logo image and a logo text. bind finds both by id and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView logoText;

  private ShopLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull TextView logoText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.logoText = logoText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopLogoBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, then the text. When both are missing, only shop_logo_image is
    // named, because the block is left at the first failure.
    missingId: {
      id = R.id.shop_logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.shop_logo_text;
      TextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below it. A
      // root that is not a ConstraintLayout throws ClassCastException.
      return new ShopLogoBinding((ConstraintLayout) rootView, logoImage, logoText);
    }
    // The message is the fixed prefix followed by the resource name, for example the full name of
    // shop_logo_text when only the text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
