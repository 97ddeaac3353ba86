/*
 * Holds typed references to the cell_recent_order layout: three caption TextViews, a status text,
 * a ProgressBar, and the MaterialCardView root, which is also exposed as card. inflate builds the
 * tree and passes its root to bind. bind looks up the five child views in order and returns an
 * instance, or throws NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class RecentOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView delayTag;

  @NonNull
  public final TextView firstItemName;

  @NonNull
  public final TextView moreItemsCaption;

  /**
   * Filled from the cast root, so card and getRoot() refer to the same MaterialCardView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView status;

  @NonNull
  public final ProgressBar statusProgress;

  private RecentOrderBinding(@NonNull MaterialCardView rootView, @NonNull TextView delayTag,
      @NonNull TextView firstItemName, @NonNull TextView moreItemsCaption,
      @NonNull MaterialCardView card, @NonNull TextView status, @NonNull ProgressBar statusProgress) {
    this.rootView = rootView;
    this.delayTag = delayTag;
    this.firstItemName = firstItemName;
    this.moreItemsCaption = moreItemsCaption;
    this.card = card;
    this.status = status;
    this.statusProgress = statusProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated card, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.cell_recent_order, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id at the absent view. For example, if
      // delay_tag exists but first_item_name does not, id stays at first_item_name and the
      // remaining three lookups are skipped.
      id = R.id.delay_tag;
      TextView delayTag = ViewBindings.findChildViewById(rootView, id);
      if (delayTag == null) {
        break missingId;
      }

      id = R.id.first_item_name;
      TextView firstItemName = ViewBindings.findChildViewById(rootView, id);
      if (firstItemName == null) {
        break missingId;
      }

      id = R.id.more_items_count_caption;
      TextView moreItemsCaption = ViewBindings.findChildViewById(rootView, id);
      if (moreItemsCaption == null) {
        break missingId;
      }

      // Cast only after three lookups have succeeded. A root that is not a MaterialCardView fails
      // with ClassCastException only if delay_tag, first_item_name and more_items_count_caption
      // all exist.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_progress;
      ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      return new RecentOrderBinding((MaterialCardView) rootView, delayTag, firstItemName,
          moreItemsCaption, card, status, statusProgress);
    }
    // Only reached by a break. The message ends with the failed id's type/entry part, such as
    // id/status_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
