package inappreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Base of [InAppReviewDialog]: a bottom-sheet dialog that Hilt injects once, on its first attach,
 * and whose views are inflated in the component-aware context.
 */
abstract class BackPressedAction : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as InAppReviewDialogInjector)
                .injectInAppReviewDialog(UnsafeCasts.unsafeCast(this))
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}

/**
 * Implemented by the fragment component; fills the injected fields of [InAppReviewDialog].
 */
interface InAppReviewDialogInjector {
    fun injectInAppReviewDialog(dialog: InAppReviewDialog)
}
