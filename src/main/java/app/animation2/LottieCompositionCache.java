package app.animation2;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Process-wide LRU cache of compositions keyed by string, reached through the single static
 * instance.
 */
public class LottieCompositionCache {
  private static final LottieCompositionCache instance = new LottieCompositionCache();

  public static LottieCompositionCache getInstance() {
    return instance;
  }

  /**
   * Holds at most 20 entries; adding a 21st evicts the least recently used one.
   */
  private final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  LottieCompositionCache() {
  }

  /**
   * A null key returns null here, and put ignores it, because LruCache rejects null keys.
   */
  public LottieComposition get(String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void put(String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
