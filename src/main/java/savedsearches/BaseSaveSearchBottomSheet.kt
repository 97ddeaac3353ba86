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
 * Base of [SaveSearchBottomSheet]: a bottom-sheet dialog that Hilt injects once, on its first
 * attach, whose views inflate in the component-aware context and whose view model comes from
 * Hilt's factory (with the creation callback the sheet adds).
 */
abstract class BaseSaveSearchBottomSheet : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {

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
            (generatedComponent() as SavedSearchesInjector).injectSaveSearchBottomSheet(this as SaveSearchBottomSheet)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}

/** Implemented by the fragment component; injects [SaveSearchBottomSheet]. */
interface SavedSearchesInjector {
    fun injectSaveSearchBottomSheet(sheet: SaveSearchBottomSheet)
}
