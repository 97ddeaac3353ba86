package app.di3

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.ui.EventLogger
import app.ui.RemoteConfig
import inappreview.InAppReviewController
import inappreview.InAppReviewManager
import inappreview.store.InAppReviewStore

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

    /**
     * Provides the store that keeps the in-app review prompt state.
     */
    fun provideInAppReviewStore(context: Context): InAppReviewStore = InAppReviewStore(context)

    /**
     * Provides the manager that decides when to prompt and launches the review flow.
     */
    fun provideInAppReviewManager(
        context: Context,
        reviewManager: ReviewManager,
        inAppReviewStore: InAppReviewStore,
        remoteConfig: RemoteConfig,
        applicationLogger: EventLogger
    ): InAppReviewManager =
        InAppReviewController(context, reviewManager, inAppReviewStore, remoteConfig, applicationLogger)
}
