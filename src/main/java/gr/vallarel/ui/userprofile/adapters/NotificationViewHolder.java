/*
 * Holds the views of a notification cell, filled by ButterKnife from their ids, and routes clicks
 * on the card container to the listener it is given.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

class NotificationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.notification_title)
    TextView title;
    @BindView(R.id.notification_icon)
    TextView icon;
    @BindView(R.id.notification_subtitle)
    TextView subtitle;
    @BindView(R.id.notification_sku_image)
    ImageView image;
    @BindView(R.id.notification_rating_container)
    LinearLayout ratingContainer;
    @BindView(R.id.notification_rating_text)
    TextView ratingText;
    @BindView(R.id.notification_rating)
    RatingBar ratingBar;
    @BindView(R.id.notification_unread)
    TextView unread;
    @BindView(R.id.notification_container)
    CardView notificationContainer;
    @BindView(R.id.notification_image_container)
    FrameLayout notificationImageContainer;

    NotificationViewHolder(View view, View.OnClickListener listener) {
        super(view);
        // Binding must come first, because notificationContainer stays null until ButterKnife sets
        // it.
        ButterKnife.bind(this, view);

        // The listener goes on the card container, not on itemView, so only taps that land on the
        // card trigger it.
        notificationContainer.setOnClickListener(listener);
    }
}
