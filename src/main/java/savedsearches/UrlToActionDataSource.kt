package savedsearches

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of [SavedSearchesBottomSheet] (and, through [BaseSaveSearchBottomSheet], of
 * [SaveSearchBottomSheet]): a bottom-sheet dialog that Hilt injects once, on its first
 * attach, whose views inflate in the component-aware context and whose view models come from
 * Hilt's factory.
 */
abstract class UrlToActionDataSource : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    /** Fills the injected fields of the sheet through the fragment [component]. */
    protected open fun inject(component: Any) {
        (component as SavedSearchesBottomSheetInjector).injectSavedSearchesBottomSheet(this as SavedSearchesBottomSheet)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}

/** Implemented by the fragment component; fills the injected fields of [SavedSearchesBottomSheet]. */
interface SavedSearchesBottomSheetInjector {
    fun injectSavedSearchesBottomSheet(sheet: SavedSearchesBottomSheet)
}
