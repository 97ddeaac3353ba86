/*
 * Base screen for one bra measurement step of a sizing wizard: it inflates the measurement layout,
 * binds its views, and routes back, close, next and text changes to abstract hooks that each step
 * implements. The Next Step button starts 1 pixel wide and is expanded or collapsed by
 * animateNextStep. An IME next action advances only while the button is not collapsed. An
 * activity-scoped SizesPickerViewModel, obtained in onActivityCreated, supplies the current step,
 * which decides whether Back is shown. Keyboard events shrink the guide area to a padding height
 * and later restore the height recorded when the keyboard opened.
 */
package gr.vallarel.ui.common.sizes.brawizard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.analytics.params.AnalyticsParams.EventParam;
import sheet.BottomSheetController;
import sheet.SheetState;
import gr.vallarel.ui.common.BaseFragment;
import mvp.MvpView;
import gr.vallarel.ui.common.TextWatcherAdapter;
import gr.vallarel.ui.common.mvp.MvpPresenter;
import gr.vallarel.ui.common.sizes.SizesPickerViewModel;
import gr.vallarel.utils.ViewAnimationUtils;
import gr.vallarel.widgets.MeasurementErrorController;

import vallarel.sdk.domain.entities.sizes.BraWizard;
import vallarel.sdk.domain.entities.sizes.NoSizes;
import vallarel.sdk.domain.entities.sizes.SizeChart;

