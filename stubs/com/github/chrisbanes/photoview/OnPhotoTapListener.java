package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library (not served by any registry here): called on a tap inside the
 * photo, with the tap position as fractions (0..1) of the view's width and height.
 */
public interface OnPhotoTapListener {
  void onPhotoTap(ImageView view, float x, float y);
}
