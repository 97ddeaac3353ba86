/*
 * Holds typed references to the six child views of the brand-shelf layout, whose root is a
 * FrameLayout. Callers either call inflate, which creates the layout and hands the new root to
 * bind, or pass an already inflated root straight to bind. bind looks up every view by id and
 * builds the immutable holder only when all of them are found. The first missing id stops the
 * search and is reported by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class BrandShelfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline contentSectionEndGuideline;

  @NonNull
  public final ComposeView contentSectionItemsSkeleton;

  @NonNull
  public final Guideline contentSectionStartGuideline;

  @NonNull
  public final Barrier dynamicContentBarrier;

  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final RecyclerView list;

  private BrandShelfBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline contentSectionEndGuideline,
      @NonNull ComposeView contentSectionItemsSkeleton,
      @NonNull Guideline contentSectionStartGuideline, @NonNull Barrier dynamicContentBarrier,
      @NonNull ComposeView headerComposeView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.contentSectionEndGuideline = contentSectionEndGuideline;
    this.contentSectionItemsSkeleton = contentSectionItemsSkeleton;
    this.contentSectionStartGuideline = contentSectionStartGuideline;
    this.dynamicContentBarrier = dynamicContentBarrier;
    this.headerComposeView = headerComposeView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still build layout params
    // from it while the attach itself happens below. When attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.content_section_polymorphic_brand_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandShelfBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup below breaks out of this labelled block on a null result, which skips the
    // constructor and falls through to the throw. Lookups run in field order, so when several
    // views are missing, only the first one tried is named: the end guideline, then the skeleton,
    // and so on.
    missingId: {
      id = R.id.content_section_end_guideline;
      // findChildViewById searches only below rootView, never rootView itself. Its result is cast
      // to the declared type at assignment, so a view with the right id but another class fails
      // with ClassCastException rather than giving a null.
      Guideline contentSectionEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionEndGuideline == null) {
        break missingId;
      }

      id = R.id.content_section_items_skeleton;
      ComposeView contentSectionItemsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionItemsSkeleton == null) {
        break missingId;
      }

      id = R.id.content_section_start_guideline;
      Guideline contentSectionStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionStartGuideline == null) {
        break missingId;
      }

      id = R.id.dynamic_content_barrier;
      Barrier dynamicContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContentBarrier == null) {
        break missingId;
      }

      id = R.id.headerComposeView;
      ComposeView headerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (headerComposeView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, and a root that is not a FrameLayout
      // throws ClassCastException here.
      return new BrandShelfBinding((FrameLayout) rootView, contentSectionEndGuideline,
          contentSectionItemsSkeleton, contentSectionStartGuideline, dynamicContentBarrier,
          headerComposeView, list);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
