/*
 * Shows one image from the media browser in a zoomable PhotoView. newInstance stores the image and
 * its position in the fragment arguments, and onCreate reads the image back. onViewCreated binds
 * the view, loads the image URL into it with R.drawable.default_list passed along, and sends photo
 * taps to clickListener, which onDetach clears.
 */
package gr.vallarel.ui.mediabrowser.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.mediabrowser.base.BaseMediaFragment;
import gr.vallarel.widgets.ktx.ImageViewKt;

import vallarel.sdk.domain.entities.media.UrlImage;

/**
 * Allows display of a sku image.
 */
public final class SkuImageDisplayFragment extends BaseMediaFragment {

  /**
   * Bound in onViewCreated; getContentView also hands this view to the base class.
   */
  @BindView(R.id.photo_view) PhotoView photoView;

  /**
   * Read from the arguments in onCreate, so it is set before onViewCreated reads its URL.
   */
  private UrlImage image;
  View.OnClickListener clickListener;

  /**
   * The tap coordinates x and y are dropped; only the tapped view reaches the listener.
   */
  private void onPhotoTap(ImageView view, float x, float y) {
    clickListener.onClick(view);
  }

  /**
   * The image and position go into the arguments Bundle rather than fields, so the framework can
   * rebuild the fragment with the same values after recreation.
   */
  public static Fragment newInstance(int position, UrlImage
      image) {
    final SkuImageDisplayFragment f = new SkuImageDisplayFragment();
    final Bundle args = gr.vallarel.analytics.params.AnalyticsParams.of(bundle -> bundle.putParcelable("image_media_argument", image), bundle -> bundle.putInt("position_argument", position));
    f.setArguments(args);
    return f;
  }

  @Override protected View getContentView() {
    return photoView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The key must match the one used in newInstance.
    image = getArguments().getParcelable(
        "image_media_argument");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.fragment_sku_image, container, false);
  }

  @Override public void onDetach() {
    clickListener = null;
    super.onDetach();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Binding must come first; until then photoView is null.
    ButterKnife.bind(this, view);

    photoView.setTag(position);
    ImageViewKt.loadImage(photoView, image.getUrl(), R.drawable.default_list);
    photoView.setOnPhotoTapListener(this::onPhotoTap);
  }

  @Override protected int getScreenCode() {
    return 1026;
  }

  @Override protected int getTooltipMessageRes() {
    return R.string.pinch_to_zoom_tooltip_message;
  }
}
