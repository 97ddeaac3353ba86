/*
 * Binds a review editor screen under a FrameLayout root: a buttons container, a main container,
 * next, previous and publish buttons, a pager and a name text. Two inflate overloads build the
 * layout, the shorter one with no parent, and both end in bind. bind checks the seven children in
 * order and throws naming the first one absent. The pager has its own widget type, so the layout
 * must use that exact class for the cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.vallarel.widgets.ScrollControllableViewPager;

public final class SkuReviewEditorBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The three action buttons are bound as direct lookups under the root, not through this
   * container. The holder does not show whether they sit inside it.
   */
  public final FrameLayout buttonsContainer;

  public final ConstraintLayout mainContainer;

  public final Button nextAction;

  public final Button prevAction;

  public final Button publishAction;

  /**
   * The pager is a ScrollControllableViewPager rather than a stock pager, and the cast in bind
   * depends on the layout declaring that class.
   */
  public final ScrollControllableViewPager reviewPager;

  public final TextView skuName;

  private SkuReviewEditorBinding(FrameLayout rootView, FrameLayout buttonsContainer,
      ConstraintLayout mainContainer, Button nextAction, Button prevAction, Button publishAction,
      ScrollControllableViewPager reviewPager, TextView skuName) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.mainContainer = mainContainer;
    this.nextAction = nextAction;
    this.prevAction = prevAction;
    this.publishAction = publishAction;
    this.reviewPager = reviewPager;
    this.skuName = skuName;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuReviewEditorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id is reported first. If next_action and publish_action are both
    // missing, only next_action is named, because the break happens there.
    missingId: {
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.next_action;
      Button nextAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.prev_action;
      Button prevAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (prevAction == null) {
        break missingId;
      }

      id = R.id.publish_action;
      Button publishAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (publishAction == null) {
        break missingId;
      }

      id = R.id.review_pager;
      ScrollControllableViewPager reviewPager = (ScrollControllableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (reviewPager == null) {
        break missingId;
      }

      id = R.id.sku_name;
      TextView skuName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuName == null) {
        break missingId;
      }

      // All seven references are non-null when the holder is built, and the root is cast to
      // FrameLayout only at this point.
      return new SkuReviewEditorBinding((FrameLayout) rootView, buttonsContainer, mainContainer,
          nextAction, prevAction, publishAction, reviewPager, skuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, the root's layout_ attributes
   * have no parent to build layout params against.
   */
  @NonNull
  public static SkuReviewEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuReviewEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets its type shape the root's layout params
    // before any attach.
    View root = inflater.inflate(R.layout.activity_abstract_sku_review_editor, parent, false);
    // Attaching is manual and only on request; a null parent with attachToParent true makes
    // addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
