/*
 * Binds a cell whose root is itself a MaterialCardView, holding the card plus a description, an
 * ImageView and a title. inflate builds the tree and hands it to bind. bind casts the root, looks
 * up the three child ids in order, and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserNotificationSettingsCellBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, because bind sets both from the one view it is given.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView enabledBox;

  @NonNull
  public final TextView title;

  private UserNotificationSettingsCellBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView description, @NonNull ImageView enabledBox,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.enabledBox = enabledBox;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNotificationSettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card itself as the returned view. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_user_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNotificationSettingsCellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    MaterialCardView card = (MaterialCardView) rootView;

    // card is taken by casting the root rather than by lookup, because findChildViewById only
    // searches below the root. That cast runs before any lookup, so a root that is not a
    // MaterialCardView fails at once with ClassCastException.
    int id;
    missingId: {
      id = R.id.user_notification_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.user_notification_enabled_box;
      ImageView enabledBox = ViewBindings.findChildViewById(rootView, id);
      if (enabledBox == null) {
        break missingId;
      }

      id = R.id.user_notification_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as card, so getRoot() and card return
      // the same view.
      return new UserNotificationSettingsCellBinding((MaterialCardView) rootView, card, description,
          enabledBox, title);
    }
    // id names the first of the three lookups that returned null, for example
    // R.id.user_notification_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
