/*
 * Gives typed access to the views of a category section cell: a horizontal or vertical item list,
 * a Compose title host and a "show more" row with its icon and text. inflate creates the
 * cell_category_vertical_items layout and passes its root to bind. bind looks up the five children
 * under that root and stores them in public final fields. If any child is absent, bind throws and
 * names the first missing id. The object only keeps references; it sets no listeners and changes
 * no view state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CategorySectionBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind obtains it by a cast, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categorySectionItems;

  @NonNull
  public final ComposeView categorySectionTitle;

  @NonNull
  public final ConstraintLayout sectionShowMore;

  @NonNull
  public final ImageView sectionShowMoreIcon;

  @NonNull
  public final TextView sectionShowMoreText;

  private CategorySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categorySectionItems, @NonNull ComposeView categorySectionTitle,
      @NonNull ConstraintLayout sectionShowMore, @NonNull ImageView sectionShowMoreIcon,
      @NonNull TextView sectionShowMoreText) {
    this.rootView = rootView;
    this.categorySectionItems = categorySectionItems;
    this.categorySectionTitle = categorySectionTitle;
    this.sectionShowMore = sectionShowMore;
    this.sectionShowMoreIcon = sectionShowMoreIcon;
    this.sectionShowMoreText = sectionShowMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller chooses whether the new root joins parent. When bind succeeds, the returned binding
   * wraps that root either way.
   */
  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static CategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params here. The root is then added by hand below when the caller asked for it.
    android.view.View root = inflater.inflate(R.layout.cell_category_vertical_items, parent, false);
    // The root is added before bind runs. If bind then throws, the root has already been attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static CategorySectionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    // Each null check breaks out of this labelled block, which skips the constructor call and
    // falls through to the error path. The lookups run in the order written, so only the first
    // missing id is reported.
    missingId: {
      id = R.id.category_section_items;
      RecyclerView categorySectionItems = ViewBindings.findChildViewById(rootView, id);
      if (categorySectionItems == null) {
        break missingId;
      }

      id = R.id.category_section_title;
      ComposeView categorySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySectionTitle == null) {
        break missingId;
      }

      id = R.id.section_show_more;
      ConstraintLayout sectionShowMore = ViewBindings.findChildViewById(rootView, id);
      if (sectionShowMore == null) {
        break missingId;
      }

      id = R.id.section_show_more_icon;
      ImageView sectionShowMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionShowMoreIcon == null) {
        break missingId;
      }

      id = R.id.section_show_more_text;
      TextView sectionShowMoreText = ViewBindings.findChildViewById(rootView, id);
      if (sectionShowMoreText == null) {
        break missingId;
      }

      // The root is cast only after all five children were found. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new CategorySectionBinding((ConstraintLayout) rootView, categorySectionItems,
          categorySectionTitle, sectionShowMore, sectionShowMoreIcon, sectionShowMoreText);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, if the title
    // host is absent, the message ends in ":id/category_section_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
