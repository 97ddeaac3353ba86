/*
 * Supplies the Play review manager that the review module creates for a context, throwing rather
 * than injecting null.
 */
package app.di3;

import android.content.Context;

public final class ProvideReviewManagerFactory implements inject.ComponentProvider<com.google.android.play.core.review.ReviewManager> {
  public static com.google.android.play.core.review.ReviewManager provide(ReviewModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideReviewManager(context));
  }
}
