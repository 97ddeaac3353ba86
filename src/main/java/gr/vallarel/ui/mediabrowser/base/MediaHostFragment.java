/*
 * Shows a list of media in a full-screen pager, building an image or video page for each item and
 * keeping a page counter, a thumbnail strip and a close button in sync with the selected page.
 * newInstance stores the list and start index as arguments. onViewCreated binds the views and
 * starts tracking window insets. onActivityCreated reads the arguments, builds the adapter and
 * wires the views, stopping early when the list is empty. Each page change goes through
 * onPageChanged, which updates the counter, chrome visibility, pager constraints and thumbnail
 * highlight. Child page fragments are injected as they attach, using an injector built in
 * onAttach.
 */
package gr.vallarel.ui.mediabrowser.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.EventLogger;
import app.ui.AnalyticsLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.di.AppComponent;
import gr.vallarel.ui.common.SimplePageChangeListener;
import gr.vallarel.ui.mediabrowser.di.ChildFragmentInjector;
import gr.vallarel.ui.mediabrowser.di.MediaBrowserComponent;
import gr.vallarel.ui.mediabrowser.di.MediaBrowserComponentProvider;
import gr.vallarel.ui.mediabrowser.images.SkuImageDisplayFragment;
import gr.vallarel.ui.mediabrowser.videos.ObvaNiaDisplayFragment;
import gr.vallarel.widgets.HackyViewPager;
import gr.vallarel.widgets.MediaThumbGallerySlider;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.media.Media;
import vallarel.sdk.domain.entities.media.MediaType;
import vallarel.sdk.domain.entities.media.UrlImage;
import vallarel.sdk.domain.entities.media.Video;

