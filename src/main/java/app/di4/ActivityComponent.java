/*
 * Abstract type combining Hilt's ViewModel component with its view-model factory entry points.
 */
package app.di4;

public abstract class ActivityComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent{}
