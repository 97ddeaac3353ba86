/*
 * Shows a Snackbar offering a corrected search phrase. Tapping its action logs an analytics event
 * and searches for that phrase. Lifecycle callbacks drive it: L0 builds the Snackbar, H6 attaches
 * the search controller to this delegate and then calls V on the Snackbar, and l4 calls s and
 * detaches the controller. Loading, error and content states pass to StateDelegate, and a returned
 * intent is launched as an activity.
 */
package gr.vallarel.ui.search.didyoumean

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.niobiumlabs.android.apps.vallarel.R
import snackbar.SnackbarBuilder
import app.api.ApiException
import colors.ColorResolver
import suggestions.DidYouMeanListener
import suggestions.SearchController
import suggestions.StateDelegate
import gr.vallarel.common.router.Router
import java.lang.ref.WeakReference
import datasource.SearchDataSource
import gr.vallarel.analytics.params.AnalyticsParams
import extensions.SearchIntentExtras
import app.ui.AnalyticsLogger

/**
 * This class is lifecycle aware, so it will attach always to the same attached view, and
 * it will show itself if there is a did you mean Snackbar to show.
 */
class DidYouMeanDelegate(
    private val didYouMeanPhrase: String,
    private val analyticsLogger: AnalyticsLogger,
    viewToAttach: View,
    searchDataSource: SearchDataSource,
    router: Router,
) : DefaultLifecycleObserver, DidYouMeanListener {

    private val stateDelegate = StateDelegate()
    /**
     * Held weakly so the delegate does not keep the view alive. Each use checks for null and skips
     * silently once the view is gone.
     */
    private val viewRef: WeakReference<View> = WeakReference(viewToAttach)
    private val searchController = SearchController(searchDataSource, router)
    private var snackbar: Snackbar? = null

    override fun showLoading() {
        stateDelegate.showLoading()
    }

    override fun showError(error: ApiException?) {
        stateDelegate.showError(error)
    }

    override fun showContent() {
        stateDelegate.showContent()
    }

    override fun requestData() {
        searchController.search(didYouMeanPhrase)
    }

    /**
     * Points the intent at the class in the pair's second element and starts it from the attached
     * view's context.
     */
    override fun setData(intent: Pair<Intent, Class<*>>?) {
        viewRef.get()
            ?.context
            ?.let {
                it.startActivity(intent?.first?.setClass(it, intent.second))
            }
    }

    /**
     * Passes this delegate to the owner's lifecycle through d.
     */
    override fun r5(owner: LifecycleOwner) {
        with(owner) {
            lifecycle.d(this@DidYouMeanDelegate)
        }
    }

    private fun addCorrectedTermParam(params: AnalyticsParams): AnalyticsParams =
        params.put("corrected_search_term", didYouMeanPhrase)


    private fun onActionClick(view: View) {
        // Logs the click with the phrase under corrected_search_term before the search starts, so
        // the event is recorded whatever the search outcome.
        analyticsLogger.logEvent(
            "did_you_mean_click",
            AnalyticsParams.create(::addCorrectedTermParam)
        )
        requestData()
    }

    override fun l4(owner: LifecycleOwner) {
        snackbar?.s()
        searchController.detach()
    }

    override fun H6(owner: LifecycleOwner) {
        searchController.attach(this)
        snackbar?.V()
    }

    /**
     * The anchor is the bottom navigation found inside the attached view. No Snackbar is built if
     * that view was already collected.
     */
    override fun L0(owner: LifecycleOwner) {
        viewRef.get()?.let { view ->
            snackbar = SnackbarBuilder.make(
                view,
                view.context.resources.getString(R.string.did_you_mean_label, didYouMeanPhrase)
            )
                .setBackgroundAttr(R.attr.neutralSnackbarBackground)
                .prepare()
                .setAnchorView(viewRef.get()?.findViewById<View>(R.id.bottom_navigation_main))
                .setTextAppearance(R.style.SkzTextAppearance_Body_Concrete)
                .setTextGravity(Gravity.START)
                .setActionTextColor(ColorResolver.resolve(view, R.color.grey_dark))
                .setAction(R.string.did_you_mean_action, ::onActionClick)
                .build()
        }
    }

    companion object {

        /**
         * True when the intent carries the did_you_mean flag, as read by SearchIntentExtras.
         */
        fun hasDidYouMeanExtra(intent: Intent?): Boolean =
            SearchIntentExtras.readFlag(intent, "did_you_mean")
    }

}
