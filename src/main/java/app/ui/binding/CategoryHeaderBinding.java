/*
 * Binds a category header layout: two text views, an image, two guidelines and a RecyclerView, all
 * under a ConstraintLayout root. The static bind method looks the six children up by id in
 * declaration order. It either returns a holder with every field non-null or throws naming the
 * first missing id. Callers read the public fields directly; nothing here sets listeners or
 * content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView defaultHeaderTitle;

  /**
   * The guidelines are bound like the other children, so a layout that drops either one fails
   * bind, even though they carry no content.
   */
  public final Guideline headerEnd;

  public final ImageView headerImage;

  public final Guideline headerStart;

  public final TextView headerTitle;

  public final RecyclerView headerValues;

  private CategoryHeaderBinding(ConstraintLayout rootView, TextView defaultHeaderTitle,
      Guideline headerEnd, ImageView headerImage, Guideline headerStart, TextView headerTitle,
      RecyclerView headerValues) {
    this.rootView = rootView;
    this.defaultHeaderTitle = defaultHeaderTitle;
    this.headerEnd = headerEnd;
    this.headerImage = headerImage;
    this.headerStart = headerStart;
    this.headerTitle = headerTitle;
    this.headerValues = headerValues;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order and stop at the first miss. If both header_image and
    // header_title were absent, only header_image would be reported, because id is left at that
    // value when the break runs.
    missingId: {
      id = R.id.default_header_title;
      TextView defaultHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultHeaderTitle == null) {
        break missingId;
      }

      id = R.id.header_end;
      Guideline headerEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (headerEnd == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_start;
      Guideline headerStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (headerStart == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_values;
      RecyclerView headerValues = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (headerValues == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root of the wrong type is detected
      // last. It then throws a ClassCastException rather than the missing-view error.
      return new CategoryHeaderBinding((ConstraintLayout) rootView, defaultHeaderTitle, headerEnd,
          headerImage, headerStart, headerTitle, headerValues);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. This works only for ids that exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
