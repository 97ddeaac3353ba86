/*
 * Holds typed references to the nine child views of an action bar row: comments, favourite and
 * share entries, each made of an icon and a text inside a container. The static bind method takes
 * a root that is already inflated and looks up each child by id in a fixed order. It builds the
 * holder only when all nine are found; otherwise it throws, naming the first missing id. Callers
 * keep the instance and read the public final fields, and getRoot returns the same LinearLayout
 * that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ActionBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout commentsContainer;

  public final ImageView commentsIcon;

  public final TextView commentsText;

  public final LinearLayout favContainer;

  public final ImageView favIcon;

  public final TextView favText;

  public final LinearLayout shareContainer;

  public final ImageView shareIcon;

  public final TextView shareText;

  private ActionBarBinding(LinearLayout rootView, LinearLayout commentsContainer,
      ImageView commentsIcon, TextView commentsText, LinearLayout favContainer, ImageView favIcon,
      TextView favText, LinearLayout shareContainer, ImageView shareIcon, TextView shareText) {
    this.rootView = rootView;
    this.commentsContainer = commentsContainer;
    this.commentsIcon = commentsIcon;
    this.commentsText = commentsText;
    this.favContainer = favContainer;
    this.favIcon = favIcon;
    this.favText = favText;
    this.shareContainer = shareContainer;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActionBarBinding bind(View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup returned null. The error message below then reports that id.
    int id;
    missingId: {
      id = R.id.action_comments_container;
      LinearLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.action_comments_icon;
      ImageView commentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsIcon == null) {
        break missingId;
      }

      id = R.id.action_comments_text;
      TextView commentsText = ViewBindings.findChildViewById(rootView, id);
      if (commentsText == null) {
        break missingId;
      }

      id = R.id.action_fav_container;
      LinearLayout favContainer = ViewBindings.findChildViewById(rootView, id);
      if (favContainer == null) {
        break missingId;
      }

      id = R.id.action_fav_icon;
      ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.action_fav_text;
      TextView favText = ViewBindings.findChildViewById(rootView, id);
      if (favText == null) {
        break missingId;
      }

      id = R.id.action_share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.action_share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.action_share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new ActionBarBinding((LinearLayout) rootView, commentsContainer, commentsIcon,
          commentsText, favContainer, favIcon, favText, shareContainer, shareIcon, shareText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // package, type and entry name of the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
