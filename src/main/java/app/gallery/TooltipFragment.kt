package app.gallery

import android.os.Bundle
import android.view.View
import androidx.annotation.Dimension
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.screen.base.EmptyTooltipListener
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.TooltipPreferences
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject

/**
 * A [androidx.fragment.app.Fragment] that shows a review notice tooltip over its
 * [anchorView], unless that notice has already been shown.
 */
abstract class TooltipFragment : Fragment() {
    @Inject lateinit var tooltipHelper: TooltipPreferences
    protected var position: Int = 0
        private set

    /**
     * The [View] that will be used to anchor the tooltip.
     */
    protected abstract val anchorView: View

    /** The `ID` used to store the persistence of the tooltip, once received.  */
    @get:IdRes
    protected abstract val noticeId: Int

    /**
     * The dimension applied to the tooltip through the fragment's resources.
     */
    @get:Dimension
    protected abstract val tooltipOffset: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments; a missing position key yields 0.
        position = requireArguments().getInt(BUNDLE_ARG_POSITION)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shown check must come first or the tooltip would reappear
        // each time the fragment returns to the foreground.
        showTooltipIfNeeded()
    }

    /**
     * This method checks whether or not this tooltip has been displayed before.
     * If not, it then displays the tooltip.
     */
    private fun showTooltipIfNeeded() {
        if (!tooltipHelper.isTooltipShown(noticeId)) {
            // A null result means the fragment is detached from its activity, and nothing is
            // shown.
            createTooltip()?.a()
        }
    }

    private fun createTooltip(): Tooltip.TooltipView? {
        // Without an activity there is no window to attach the tooltip to, so no tooltip is built.
        val activity = activity ?: return null

        val tooltipView =
            Tooltip
                .a(
                    activity,
                    Tooltip
                        .Builder(noticeId)
                        .b(anchorView, Tooltip.Gravity.CENTER)
                        .d(Tooltip.ClosePolicy().d(true, false).e(true, false), 0L)
                        .f(resources, tooltipOffset)
                        .l(R.style.SkzWidget_TooltipLayout_ReviewNotice)
                        .j(
                            object : EmptyTooltipListener() {
                                override fun b(tooltipView: Tooltip.TooltipView) {
                                    // Persists using the id the tooltip view reports, which is the
                                    // noticeId passed to the Builder above, so later isTooltipShown checks
                                    // see it.
                                    tooltipHelper.markTooltipShown(tooltipView.b())
                                }

                                override fun c(
                                    tooltipView: Tooltip.TooltipView,
                                    b1: Boolean,
                                    b2: Boolean,
                                ) {
                                    // Both callbacks mark the notice as shown, so it is recorded
                                    // once whichever one fires.
                                    b(tooltipView)
                                }
                            }
                        )
                        .c()
                )
        return tooltipView
    }

    companion object {
        private const val BUNDLE_ARG_POSITION = "position_argument"
    }
}