public final class MediaHostFragment extends Fragment
    implements View.OnClickListener, MediaPagerAdapter.MediaPagerListener {

  @BindView(R.id.media_browser_pager)
  HackyViewPager mViewPager;

  @BindView(R.id.media_browser_container)
  ConstraintLayout mMainContainer;

  @BindView(R.id.media_browser_close)
  ImageButton mCloseButton;

  @BindView(R.id.media_browser_thumb_gallery)
  MediaThumbGallerySlider mThumbnailGallery;

  @BindView(R.id.media_browser_page_counter)
  TextView mPageCounter;

  /**
   * -1 means the close button's layout margin has not yet been captured; see onApplyWindowInsets.
   */
  private int originalTopMargin = -1;

  private List<Media> mediaAssets;
  private MediaPagerAdapter pagerAdapter;

  /**
   * Top inset plus the close button's base margin, handed to video pages created afterwards.
   */
  private int insetTop;
  private ChildFragmentInjector childFragmentInjector;

  EventLogger errorReporter;
  MediaBrowserComponentProvider componentProvider;
  AnalyticsLogger tracker;

  /**
   * Creates a new instance of the MediaHostFragment
   *
   * @param mediaAssets The list of media available to show
   * @param startPosition The initially selected position of the ViewPager
   * @return A new instance of MediaHostFragment
   */
  public static MediaHostFragment newInstance(List<Media> mediaAssets, int startPosition) {
    // The list is copied so later changes by the caller cannot alter the stored arguments. A null
    // list becomes an empty one, which onActivityCreated reports as an error and then stops.
    MediaHostFragment mediaHostFragment = new MediaHostFragment();

    ArrayList<Media> assets =
        (mediaAssets == null) ? new ArrayList<Media>() : new ArrayList<>(mediaAssets);

    mediaHostFragment.setArguments(
        AnalyticsParams.create(
            b ->
                b.putParcelableList("media_assets_list_argument", assets)
                    .putInt("selected_index_argument", startPosition)));
    return mediaHostFragment;
  }

  private void readArguments() {
    // Starts from an empty list, so a fragment without arguments reaches the empty-list check in
    // onActivityCreated instead of a null list.
    mediaAssets = new ArrayList<>();

    Bundle args = getArguments();
    if (args != null) {
      mediaAssets = args.getParcelableArrayList("media_assets_list_argument");
    }
  }

  private void createAdapter() {
    // The adapter is kept once built, so running onActivityCreated again reuses the existing pages
    // rather than replacing them.
    if (pagerAdapter != null) return;
    pagerAdapter = new MediaPagerAdapter(getChildFragmentManager(), mediaAssets, this);
  }

  private void setupViews() {
    // Setup Media Browser Views
    mCloseButton.setOnClickListener(this);

    // Setup Media Browser Pager View
    mViewPager.setPageMargin(
        getResources().getDimensionPixelOffset(R.dimen.media_browser_page_margin));
    // The adapter must be set before setCurrentItem below, otherwise the pager has no pages to
    // select.
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(
        new SimplePageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Logs every selection as a swipe, including selections made through thumbnails or
            // tags.
            tracker.logEvent("media_swipe");
            onPageChanged(position);
          }
        });

    // Select the correct page according to the arguments
    Bundle args = getArguments();
    if (args != null) {
      final int selectedIndex = args.getInt("selected_index_argument", 0);
      mViewPager.setCurrentItem(selectedIndex);
    }

    // Setup Media Browser Thumbnail gallery tape
    if (hasMultipleMedia()) {
      // The strip only makes sense with two or more items. With one item it is hidden and never
      // receives data.
      mThumbnailGallery.setOnMediaClickListener(this::onThumbnailSelected);
      //noinspection unchecked:
      mThumbnailGallery.setData(mediaAssets);
    } else {
      mThumbnailGallery.setVisibility(View.GONE);
    }

    // Setting the initial item may not fire onPageSelected, for example when the index is 0 and
    // already current. The chrome is therefore synced here for whatever page ended up current.
    onPageChanged(mViewPager.getCurrentItem());
  }

  private void onThumbnailSelected(int pos, List media) {
    // Posting defers the page switch until the gallery's click handling has returned.
    mViewPager.post(() -> selectPage(pos));
  }

  private void selectPage(int position) {
    mViewPager.setCurrentItem(position);
  }

  private MediaBrowserComponent createComponent(AppComponent appComponent) {
    // The appComponent argument is not used. The component is built from componentProvider and
    // bound to this fragment.
    return componentProvider.builder().fragment(this).build();
  }

  private void selectPageFromTag(int index) {
    mViewPager.setCurrentItem(index);
  }

  private WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    ConstraintLayout.LayoutParams lp =
        (ConstraintLayout.LayoutParams) mCloseButton.getLayoutParams();

    // The base margin is captured only on the first dispatch, so repeated dispatches do not stack
    // insets. With a margin of 16 and an inset of 24, every call yields 40 rather than 40, then
    // 64.
    if (originalTopMargin == -1) {
      originalTopMargin = lp.topMargin;
    }

    insetTop = originalTopMargin + insets.getSystemWindowInsetTop();
    lp.topMargin = originalTopMargin + insets.getSystemWindowInsetTop();

    // Consuming the insets stops them from being applied again by child views. Video pages get the
    // offset through insetTop instead.
    return insets.consumeSystemWindowInsets();
  }

  private boolean hasMultipleMedia() {
    return (mediaAssets != null) && (mediaAssets.size() > 1);
  }

  private void toggleThumbnailGallery() {
    TransitionManager.beginDelayedTransition(
        mMainContainer, new Slide(Gravity.BOTTOM).addTarget(mThumbnailGallery));

    mThumbnailGallery.setVisibility(
        (mThumbnailGallery.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
  }

  private void updatePageCounter(final int position) {
    // Positions are zero-based and the display is one-based. Position 2 of 5 assets passes 3 and 5
    // to the format string.
    mPageCounter.setText(
        getString(R.string.media_browser_page_counter, position + 1, mediaAssets.size()));
  }

  private void updatePagerConstraints(final int position) {
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(mMainContainer);
    // A video page ends above the thumbnail strip so the strip does not cover it. Any other page
    // extends to the container's bottom edge underneath the strip.
    if (mediaAssets.get(position).type() == MediaType.VIDEO) {
      constraintSet.connect(
          R.id.media_browser_pager,
          ConstraintSet.BOTTOM,
          R.id.media_browser_thumb_gallery,
          ConstraintSet.TOP);
    } else {
      constraintSet.connect(
          R.id.media_browser_pager,
          ConstraintSet.BOTTOM,
          R.id.media_browser_container,
          ConstraintSet.BOTTOM);
    }
    constraintSet.applyTo(mMainContainer);
  }

  private void onPageChanged(final int position) {
    updatePageCounter(position);
    // Page changes apply chrome changes directly, without animation.
    updateChromeVisibility(position, false);
    updatePagerConstraints(position);
    updateThumbnailSelection(position);
  }

  private void updateChromeVisibility(final int position, boolean transitions) {
    if (transitions) {
      TransitionManager.beginDelayedTransition(
          mMainContainer,
          new TransitionSet()
              .addTransition(new Fade())
              .addTransition(new Slide(Gravity.BOTTOM).addTarget(mThumbnailGallery)));
    }
    // Videos hide the close button and counter but keep the strip when there are several items.
    // Other types show the close button and counter and leave the strip's visibility unchanged.
    if (mediaAssets.get(position).type() == MediaType.VIDEO) {
      mCloseButton.setVisibility(View.GONE);
      mPageCounter.setVisibility(View.GONE);

      mThumbnailGallery.setVisibility(hasMultipleMedia() ? View.VISIBLE : View.GONE);
    } else {
      mCloseButton.setVisibility(View.VISIBLE);
      mPageCounter.setVisibility(View.VISIBLE);
    }
  }

  private void updateThumbnailSelection(final int position) {
    mThumbnailGallery.selectMedia(position);
  }

  @Override
  public Fragment createFragment(int position, Media media) {
    Fragment newFragment;

    switch (media.type()) {
      case VIDEO:
        // The stored inset is read at the moment the page is created, so a page made before the
        // first inset dispatch gets 0.
        newFragment = ObvaNiaDisplayFragment.newInstance((Video) media, insetTop);
        break;

      default:
        // Every non-video type is cast to UrlImage, so the list must hold only Video and UrlImage
        // items.
        newFragment = SkuImageDisplayFragment.newInstance(position, (UrlImage) media);
    }

    return newFragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    readArguments();

    // Nothing is wired in this case: the adapter, listeners and gallery stay unset, and the error
    // is logged.
    if (mediaAssets.isEmpty()) {
      errorReporter.logError(
          new Throwable("Media resource list passed to media browser was empty or null"));
      return;
    }

    createAdapter();
    setupViews();
  }

  @Override
  public void onAttach(Context context) {
    // The injector must exist before any child page attaches, because onAttachFragment uses it for
    // every child.
    childFragmentInjector =
        new ChildFragmentInjector(
            getActivity().getApplicationContext(), this::createComponent);
    super.onAttach(context);
  }

  @Override
  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
    childFragmentInjector.inject(childFragment);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.media_browser_close) {
      tracker.logEvent("media_close_click");
      // Closing finishes the whole host activity rather than popping only this fragment.
      getActivity().finish();
      return;
    }
    // A tap on a photo shows or hides the strip, but only when there is more than one item.
    if (view.getId() == R.id.photo_view && hasMultipleMedia()) {
      toggleThumbnailGallery();
    }
    // Every click other than close must carry an Integer page index as its view tag. The switch is
    // posted, like thumbnail selection.
    int tag = (Integer) view.getTag();
    mViewPager.post(() -> selectPageFromTag(tag));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    errorReporter.logCreation(MediaHostFragment.class);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_media_browser, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    tracker.logScreen("sku/media_browser", getActivity());
  }

  @Override
  public void onStart() {
    super.onStart();
    tracker.logEvent("media_loaded");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // Insets are routed to onApplyWindowInsets so the close button clears the status bar.
    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        (insetsView, insets) -> {
          return onApplyWindowInsets(insetsView, insets);
        });
  }
}
