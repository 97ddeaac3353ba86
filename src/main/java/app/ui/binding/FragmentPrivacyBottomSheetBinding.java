/*
 * Gives typed access to a privacy sheet layout's views: title, rationale, an icon over a
 * background view, agree, disagree and customize buttons, a divider, a loading container and the
 * layout helpers that place them. It exposes only bind, so the CoordinatorLayout root comes from
 * inflation done elsewhere. bind resolves thirteen IDs in order and either returns a binding with
 * every field set or throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class FragmentPrivacyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The two Guidelines and the Barrier are required too, so the layout must keep these helpers
   * with their IDs or bind fails, even though they draw nothing.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Button customizeButton;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Field names leave out the short segment of their IDs: agreeButton comes from
   * privacy_short_agree, and likewise for disagree, divider, icon, iconBackground,
   * loadingContainer, rationale and title.
   */
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button disagreeButton;

  /**
   * Typed only as View, so the lookup accepts any view class at this ID and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView rationale;

  @NonNull
  public final TextView title;

  private FragmentPrivacyBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier buttonsBarrier, @NonNull Button customizeButton,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ConstraintLayout mainContainer, @NonNull Button agreeButton,
      @NonNull Button disagreeButton, @NonNull View divider, @NonNull ImageView icon,
      @NonNull View iconBackground, @NonNull FrameLayout loadingContainer,
      @NonNull TextView rationale, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.customizeButton = customizeButton;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.mainContainer = mainContainer;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.divider = divider;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.loadingContainer = loadingContainer;
    this.rationale = rationale;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the success path; any null lookup breaks out to the two statements
    // after it. Since id is reassigned before each lookup, a layout missing only
    // privacy_short_icon_bg stops there with id naming it, after the nine earlier lookups
    // succeeded.
    missingId: {
      id = R.id.privacy_buttons_barrier;
      // findChildViewById takes its return type from the variable, so a view of the wrong class at
      // this ID throws ClassCastException on assignment instead of giving null.
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.privacy_customize;
      Button customizeButton = ViewBindings.findChildViewById(rootView, id);
      if (customizeButton == null) {
        break missingId;
      }

      id = R.id.privacy_guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.privacy_guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.privacy_main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.privacy_short_agree;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.privacy_short_disagree;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.privacy_short_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.privacy_short_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.privacy_short_icon_bg;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.privacy_short_loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.privacy_short_rationale;
      TextView rationale = ViewBindings.findChildViewById(rootView, id);
      if (rationale == null) {
        break missingId;
      }

      id = R.id.privacy_short_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; this cast runs only after all thirteen children
      // exist.
      return new FragmentPrivacyBottomSheetBinding((CoordinatorLayout) rootView, buttonsBarrier,
          customizeButton, guideEnd, guideStart, mainContainer, agreeButton, disagreeButton,
          divider, icon, iconBackground, loadingContainer, rationale, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
