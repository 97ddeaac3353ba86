/*
 * Hosts a stack of child fragments inside a bottom-sheet dialog, driven by a
 * StackBottomSheetViewModel scoped to the host activity. Screens are pushed through that view
 * model, and this fragment observes its streams. It shows each pushed fragment through
 * FragmentSwitcher, pops on request or on back press, keeps per-screen analytics entries, and
 * turns a posted result into setFragmentResult followed by dismissal. After each show or pop, and
 * once the dialog has shown, the sheet's peek height is raised to fit the content. Dismissal
 * clears the shared stack and logs the entry of the last screen shown.
 */
package app.bottomsheet

import app.ui.AnalyticsLogger
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import factory.FragmentFactory
import app.fragment.FragmentProvider
import app.fragment.FragmentSwitcher
import app.fragment.TransactionFactory
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.utils.SkuSizesFragmentSwitcher
import javax.inject.Inject
import views.setBackgroundDrawableResource

class StackBottomSheetFragment(
    private val fragmentTag: String? = null,
    private val fragmentProvider: FragmentProvider? = null,
    private val startObservingAddToCart: Boolean = false,
    private val addToCartSource: AddToCartSource? = null,
    private var isHideable: Boolean = true,
    private var isDraggable: Boolean = true,
    private var dialogTheme: Int = 0,
    private val fragmentReplacementStrategy: TransactionFactory = SkuSizesFragmentSwitcher()
) : BaseBottomSheetFragment() {

    private var behavior: BottomSheetBehavior<*>? = null

    @Inject
    lateinit var mAnalyticsLogger: AnalyticsLogger

    private var currentFragmentTag: String = ""

    private lateinit var stackBottomSheetViewModel: StackBottomSheetViewModel
    private lateinit var fragmentManagerHelper: FragmentSwitcher

    private val fragmentLifecycleCallbacks: FragmentFactory = FragmentFactory(this)
    private val resultBundles = HashMap<String, StackBottomSheetViewModel.SheetEntry>()

    override fun getTheme(): Int {
        // Zero means no custom theme was given, so the dialog uses the default one. onCreate
        // restores dialogTheme before the dialog is built, so a custom theme survives recreation.
        return if (dialogTheme == 0) super.getTheme() else dialogTheme
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        savedInstanceState?.run {
            // behavior is still null until the dialog shows, so this call may do nothing; the show
            // listener applies the flags again.
            if (containsKey("is_hideable")) {
                isHideable = getBoolean("is_hideable")
                applyBehaviorFlags()
            }
        }
        // The first screen is pushed only on a fresh start. On recreation the child back stack is
        // restored by the fragment manager, and a second push would add a duplicate.
        if (savedInstanceState == null && fragmentProvider != null
            && !fragmentTag.isNullOrBlank()
        ) {
            stackBottomSheetViewModel.push(fragmentTag, fragmentProvider)
        }
    }

    /**
     * Cancelling is always followed by onDismiss, which runs the cleanup once for both.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory and switcher are set before super.onCreate because that call restores the
        // saved child fragments, which must be built through this factory.
        childFragmentManager.fragmentFactory = fragmentLifecycleCallbacks
        fragmentManagerHelper = FragmentSwitcher(
            childFragmentManager,
            R.id.stack_bottom_sheet_fragment_container,
            fragmentReplacementStrategy
        )
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            if (containsKey("theme")) {
                dialogTheme = getInt("theme")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The Material sheet view exists only once the dialog is shown. setupBottomSheet must
            // run first, since the height and flag steps act on the behavior it assigns.
            setOnShowListener { dialogInterface ->
                setupBottomSheet(dialogInterface)
                updateSheetHeight()
                applyBehaviorFlags()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.stack_bottom_sheet, container)
    }

    /**
     * Dismissing, cancelled or not, clears the shared stack, logs the screen that was showing and
     * reports the dismissal with addToCartSource.
     */
    override fun onDismiss(dialog: DialogInterface) {
        stackBottomSheetViewModel.clearStack()
        logCurrentFragmentEvent()
        stackBottomSheetViewModel.notifyDismissed(addToCartSource)
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("startObservingAddtoCart", startObservingAddToCart)
        // These keys must match the ones read back in onActivityCreated and onCreate.
        outState.putBoolean("is_hideable", isHideable)
        outState.putInt("theme", dialogTheme)
    }


    private fun showFragment(tag: String, provider: FragmentProvider) {
        // The tag is recorded so onDismiss can find the analytics entry of the screen on top.
        currentFragmentTag = tag
        fragmentManagerHelper.showFragment(tag, null, true, provider)
        scheduleSheetHeightUpdate()
    }

    private fun logCurrentFragmentEvent() {
        if (currentFragmentTag.isEmpty()) {
            return
        }
        // Nothing is logged unless a screen was shown and sheetEntries delivered an entry under
        // that screen's tag.
        val bundle = resultBundles[currentFragmentTag] ?: return
        mAnalyticsLogger.logEvent(bundle.screenName(), bundle.eventName())
    }

    private fun scheduleSheetHeightUpdate() {
        // The height check runs 125 ms later on the view's handler. By then the view may be gone,
        // which is why updateSheetHeight re-checks it for null.
        requireView().postDelayed({ runSheetHeightUpdate() }, 125)
    }

    private fun runSheetHeightUpdate() {
        updateSheetHeight()
    }

    private fun updateSheetHeight() {
        if (view == null) return
        // The peek height only ever grows. For example, with a peek of 300 and a view height of
        // 500 it becomes 500, and a later view height of 400 leaves it at 500.
        if ((behavior?.peekHeight ?: 0) < requireView().height) {
            behavior?.peekHeight = requireView().height
        }
    }

    private fun setupBottomSheet(dlg: DialogInterface) {
        // The lookup uses the id of Material's own sheet container and gives up quietly if the
        // fragment has no view or the container is missing.
        view ?: return
        val d = dlg as BottomSheetDialog
        val bottomSheet: FrameLayout =
            d.findViewById(R.id.design_bottom_sheet) ?: return

        bottomSheet.setBackgroundDrawableResource(R.drawable.bottom_sheet_header_with_drag_background)

        behavior = BottomSheetBehavior.from(bottomSheet)

        // The callback is always enabled, so it takes every back press inside the dialog.
        d.onBackPressedDispatcher.addCallback(enabled = true) {
            handleBackPress(this)
        }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        // With two or more children it asks the view model to pop, and the pop comes back through
        // popRequests. With one child or none it closes the sheet.
        if (childFragmentManager.backStackEntryCount > 1) {
            stackBottomSheetViewModel.requestPop()
        } else {
            dismiss()
        }
    }

    private fun observeViewModel() {
        val owner = requireActivity()
        // The view model is stored on the activity, so every sheet in that activity shares one
        // stack. The observers use viewLifecycleOwner, so they stop when the view is destroyed.
        stackBottomSheetViewModel =
            ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())
                .get(StackBottomSheetViewModel::class.java)
        stackBottomSheetViewModel.dismissEvents().observe(viewLifecycleOwner) {
            dismissSheet(it)
        }
        stackBottomSheetViewModel.pushedFragments().observe(viewLifecycleOwner) {
            this.showPushedFragment(it)
        }
        stackBottomSheetViewModel.popRequests().observe(viewLifecycleOwner) {
            handlePopRequest(it)
        }
        stackBottomSheetViewModel.sheetEntries().observe(viewLifecycleOwner) {
            storeBundle(it)
        }
        stackBottomSheetViewModel.heightUpdates()
            .observe(viewLifecycleOwner) { updateSheetHeightOnChange(it) }
        stackBottomSheetViewModel.fragmentResults().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun dismissSheet(event: StackBottomSheetViewModel.SheetDismissEvent?) {
        dismiss()
    }

    private fun showPushedFragment(pushedFragment: Pair<String, FragmentProvider>) {
        showFragment(pushedFragment.first) { createFragment(pushedFragment) }
    }

    private fun createFragment(pair: Pair<String, FragmentProvider>): Fragment {
        return fragmentLifecycleCallbacks.instantiate(pair.second)
    }

    private fun handlePopRequest(requested: Boolean?) {
        popChildFragment()
    }

    private fun storeBundle(bundle: StackBottomSheetViewModel.SheetEntry) {
        // A later entry with the same key replaces the earlier one.
        resultBundles[bundle.key()] = bundle
    }

    private fun updateSheetHeightOnChange(changed: Boolean?) {
        updateSheetHeight()
    }

    private fun handleResult(result: StackBottomSheetResultModel) {
        // The result goes to listeners of the parent fragment manager, and dismiss then runs the
        // onDismiss cleanup.
        setFragmentResult(result.key, result.result)
        dismiss()
    }

    private fun applyBehaviorFlags() {
        behavior?.isHideable = isHideable
        behavior?.isDraggable = isDraggable
    }

    private fun popChildFragment() {
        if (childFragmentManager.backStackEntryCount == 0) {
            return
        }
        // popBackStack only queues the pop, so the height check is deferred too.
        childFragmentManager.popBackStack()
        scheduleSheetHeightUpdate()
    }

    companion object
}
