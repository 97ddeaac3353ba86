package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plain stand-in for the PhotoView library (not served by any registry here): an image view with
 * no pinch zoom that reports single taps to its {@link OnPhotoTapListener}.
 */
public class PhotoView extends AppCompatImageView {
  private OnPhotoTapListener photoTapListener;

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnPhotoTapListener(OnPhotoTapListener listener) {
    photoTapListener = listener;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP && photoTapListener != null
        && getWidth() > 0 && getHeight() > 0) {
      photoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
      return true;
    }
    return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
  }
}
