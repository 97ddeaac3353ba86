package app.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * A class that implements the [ViewModelStoreOwner] interface, providing a [ViewModelStore] and other relevant components.
 *
 * @param viewModelStore The [ViewModelStore] instance used to retrieve ViewModels.
 * @param activity The [ComponentActivity] whose default factory and creation extras are used.
 */
class ComponentViewModelStoreOwner(
	override val viewModelStore: ViewModelStore,
	activity: ComponentActivity,
) : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
	/**
	 * Wraps the activity's default factory, so ViewModels in this separate store are built the
	 * same way as the activity's own.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory = DefaultViewModelFactories.getActivityFactory(
		activity, activity.defaultViewModelProviderFactory
	)
	
	/**
	 * Creation extras are read from the activity once, when this owner is constructed.
	 */
	override val defaultViewModelCreationExtras: CreationExtras = activity.defaultViewModelCreationExtras
}
