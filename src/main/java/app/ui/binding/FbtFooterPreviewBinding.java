/*
 * Holds the preview title and price found under a LinearLayout root; bind looks up the title
 * first, then the price, and throws NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binding for the collapsed footer of a selectable bought-together card: the preview title and the
 * total price.
 */
public final class FbtFooterPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fbtPreviewTitle;

  @NonNull
  public final TextView fbtPreviewPrice;

  private FbtFooterPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView fbtPreviewTitle,
      @NonNull TextView fbtPreviewPrice) {
    this.rootView = rootView;
    this.fbtPreviewTitle = fbtPreviewTitle;
    this.fbtPreviewPrice = fbtPreviewPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FbtFooterPreviewBinding bind(@NonNull View rootView) {
    // id keeps the id of the latest lookup, which is the one reported when the block is left by a
    // break.
    int id;
    missingId: {
      id = R.id.fbt_preview_title;
      TextView fbtPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbtPreviewTitle == null) {
        break missingId;
      }

      id = R.id.fbt_preview_price;
      TextView fbtPreviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (fbtPreviewPrice == null) {
        break missingId;
      }

      // Reached only when both views were found; the root is cast to LinearLayout unchecked.
      return new FbtFooterPreviewBinding((LinearLayout) rootView, fbtPreviewTitle, fbtPreviewPrice);
    }
    // The message carries the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
