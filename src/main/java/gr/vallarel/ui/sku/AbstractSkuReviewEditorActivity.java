/*
 * Runs a paged editor where the user creates or edits a review of a product item, one question per
 * page, then publishes it. onCreate reads the item and review id from the intent or saved state,
 * then either asks the presenter for the form or reuses a saved one; the presenter answers through
 * setData or onFormLoadFailed. Both paths lead to showForm, which builds the pager adapter once.
 * The shared form, its rating and the pending-upload map together decide whether Publish is
 * enabled. Callbacks from question fragments keep the form in step, and leaving with an edited
 * body asks for confirmation first.
 */
package gr.vallarel.ui.sku;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.logging.AnalyticsEvent;
import gr.vallarel.analytics.params.AnalyticsParams;
import app.ui.AnalyticsLogger;
import gr.vallarel.logging.AppErrorHandler;
import app.ui.EventLogger;
import gr.vallarel.ui.common.BasePresenterActivity;
import gr.vallarel.ui.common.LoadingDelegate;
import gr.vallarel.ui.common.MetaHandler;
import gr.vallarel.ui.sku.adapters.SkuReviewPagerAdapter;
import gr.vallarel.ui.sku.presenter.SkuReviewEditorPresenter;
import gr.vallarel.ui.sku.presenter.SkuReviewEditorView;
import gr.vallarel.ui.sku.review.BaseReviewEditorFragment;
import gr.vallarel.ui.sku.review.ReviewQuestionFragment;
import gr.vallarel.ui.sku.review.injection.ReviewFragmentAttacher;
import gr.vallarel.widgets.ScrollControllableViewPager;
import gr.vallarel.widgets.topbar.TopBarComponent;
import gr.vallarel.widgets.topbar.TopBarHelper;

import vallarel.sdk.ApiError;
import vallarel.sdk.domain.entities.ImageUploadProgress;
import vallarel.sdk.domain.entities.ImageUploadRequest;
import vallarel.sdk.domain.entities.media.ImageUploadPreview;
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview;
import vallarel.sdk.domain.entities.sku.AbstractSku;
import vallarel.sdk.model.Meta;
import vallarel.sdk.model.SkuReviewForm;
import vallarel.sdk.model.SkuReviewQuestion;
import vallarel.sdk.model.UserReview;
import vallarel.sdk.network.api.SkuReviewApi;

/**
 * Acts as the presenter's view, the listener for every attached review fragment, the pager's page
 * listener, and the button handler for the leave-confirmation dialog.
 */
