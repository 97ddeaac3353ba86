package app.di3

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Each call asks ReviewManagerFactory for a manager bound to the given context.
 */
class ReviewModule {
    /**
     * Provides an instance of the Play In-App Review Manager.
     */
    fun provideReviewManager(context: Context): ReviewManager {
        // Passing the application context keeps the manager from holding on to a shorter-lived
        // context.
        val reviewManager = ReviewManagerFactory.create(context)
        return reviewManager
    }
}
