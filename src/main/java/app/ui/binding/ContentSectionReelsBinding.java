/*
 * Gives typed access to the cell_content_section_reels layout: two guidelines, a barrier, an icon,
 * a title and a RecyclerView below a FrameLayout root that is also exposed as container. inflate
 * builds the tree and passes its root to bind. bind looks up the children in a fixed order and
 * returns a filled instance, or throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ContentSectionReelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline sectionEndGuideline;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same object as the private rootView, because bind fills it from the cast root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline sectionStartGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier iconsBarrier;

  @NonNull
  public final RecyclerView reels;

  private ContentSectionReelsBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline sectionEndGuideline, @NonNull ImageView icon,
      @NonNull FrameLayout container, @NonNull Guideline sectionStartGuideline,
      @NonNull TextView title, @NonNull Barrier iconsBarrier, @NonNull RecyclerView reels) {
    this.rootView = rootView;
    this.sectionEndGuideline = sectionEndGuideline;
    this.icon = icon;
    this.container = container;
    this.sectionStartGuideline = sectionStartGuideline;
    this.title = title;
    this.iconsBarrier = iconsBarrier;
    this.reels = reels;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSectionReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.cell_content_section_reels, parent, false);
    // A true flag with a null parent throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSectionReelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first absent id. For example, if only the barrier is missing, the end
      // guideline, icon, start guideline and title are found, id is left at icons_barrier, and
      // reels is never looked up.
      id = R.id.content_section_end_guideline;
      Guideline sectionEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sectionEndGuideline == null) {
        break missingId;
      }

      id = R.id.content_section_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a FrameLayout fails with
      // ClassCastException only once the end guideline and icon have been found; if either is
      // missing, the missing-id exception comes first.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content_section_start_guideline;
      Guideline sectionStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sectionStartGuideline == null) {
        break missingId;
      }

      id = R.id.content_section_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icons_barrier;
      Barrier iconsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconsBarrier == null) {
        break missingId;
      }

      id = R.id.reels;
      RecyclerView reels = ViewBindings.findChildViewById(rootView, id);
      if (reels == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and container end up as the
      // same object.
      return new ContentSectionReelsBinding((FrameLayout) rootView, sectionEndGuideline, icon,
          container, sectionStartGuideline, title, iconsBarrier, reels);
    }
    // The message carries the full resource name of the failed id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
