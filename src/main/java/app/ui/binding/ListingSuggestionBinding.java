/*
 * Binds a compact listing suggestion cell. inflate creates the layout detached and passes it to
 * bind, which looks up eight children by ID in a fixed order and returns a binding only when every
 * one is found. The root ConstraintLayout is stored twice, as rootView and as container, so
 * getRoot and container reach the same view. Two of the children, addToCartButton and
 * suggestionFavorite, are ComposeViews; the rest are TextViews, an ImageView and a RatingBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * ViewBinding implementation for cell_listing_suggestion.xml
 */
public final class ListingSuggestionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same instance as container, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView addToCartButton;

  @NonNull
  public final TextView suggestionBadge;

  @NonNull
  public final ComposeView suggestionFavorite;

  @NonNull
  public final ImageView suggestionImage;

  @NonNull
  public final TextView suggestionPrice;

  @NonNull
  public final RatingBar suggestionRatingBar;

  @NonNull
  public final TextView suggestionRatingCount;

  @NonNull
  public final TextView suggestionTitle;

  /**
   * This field is not looked up by ID; bind assigns the root itself, so it is never a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Argument order must match the assignments below; most parameters are TextViews, so a swapped
   * pair would compile and bind the wrong widget.
   */
  private ListingSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView addToCartButton, @NonNull TextView suggestionBadge,
      @NonNull ComposeView suggestionFavorite, @NonNull ImageView suggestionImage,
      @NonNull TextView suggestionPrice, @NonNull RatingBar suggestionRatingBar,
      @NonNull TextView suggestionRatingCount, @NonNull TextView suggestionTitle,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.suggestionBadge = suggestionBadge;
    this.suggestionFavorite = suggestionFavorite;
    this.suggestionImage = suggestionImage;
    this.suggestionPrice = suggestionPrice;
    this.suggestionRatingBar = suggestionRatingBar;
    this.suggestionRatingCount = suggestionRatingCount;
    this.suggestionTitle = suggestionTitle;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to that view's ID; for
    // example, if the rating bar is missing, the exception names listing_suggestion_rating_bar.
    missingId: {
      // This ID uses the listing_cell_compact prefix, unlike the listing_suggestion IDs that
      // follow.
      id = R.id.listing_cell_compact_add_to_cart;
      ComposeView addToCartButton = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.listing_suggestion_badge;
      TextView suggestionBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionBadge == null) {
        break missingId;
      }

      id = R.id.listing_suggestion_favorite;
      ComposeView suggestionFavorite = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionFavorite == null) {
        break missingId;
      }

      id = R.id.listing_suggestion_image;
      ImageView suggestionImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionImage == null) {
        break missingId;
      }

      id = R.id.listing_suggestion_price;
      TextView suggestionPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionPrice == null) {
        break missingId;
      }

      id = R.id.listing_suggestion_rating_bar;
      RatingBar suggestionRatingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionRatingBar == null) {
        break missingId;
      }

      id = R.id.listing_suggestion_rating_count;
      TextView suggestionRatingCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionRatingCount == null) {
        break missingId;
      }

      id = R.id.listing_suggestion_title;
      TextView suggestionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      // This is assigned after all lookups; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ListingSuggestionBinding((ConstraintLayout) rootView, addToCartButton,
          suggestionBadge, suggestionFavorite, suggestionImage, suggestionPrice,
          suggestionRatingBar, suggestionRatingCount, suggestionTitle, container);
    }
    // getResourceName gives the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListingSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view to parent only after inflation, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_listing_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
