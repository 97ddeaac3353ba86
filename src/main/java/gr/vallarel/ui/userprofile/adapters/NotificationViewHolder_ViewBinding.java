/*
 * Copies the ten views of a notification cell into the NotificationViewHolder fields and clears
 * them on unbind, in the pattern ButterKnife uses for @BindView fields. The constructor resolves
 * each view by id from the source view, and unbind nulls the same ten fields so the holder stops
 * referencing the cell's views. The holder is kept in target between the two calls, and unbind may
 * run only once.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    // Stored so unbind can reach the holder later; unbind resets it to null to mark the binding as
    // cleared.
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // so a layout lacking any of these ten views fails at bind time instead of later in use.
    target.icon = Utils.findRequiredViewAsType(source, R.id.notification_icon, "field 'icon'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.notification_sku_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.notification_subtitle, "field 'subtitle'", TextView.class);
    target.ratingContainer = Utils.findRequiredViewAsType(source, R.id.notification_rating_container, "field 'ratingContainer'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.notification_rating, "field 'ratingBar'", RatingBar.class);
    target.ratingText = Utils.findRequiredViewAsType(source, R.id.notification_rating_text, "field 'ratingText'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.notification_unread, "field 'unread'", TextView.class);
    // Fetched as a CardView, matching the field type; the holder attaches its click listener to
    // this view.
    target.notificationContainer = Utils.findRequiredViewAsType(source, R.id.notification_container, "field 'notificationContainer'", CardView.class);
    target.notificationImageContainer = Utils.findRequiredViewAsType(source, R.id.notification_image_container, "field 'notificationImageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NotificationViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.ratingContainer = null;
    target.ratingBar = null;
    target.ratingText = null;
    target.unread = null;
    target.notificationContainer = null;
    target.notificationImageContainer = null;
  }
}
