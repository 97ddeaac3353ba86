/*
 * Holds typed references to the views of the content_section_branded_skus layout: a LinearLayout
 * root with two ComposeViews and a RecyclerView. inflate builds the view tree and hands its root
 * to bind, which looks up each child by id in a fixed order and stops at the first one not found,
 * naming it in a NullPointerException. Once built, the binding only exposes the views it found and
 * does no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class BrandedSkusSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView buttonComposeView;

  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final RecyclerView list;

  private BrandedSkusSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView buttonComposeView, @NonNull ComposeView headerComposeView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.buttonComposeView = buttonComposeView;
    this.headerComposeView = headerComposeView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedSkusSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters.
    // Attaching is then done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_section_branded_skus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedSkusSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.buttonComposeView;
      ComposeView buttonComposeView = ViewBindings.findChildViewById(rootView, id);
      if (buttonComposeView == null) {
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

      // Casting rootView fails with ClassCastException when the layout root is not a LinearLayout.
      return new BrandedSkusSectionBinding((LinearLayout) rootView, buttonComposeView,
          headerComposeView, list);
    }
    // This is reached only through a break, so id is the first lookup that failed. getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
