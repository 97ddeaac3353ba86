/*
 * Binds the cell_thank_you__info_section layout. inflate creates the view tree without attaching
 * it first. bind then finds the image, title and values list below the ConstraintLayout root, and
 * returns an instance or throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CellThankYouInfoSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoSectionImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView values;

  private CellThankYouInfoSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoSectionImage, @NonNull TextView title, @NonNull RecyclerView values) {
    this.rootView = rootView;
    this.infoSectionImage = infoSectionImage;
    this.title = title;
    this.values = values;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellThankYouInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. When attaching, the
    // root is added afterwards, so bind still receives that root and not parent.
    View root = inflater.inflate(R.layout.cell_thank_you__info_section, parent, false);
    // Needs a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellThankYouInfoSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_section_image;
      // The local named image fills the field infoSectionImage. The constructor matches arguments
      // by position, not by name.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_section_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info_section_values;
      RecyclerView values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed. A root of another type
      // therefore fails here with ClassCastException, and only when no view is missing.
      return new CellThankYouInfoSectionBinding((ConstraintLayout) rootView, image, title,
          values);
    }
    // Reached only by a break, with id left at the failed lookup. For example, an absent list
    // gives a message naming info_section_values.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
