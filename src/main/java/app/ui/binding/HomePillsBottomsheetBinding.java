/*
 * Looks up the pill drawer sheet's seven child views once and holds them, with the LinearLayout
 * root, in public final fields. inflate builds the view tree from the home_pills_bottomsheet
 * layout and passes it to bind; bind can also wrap a tree inflated elsewhere. bind resolves the
 * ids in a fixed order and throws, naming the first absent view, rather than return a partly
 * filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binds the pill drawer sheet: its title and close button, promo banner, item list, empty state
 * and the pill's own button.
 */
public final class HomePillsBottomsheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, the ViewBinding accessor, and set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ComposeView pillBottomSheetPromo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView pillBottomSheetEmptyImage;

  @NonNull
  public final TextView pillBottomSheetEmptyMessage;

  @NonNull
  public final Button pillBottomSheetBtn;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has already
   * checked for null.
   */
  private HomePillsBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView closeButton, @NonNull ComposeView pillBottomSheetPromo,
      @NonNull RecyclerView list, @NonNull ImageView pillBottomSheetEmptyImage,
      @NonNull TextView pillBottomSheetEmptyMessage, @NonNull Button pillBottomSheetBtn) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.pillBottomSheetPromo = pillBottomSheetPromo;
    this.list = list;
    this.pillBottomSheetEmptyImage = pillBottomSheetEmptyImage;
    this.pillBottomSheetEmptyMessage = pillBottomSheetEmptyMessage;
    this.pillBottomSheetBtn = pillBottomSheetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static HomePillsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params,
    // while this method keeps the attach step to itself.
    View root = inflater.inflate(R.layout.home_pills_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any of the seven ids makes this bind call throw.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast when building the binding throws
   * ClassCastException.
   */
  @NonNull
  public static HomePillsBottomsheetBinding bind(@NonNull View rootView) {
    // The first view not found breaks out, and only its id is reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view just searched
      // for; for example, if only the close button is missing, the message names
      // pill_bottom_sheet_close_btn.
      id = R.id.pill_bottom_sheet_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_promo;
      ComposeView pillBottomSheetPromo = ViewBindings.findChildViewById(rootView, id);
      if (pillBottomSheetPromo == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_empty_image;
      ImageView pillBottomSheetEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (pillBottomSheetEmptyImage == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_empty_message;
      TextView pillBottomSheetEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (pillBottomSheetEmptyMessage == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_btn;
      Button pillBottomSheetBtn = ViewBindings.findChildViewById(rootView, id);
      if (pillBottomSheetBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new HomePillsBottomsheetBinding((LinearLayout) rootView, titleText, closeButton,
          pillBottomSheetPromo, list, pillBottomSheetEmptyImage, pillBottomSheetEmptyMessage,
          pillBottomSheetBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
