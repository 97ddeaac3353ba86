/*
 * Shows the filters bottom sheet over a transparent, edge-to-edge activity. On first creation it
 * reads the listing context from intent extras and shows FiltersBottomSheet under the tag
 * "FiltersModal". While the activity is resumed, a fragment result posted under
 * "filter_modal_dismissed" finishes it. onPause drops any stored result under that key, sets a
 * fade-out exit transition, and dismisses the sheet if the activity is finishing. Every touch
 * release while a view has focus also hides the soft keyboard.
 */
package gr.vallarel.ui.filters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import com.niobiumlabs.android.apps.vallarel.R
import ju.FiltersViewModel
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingTerm
import vallarel.sdk.domain.entities.section.LoopbackUrlParams

class FiltersActivity : MviActivity<Any, FiltersViewModel>() {
    companion object {}

    private fun setTransparentBackground() {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Hide keyboard when a tap ends while a view has focus
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val focusedView = currentFocus
        if (focusedView != null && event?.action == MotionEvent.ACTION_UP) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        // The event is always passed on, so hiding the keyboard never consumes the tap.
        return super.dispatchTouchEvent(event)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setTransparentBackground()
        // After recreation the fragment manager restores the sheet itself. Showing it again here
        // would add a second sheet.
        if (savedInstanceState == null) {
            showFiltersModal()
        }
    }

    private fun showFiltersModal() {
        val mode = intent.getStringExtra("gr.vallarel.filter.groups.open.mode")
        val navigateTo = intent.getStringExtra("navigate_to")
        // Defaults to -1 when no category is passed, and the value goes to newInstance unchanged.
        val categoryId = intent.getLongExtra("key_category_id", -1L)
        // The typed overload exists from API 33. Both branches return null when the extra is
        // absent.
        val terms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra<ListingTerm>("listing_terms", ListingTerm::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<ListingTerm>("listing_terms")
        }
        // Defaults to 0 when the count is missing.
        val total_results = intent.getIntExtra("total_results", 0)
        val snapshot = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("filters_snapshot", FiltersSnapshot::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<FiltersSnapshot>("filters_snapshot")
        }
        // Defaults to 0 when no store key is passed.
        val filterStoreKey = intent.getLongExtra("filter_store_key", 0L)
        val urlParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("url_params", LoopbackUrlParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<LoopbackUrlParams>("url_params")
        }
        // 0 means "no group". For example, an extra of 42 gives groupId 42, while a missing extra
        // or 0 gives null.
        val groupId = intent.getLongExtra("filter_group_id", 0L).let {
            if (it == 0L) {
                null
            } else {
               it
            }
        }

        // mode, navigateTo, terms, snapshot and urlParams can each be null here if their extras
        // were not set.
        val sheet = FiltersBottomSheet.newInstance(categoryId = categoryId, filterStoreKey = filterStoreKey, snapshot = snapshot, terms = terms, groupId = groupId, totalResults = total_results, openMode = mode, navigateTo = navigateTo, urlParams)
        // This tag must match the lookup in getFiltersModal.
        sheet.show(supportFragmentManager, "FiltersModal")
    }

    private fun applyCloseTransition() {
        // From API 34 the same fade-out exit is set for both open and close transitions. Older
        // versions use overridePendingTransition, which affects the next transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                0,
                R.anim.fade_out
            )
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                R.anim.fade_out
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                0,
                R.anim.fade_out
            )
        }
    }

    private fun getFiltersModal() = supportFragmentManager.findFragmentByTag("FiltersModal") as? FiltersBottomSheet

    override fun onPause() {
        super.onPause()
        applyCloseTransition()
        // Drops any result already stored under this key.
        supportFragmentManager.clearFragmentResult("filter_modal_dismissed")

        // dismissAllowingStateLoss does not throw if the fragment manager has already saved its
        // state.
        if (isFinishing) {
            getFiltersModal()?.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered on each resume with this activity as lifecycle owner, and
        // registering again replaces the earlier listener for this key.
        supportFragmentManager.setFragmentResultListener("filter_modal_dismissed", this) { _, _ ->
            finish()
        }
    }

    /**
     * The ViewModel is built with no arguments.
     */
    override fun createViewModel() = FiltersViewModel(
    )
}