abstract class BraMeasurementFragment<V extends MvpView, P extends MvpPresenter<V>> extends
    BaseFragment<V, P> {

  /**
   * Chart and wizard model this step works on, fixed at construction.
   */
  final SizeChart sizeChart;
  final BraWizard braWizard;
  final EventParam[] sizeTypes;
  /**
   * True only through the no-argument constructor.
   */
  final boolean showSizeTypes;
  @BindView(R.id.sku_sizes_header_title) TextView mTitle;
  @BindView(R.id.sku_sizes_header_back_action) ImageView mBackAction;
  @BindView(R.id.sku_bra_wizard_user_measurement) TextInputEditText mUserMeasurement;
  @BindView(R.id.sku_bra_wizard_guide_description) TextView mGuide;
  @BindView(R.id.sku_bra_wizard_next_step) Button mNextStep;
  @BindView(R.id.sku_bra_wizard_guide_area) ConstraintLayout mGuideArea;
  /**
   * Guide area height recorded when the keyboard opens; it is 0 until then.
   */
  private int guideAreaHeight;
  private SizesPickerViewModel viewModel;
  private MeasurementErrorController measurementArea;

  /**
   * Uses an empty size chart, a new wizard, the default event param, and showSizeTypes set to
   * true.
   */
  BraMeasurementFragment() {
    this(new SizeChart(NoSizes.INSTANCE), new BraWizard(), EventParam.DEFAULT, true);
  }

  /**
   * The varargs form keeps showSizeTypes false.
   */
  BraMeasurementFragment(SizeChart sizeChart, BraWizard model, EventParam... sizeTypes) {
    this(sizeChart, model, sizeTypes, false);
  }

  private BraMeasurementFragment(SizeChart sizeChart, BraWizard model,
      EventParam sizeTypes[], boolean showSizeTypes) {
    this.sizeChart = sizeChart;
    this.braWizard = model;
    // Copied so that later changes to the caller's array do not reach this fragment.
    this.sizeTypes = new EventParam[sizeTypes.length];
    System.arraycopy(sizeTypes, 0, this.sizeTypes, 0, sizeTypes.length);
    this.showSizeTypes = showSizeTypes;
  }

  protected abstract void onBackAction();

  protected abstract void onCloseAction();

  protected abstract void onNextAction();

  protected abstract void onMeasurementChanged(Editable s);

  /** true if the fragment is the first step of the wizard, otherwise false */
  private boolean isFirstStep() {
    // Valid only after onActivityCreated has assigned viewModel.
    return viewModel.getCurrentStep() == 0;
  }

  /**
   * Hides the keyboard for the input field, then posts event to run 150 ms later through that
   * view.
   */
  final void hideKeyboardThen(Runnable event) {
    getHostActivity().hideKeyboard(mUserMeasurement.getWindowToken());
    mUserMeasurement.postDelayed(event, 150);
  }

  /** Sets the error visibility of measurement area to {@code isErrorShown}. */
  final void setMeasurementErrorShown(boolean isErrorShown) {
    if (isErrorShown) {
      measurementArea.showError();
    } else {
      measurementArea.hideError();
    }
  }

  /**
   * Based on the input, hide or show Next Step of the wizard.
   *
   * @param isVisible true if Next Step should be visible, false if should be hidden.
   */
  final void animateNextStep(boolean isVisible) {
    // No animation runs when the button already has the requested state.
    if (isNextStepAtWidth(isVisible)) {
      return;
    }

    final int nextStepWidth = getResources()
        .getDimensionPixelSize(R.dimen.sku_sizes_bra_wizard_next_step_width);
    // Animates the layout width between 1 and the dimension width over 200 ms; 1, not 0, marks the
    // collapsed state that isNextStepAtWidth and onEditorAction test for.
    final int startWidth = isVisible ? 1 : nextStepWidth;
    final int endWidth = isVisible ? nextStepWidth : 1;
    final ValueAnimator animator = ValueAnimator.ofInt(startWidth, endWidth).setDuration(200);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addUpdateListener(this::applyNextStepWidth);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (!isVisible) {
          // Clear the text before collapsing
          mNextStep.setText("");
        }
      }

      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The label is set only after expanding finishes, so it never shows while the button is
        // narrow.
        if (isVisible) {
          mNextStep.setText(R.string.sku_sizes_bra_wizard_next_step);
        }
      }
    });
    animator.start();
  }

  final MeasurementErrorController getMeasurementArea() {
    return measurementArea;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Activity-scoped view model
    viewModel = new ViewModelProvider(requireActivity(),
        new ViewModelProvider.NewInstanceFactory()).get(SizesPickerViewModel.class);

    // Hide the back action on the first step
    mBackAction.setVisibility(isFirstStep() ? View.GONE : View.VISIBLE);
  }

  /**
   * The three click ids arrive through the generated binding's debouncing listeners and map to the
   * step's abstract hooks; other ids are ignored.
   */
  @OnClick({
      R.id.sku_sizes_header_back_action, R.id.sku_sizes_header_close_action,
      R.id.sku_bra_wizard_next_step
  })
  void onClick(View view) {
    if (view.getId() == R.id.sku_sizes_header_back_action) {
      onBackAction();
    } else if (view.getId() == R.id.sku_sizes_header_close_action) {
      onCloseAction();
    } else if (view.getId() == R.id.sku_bra_wizard_next_step) {
      onNextAction();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.sku_sizes_bottom_sheet__bra_measurement, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // Wraps the input's TextInputLayout; the error text is set once here and shown or hidden by
    // setMeasurementErrorShown.
    measurementArea = new MeasurementErrorController((TextInputLayout) view.findViewById(R.id.sku_bra_wizard_measurement_area));
    measurementArea.setErrorText(getString(R.string.sku_sizes_bra_wizard_not_valid_measurement_value));

    // Every edit, including clearing the field, reaches onMeasurementChanged with the full
    // editable text.
    mUserMeasurement.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable s) {
        onMeasurementChanged(s);
      }
    });

    mUserMeasurement.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

    // Start with Next Step collapsed; animateNextStep expands it
    setNextStepWidth(1);

    // React to keyboard state changes
    BottomSheetController.Companion.create(requireActivity(), requireActivity().findViewById(android.R.id.content))
        .addStateObserver(this::onKeyboardStateChanged);
  }

  /**
   * Handles only the IME next action; returning false for any other action, or while Next Step is
   * collapsed, leaves the default editor behavior.
   */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      // Only when the mNextStep is not collapsed
      if (mNextStep.getWidth() != 1) {
        onNextAction();
        return true;
      }
    }
    return false;
  }

  private void onKeyboardStateChanged(SheetState keyboardState) {
    // Shrink the guide area while the keyboard is open and restore it afterwards
    if (getContext() == null) return;

    // The same margin is used as the guide area's reduced height.
    final int defaultPadding = getResources().getDimensionPixelSize(R.dimen.default_large_margin);

    // The height is recorded on each opening, so the following non-open state animates back to it.
    if (keyboardState == SheetState.OPENING_OPENED) {
      guideAreaHeight = mGuideArea.getHeight();
      ViewAnimationUtils.animateHeight(mGuideArea, guideAreaHeight, defaultPadding, false);
    } else {
      ViewAnimationUtils.animateHeight(mGuideArea, defaultPadding, guideAreaHeight, false);
    }
  }

  /** True if (isVisible && the Next Step is at full width) || (!isVisible && the Next Step is collapsed) */
  private boolean isNextStepAtWidth(boolean isVisible) {
    final int maxWidth =
        getResources().getDimensionPixelSize(R.dimen.sku_sizes_bra_wizard_next_step_width);
    // Collapsed is read from the requested layout width, which is set on the first animation
    // frame; expanded is read from the measured width, which matches only after layout.
    return (!isVisible && mNextStep.getLayoutParams().width == 1) ||
        (isVisible && mNextStep.getWidth() == maxWidth);
  }

  /** Set the {@code mNextStep} to {@code width}. */
  private void setNextStepWidth(int width) {
    // Changing the layout params in place needs requestLayout to take effect.
    mNextStep.getLayoutParams().width = width;
    mNextStep.requestLayout();
  }

  private void applyNextStepWidth(ValueAnimator animation) {
    // ofInt yields Integer values, so the cast holds.
    final int val = (Integer) animation.getAnimatedValue();
    setNextStepWidth(val);
  }

  final SizesPickerViewModel getViewModel() {
    return viewModel;
  }
}
