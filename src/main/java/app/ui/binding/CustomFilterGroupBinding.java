/*
 * Holds typed references to a filter group cell with a collapsible section, a header, a
 * Compose-hosted filter list, and min and max text inputs. inflate builds the
 * cell_custom_filter_group layout and passes its root to bind. bind finds six views, wraps the
 * header in a FilterGroupHeaderBinding, and constructs the object only when all six are present.
 * Any missing view ends in a NullPointerException that names the failed resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

@SuppressWarnings("all")
public final class CustomFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit field inside the max input. No separate field is kept for an edit field of the min
   * input.
   */
  @NonNull
  public final TextInputEditText maxTextInputEdit;

  @NonNull
  public final ExpandableLayout filtersSection;

  /**
   * A nested binding built from the header container view, so the header's inner views are reached
   * through it.
   */
  @NonNull
  public final FilterGroupHeaderBinding headerContainer;

  @NonNull
  public final ComposeView filterList;

  @NonNull
  public final TextInputLayout maxTextInput;

  @NonNull
  public final TextInputLayout minTextInput;

  private CustomFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText maxTextInputEdit, @NonNull ExpandableLayout filtersSection,
      @NonNull FilterGroupHeaderBinding headerContainer, @NonNull ComposeView filterList,
      @NonNull TextInputLayout maxTextInput, @NonNull TextInputLayout minTextInput) {
    this.rootView = rootView;
    this.maxTextInputEdit = maxTextInputEdit;
    this.filtersSection = filtersSection;
    this.headerContainer = headerContainer;
    this.filterList = filterList;
    this.maxTextInput = maxTextInput;
    this.minTextInput = minTextInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself when attachToParent is true. Passing
   * parent still lets the inflater derive layout params from it. With attachToParent true, parent
   * must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static CustomFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_custom_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view still throws after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomFilterGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If several views are absent,
      // only the earliest missing id is reported.
      id = R.id.custom_filter_max_text_input_edittext;
      TextInputEditText maxTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (maxTextInputEdit == null) {
        break missingId;
      }

      id = R.id.filter_group_filters_section;
      ExpandableLayout filtersSection = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtersSection == null) {
        break missingId;
      }

      id = R.id.filter_group_header_container;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      // Bound at once, so an exception from FilterGroupHeaderBinding.bind stops the method before
      // the filter list and inputs are searched.
      FilterGroupHeaderBinding binding_headerContainer = FilterGroupHeaderBinding.bind(headerContainer);

      id = R.id.filter_list;
      ComposeView filterList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.max_text_input;
      TextInputLayout maxTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (maxTextInput == null) {
        break missingId;
      }

      id = R.id.min_text_input;
      TextInputLayout minTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (minTextInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups have passed.
      return new CustomFilterGroupBinding((ConstraintLayout) rootView, maxTextInputEdit,
          filtersSection, binding_headerContainer, filterList, maxTextInput, minTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
