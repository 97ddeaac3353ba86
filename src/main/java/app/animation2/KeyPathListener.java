package app.animation2;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Resolves key paths and takes value callbacks for animated properties.
 */
public interface KeyPathListener {
  /**
   * Matches are added to the caller's list rather than returned.
   */
  void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> fullyResolvedKeyPaths, KeyPath currentPartialKeyPath);

  <T> void addValueCallback(
      T property, LottieValueCallback<T> callback);
}