public class AbstractSkuReviewEditorActivity
    extends BasePresenterActivity<SkuReviewEditorView, SkuReviewEditorPresenter>
    implements SkuReviewEditorView,
        BaseReviewEditorFragment.ReviewEditorListener,
        ViewPager.OnPageChangeListener,
        DialogInterface.OnClickListener {

  @BindView(R.id.review_pager)
  ScrollControllableViewPager mReviewPager;

  @BindView(R.id.next_action)
  Button mNext;

  @BindView(R.id.prev_action)
  Button mPrev;

  @BindView(R.id.publish_action)
  Button mPublish;

  @BindView(R.id.main_container)
  FrameLayout mMainLayout;

  @BindView(R.id.topbar)
  TopBarComponent mTopbarComponent;

  AppErrorHandler errorReporter;

  EventLogger crashReporter;

  AnalyticsLogger analytics;

  javax.inject.Provider<SkuReviewApi> apiProvider;

  /**
   * Item being reviewed; its id keys every presenter call and analytics label.
   */
  private AbstractSku sku;

  /** the SkuReviewForm with all the Questions */
  private SkuReviewForm form;

  /** Showed when loading the form. */
  private LoadingDelegate loadingDelegate;

  /**
   * Built once by setupAdapter and null until the first form arrives, which confirmLeave checks
   * for.
   */
  private SkuReviewPagerAdapter reviewAdapter;

  /** the ID of the UserReview to edit, non -1 if updating */
  private long reviewId;

  /** Pending image uploads, keyed by image id. */
  private final ArrayMap<Long, ImageUploadRequest> uploadRequests = new ArrayMap<>();

  /**
   * Becomes true once a typed body differs from the stored one and never resets; it is kept across
   * recreation and decides whether leaving needs confirmation.
   */
  private boolean bodyChanged;

  /**
   * Created in onCreate and used by onFragmentAttached on each attached fragment.
   */
  private ReviewFragmentAttacher fragmentAttacher;

  /**
   * Built once in onCreate with the item id and sent on each Publish tap together with the rating.
   */
  private AnalyticsEvent submitEvent;

  /**
   * Updates the UI for the navigation buttons and TopView based on the position of the cursor
   *
   * <ul>
   *   <li>first page - hide previous button
   *   <li>last page - show both PUBLISH and previous button
   *   <li>intermediate pages - show previous and next buttons
   * </ul>
   */
  private void updateNavigationButtons() {
    // Re-enables both buttons that onContinue disables while its delayed page move is pending,
    // since that move ends up here through onPageSelected.
    mPrev.setEnabled(true);
    mNext.setEnabled(true);

    boolean isLastItem = mReviewPager.getCurrentItem() == reviewAdapter.getCount() - 1;
    boolean isFirstItem = mReviewPager.getCurrentItem() == 0;

    int nextVisibility, prevVisibility, publishVisibility;

    if (isFirstItem) {
      nextVisibility = View.VISIBLE;
      prevVisibility = publishVisibility = View.GONE;
    } else if (isLastItem) {
      prevVisibility = View.VISIBLE;
      nextVisibility = View.GONE;
      publishVisibility = View.VISIBLE;
    } else {
      prevVisibility = nextVisibility = View.VISIBLE;
      publishVisibility = View.GONE;
    }

    mPrev.setVisibility(prevVisibility);
    mNext.setVisibility(nextVisibility);

    // A reviewId of -1 means a new review, so the Publish label reads as a create; any other id
    // reads as an update.
    int publishLabelId = (reviewId == -1)
        ? R.string.sku_reviews_publish_question_label_new
        : R.string.sku_reviews_publish_question_label_update;

    mPublish.setText(publishLabelId);
    mPublish.setVisibility(publishVisibility);
    // Publish enablement is recomputed on every page change because visibility alone does not
    // reflect the rating or the pending uploads.
    updatePublishEnabled();
  }

  private void bindViews() {
    ButterKnife.bind(this);

    mNext.setOnClickListener(this);
    mPrev.setOnClickListener(this);
    mPublish.setOnClickListener(this);

    // The loading view covers the whole content area, and the form container stays hidden until
    // showForm runs.
    loadingDelegate = new LoadingDelegate(findViewById(android.R.id.content));
    mMainLayout.setVisibility(View.GONE);
  }

  private void goToNextPage() {
    mReviewPager.setCurrentItem(mReviewPager.getCurrentItem() + 1);
  }

  /**
   * Adds the selected rating to the analytics params
   *
   * @param builder the AnalyticsParams builder
   * @return the builder with the "rating" parameter
   */
  private AnalyticsParams addRatingParam(AnalyticsParams builder) {
    return builder.put("rating", form.rating);
  }

  private void confirmLeave() {
    if (bodyChanged) {
      new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
          .setMessage(R.string.sku_reviews_lose_review_body_message)
          .setPositiveButton(R.string.dialog_yes_label, this)
          .setNegativeButton(R.string.dialog_no_label, this)
          .create()
          .show();
    } else {
      // Share of pages seen, for analytics; for example 3 viewed of 4 pages gives 0.75 × 100 = 75.
      // Before the adapter exists it is 0.
      int percentageViewed =
          reviewAdapter == null
              ? 0
              : (int) (((float) reviewAdapter.getViewedPageCount() / reviewAdapter.getCount())
                  * 100f);

      analytics.trackActionWithParams(
          "review_cancel",
          AnalyticsParams.create(params -> params.put("percentage_viewed", percentageViewed)));

      // When this activity is hosted inside a parent activity, the cancel result goes to the
      // parent instead.
      if (getParent() == null) {
        setResult(RESULT_CANCELED, getIntent());
      } else {
        getParent().setResult(RESULT_CANCELED, getIntent());
      }

      // Calls the superclass directly, because this class's own onBackPressed would route back
      // into confirmLeave.
      super.onBackPressed();
    }
  }

  private void logQuestionsLoaded() {
    final int questionsCount = form.questions != null ? form.questions.size() : 0;

    if (reviewId == -1) {
      analytics.trackActionWithParams(
          "review_create_loaded",
          AnalyticsParams.create(params -> params.put("number_of_questions", questionsCount)));
    } else {
      analytics.trackActionWithParams(
          "review_edit_loaded",
          AnalyticsParams.create(params -> params.put("number_of_questions", questionsCount)));
    }
  }

  private void updatePublishEnabled() {
    // Publish needs a rating above zero and no image upload still in flight. For example, rating 4
    // with one pending upload stays disabled until that upload completes or is removed.
    mPublish.setEnabled(form.rating > 0 && uploadRequests.isEmpty());
  }

  private void setupAdapter() {
    // showForm can run more than once, through setData, restored state or a failed reload, so the
    // adapter and page listener are attached only the first time.
    if (reviewAdapter != null) {
      return;
    }

    reviewAdapter = new SkuReviewPagerAdapter(getSupportFragmentManager(), this, sku.getId());
    reviewAdapter.setForm(form);
    mReviewPager.setAdapter(reviewAdapter);
    mReviewPager.addOnPageChangeListener(this);
    updateNavigationButtons();
  }

  @Override
  public void onFormLoadFailed(ApiError apiError) {
    if (apiError != null) {
      errorReporter.handle(this, apiError);
    }

    // With no form at all there is nothing to show, so the failure is logged and the screen closes
    // as cancelled. If a form already exists, the failure is only tracked and the existing form is
    // shown again.
    if (form == null) {
      crashReporter.logException(
          new RuntimeException(
              "Failed to retrieve SkuReviewForm for Sku ID: "
                  + sku.getId()
                  + ", "
                  + (apiError == null ? " unknown error" : apiError.getReason().toString())));

      setResult(RESULT_CANCELED, getIntent());
      finish();
    } else {
      analytics.trackError(getScreenName(), "review_editor/error", Long.toString(sku.getId()));
      showForm();
    }
  }

  @Override
  public void onLocalImageUploaded(LocalImageUploadPreview image) {
    getForm().localImages.add(image);

    // Scans every attached fragment; when several are ReviewQuestionFragments, the last one in the
    // list is the one notified.
    ReviewQuestionFragment questionFragment = null;
    final int numFragments = getSupportFragmentManager().getFragments().size();
    for (int i = 0; i < numFragments; i++) {
      Fragment fragment = getSupportFragmentManager().getFragments().get(i);
      if (fragment instanceof ReviewQuestionFragment) {
        questionFragment = (ReviewQuestionFragment) fragment;
      }
    }

    if (questionFragment != null) {
      questionFragment.onImageUploaded(image.getId());
    }

    // Removing the finished upload is what can re-enable Publish.
    uploadRequests.remove(image.getId());
    updatePublishEnabled();
  }

  @Override
  public void onContinue() {
    // Disabled so that taps during the 250 ms delay cannot move the pager a second time; they come
    // back when the page change triggers updateNavigationButtons.
    mNext.setEnabled(false);
    mPrev.setEnabled(false);

    // Move to the next page after a short delay
    mReviewPager.postDelayed(() -> goToNextPage(), 250);
  }

  @Override
  public void showForm() {
    loadingDelegate.hide();
    mMainLayout.setVisibility(View.VISIBLE);

    setupAdapter();
    logQuestionsLoaded();
  }

  @Override
  public void fetchForm() {
    // A reviewId of -1 loads an empty form for a new review; otherwise the existing review's form
    // is loaded.
    if (reviewId == -1) {
      presenter.loadNewReviewForm(sku.getId());
    } else {
      presenter.loadReviewForm(sku.getId(), reviewId);
    }
  }

  @Override
  public void onQuestionChanged(SkuReviewQuestion question, int questionPosition) {
    // Updates from pages other than the visible one are ignored.
    if (questionPosition != mReviewPager.getCurrentItem()) {
      return;
    }

    // Replaces the question at its index rather than appending, so the list order stays the same
    // as the page order. The refreshed form is then handed back to the adapter.
    if (questionPosition < form.questions.size()) {
      form.questions.remove(questionPosition);
      form.questions.add(questionPosition, question);
      reviewAdapter.setForm(form);
    }
  }

  @Override
  public SkuReviewEditorPresenter createPresenter() {
    return new SkuReviewEditorPresenter(apiProvider.get());
  }

  @Override
  public void onUploadRemoved(Long uploadId) {
    uploadRequests.remove(uploadId);
    updatePublishEnabled();
  }

  public SkuReviewForm getForm() {
    return form;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    updateNavigationButtons();
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * The upload is recorded before it starts, which keeps Publish disabled until
   * onLocalImageUploaded or onUploadRemoved clears the entry.
   */
  public void registerUpload(
      LocalImageUploadPreview image, ImageUploadRequest request) {

    uploadRequests.put(image.getId(), request);

    presenter.uploadImage(sku.getId(), image);
  }

  @Override
  public void setMeta(Meta meta) {
    MetaHandler.handle(this, meta);
  }

  @Override
  public void onReviewPublished(UserReview review) {
    setResult(RESULT_OK, getIntent());
    finish();
  }

  @Override
  public void onUploadProgress(long id, ImageUploadProgress progress) {
    // Progress for an id that is no longer pending, for example one already removed, is dropped.
    if (uploadRequests.get(id) == null) {
      return;
    }

    uploadRequests.get(id).onProgress(id, progress);
  }

  @Override
  public void onReviewBodyChanged(String reviewBody) {
    // Enablement here uses the new body text, and adds the body-required rule on top of the rating
    // and upload checks.
    mPublish.setEnabled(
        form.rating != 0
            && (!form.bodyRequired || !TextUtils.isEmpty(reviewBody))
            && uploadRequests.isEmpty());

    // Compared before form.body is overwritten, so only a real change of text marks the body as
    // edited.
    if (!TextUtils.equals(reviewBody, form.body)) {
      bodyChanged = true;
    }

    form.body = reviewBody;
  }

  public void markRemoteImageDeleted(ImageUploadPreview image) {
    // Remote images are flagged as deleted rather than removed from the list; only the first image
    // with a matching id is flagged.
    for (vallarel.sdk.model.ImageUploadPreview i : form.images) {
      if (i.getId() == image.getId()) {
        i.setDeleted(true);
        break;
      }
    }
  }

  public void removeLocalImage(LocalImageUploadPreview image) {
    // Tracks the index by hand so that the matching local image can be removed by position, and
    // the loop stops right after the removal.
    int removedIndex = 0;
    for (LocalImageUploadPreview i : form.localImages) {
      if (i.getId() == image.getId()) {
        form.localImages.remove(removedIndex);
        break;
      }

      removedIndex++;
    }

    // Also drops any pending upload for that image, whether or not a local match was found.
    uploadRequests.remove(image.getId());
  }

  @Override
  public void setData(SkuReviewForm object) {
    form = object;
    showForm();
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);

    BaseReviewEditorFragment reviewFragment = (BaseReviewEditorFragment) fragment;
    if (reviewFragment != null) {
      reviewFragment.setListener(this);
    }
  }

  @Override
  public void onBackPressed() {
    confirmLeave();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.prev_action:
      case R.id.next_action:
        if (view.getId() == R.id.prev_action) {
          analytics.trackEvent(
              new AnalyticsEvent(
                  "review_previous_button",
                  getScreenName(),
                  "review_editor/prev_button",
                  Long.toString(sku.getId())));

          mReviewPager.setCurrentItem(mReviewPager.getCurrentItem() - 1);
        } else if (view.getId() == R.id.next_action) {
          analytics.trackEvent(
              new AnalyticsEvent(
                  "review_next_button",
                  getScreenName(),
                  "review_editor/next_button",
                  Long.toString(sku.getId())));

          mReviewPager.setCurrentItem(mReviewPager.getCurrentItem() + 1);
        }

        break;

      case R.id.publish_action:
        // The rating is read when the event is sent, so it reflects the latest selection.
        analytics.trackEventWithParams(submitEvent, AnalyticsParams.create(this::addRatingParam));

        if (reviewId == -1) {
          presenter.createReview(sku.getId(), form);
        } else {
          presenter.updateReview(sku.getId(), reviewId, form);
        }

        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Created before super.onCreate so that onFragmentAttached can use it for any fragment
    // attached during that call.
    fragmentAttacher =
        new ReviewFragmentAttacher(
            getApplicationContext(),
            component -> component.reviewComponent().fragmentInjector());

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_abstract_sku_review_editor);

    bindViews();

    // A fresh launch reads the item and review id from the intent, where -1 marks a new review. A
    // recreation restores these values plus the form and the edited flag under separate keys.
    if (savedInstanceState == null) {
      sku = getIntent().getParcelableExtra("abstract_sku");
      reviewId = getIntent().getLongExtra("abstract_sku_review_id", -1);
    } else {
      sku = savedInstanceState.getParcelable("vallarel.abstract.sku");
      reviewId = savedInstanceState.getLong("vallarel.abstract.sku.review.id");
      form = savedInstanceState.getParcelable("vallarel.sku.review.form");
      bodyChanged = savedInstanceState.getBoolean("vallarel.abstract.sku.review.body.changed");
    }

    submitEvent =
        new AnalyticsEvent(
            "review_submit",
            getScreenName(),
            "review_editor/publish_button",
            Long.toString(sku.getId()));

    setTopBar(
        TopBarHelper.withTitle(
            this, getString(R.string.sku_reviews_activity_title, sku.getName())));

    // A restored form is shown directly without refetching, and setData then rebuilds the adapter.
    if (form == null) {
      fetchForm();
    } else {
      setData(form);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    analytics.trackScreen("sku/review_editor", this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelable("vallarel.sku.review.form", form);
    outState.putParcelable("vallarel.abstract.sku", sku);
    outState.putLong("vallarel.abstract.sku.review.id", reviewId);
    outState.putBoolean("vallarel.abstract.sku.review.body.changed", bodyChanged);
  }

  @Override
  protected void onFragmentAttached(Fragment fragment) {
    super.onFragmentAttached(fragment);

    fragmentAttacher.attach(fragment);
  }

  @Override
  public void onRatingSelected(int index) {
    analytics.trackAction("review_stars_click");
    // Publish is computed from the body and upload checks before the new rating is stored in the
    // form.
    mPublish.setEnabled(
        (!form.bodyRequired || !TextUtils.isEmpty(form.body)) && uploadRequests.isEmpty());

    form.rating = index;
  }

  @Override
  public void showLoading() {
    loadingDelegate.show();
    // Hides the form while loading; showForm reverses both steps.
    mMainLayout.setVisibility(View.GONE);
  }

  private String getScreenName() {
    return "sku";
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // Only "yes" discards the edited review. "No" simply closes the dialog and leaves the editor
    // open.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      setResult(RESULT_CANCELED, getIntent());
      super.onBackPressed();
    }
  }
}
