/*
 * Collects the views of a suggestions section inside one ConstraintLayout: a Compose title, a link
 * TextView, a RecyclerView of suggestions, two separator views, start and end Guidelines, and a
 * top Barrier. inflate builds R.layout.cell_content_section_listing_suggestions and hands it to
 * bind. bind checks each child in order and throws, naming the first id it cannot find. The root
 * is exposed twice, through getRoot and through the layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ListingSuggestionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View bottomSeparator;

  public final Guideline endGuide;

  /**
   * Refers to the same object as rootView and is not looked up by id.
   */
  public final ConstraintLayout layout;

  public final TextView suggestionsLink;

  public final RecyclerView suggestionsList;

  public final ComposeView suggestionsTitle;

  public final Barrier topBarrier;

  public final Guideline startGuide;

  public final View topSeparator;

  private ListingSuggestionsBinding(ConstraintLayout rootView, View bottomSeparator,
      Guideline endGuide, ConstraintLayout layout, TextView suggestionsLink,
      RecyclerView suggestionsList, ComposeView suggestionsTitle, Barrier topBarrier,
      Guideline startGuide, View topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.endGuide = endGuide;
    this.layout = layout;
    this.suggestionsLink = suggestionsLink;
    this.suggestionsList = suggestionsList;
    this.suggestionsTitle = suggestionsTitle;
    this.topBarrier = topBarrier;
    this.startGuide = startGuide;
    this.topSeparator = topSeparator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListingSuggestionsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared, so a layout missing both
      // separators reports bottom_separator.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.end_guide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      // layout is taken from the root itself rather than found by id, so it can never trigger the
      // missing-view path. If the root is not a ConstraintLayout, this cast throws a
      // ClassCastException once both separator-and-guide lookups above have passed, before the
      // link, list, title, barrier, start guide and top separator are looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.listing_suggestions_link;
      TextView suggestionsLink = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLink == null) {
        break missingId;
      }

      id = R.id.listing_suggestions_list;
      RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = R.id.listing_suggestions_title;
      ComposeView suggestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsTitle == null) {
        break missingId;
      }

      id = R.id.listing_suggestions_top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as layout.
      return new ListingSuggestionsBinding((ConstraintLayout) rootView, bottomSeparator, endGuide,
          layout, suggestionsLink, suggestionsList, suggestionsTitle, topBarrier, startGuide,
          topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListingSuggestionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the section root as the value bind receives; parent only supplies
    // the layout params.
    View root = inflater.inflate(R.layout.cell_content_section_listing_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
