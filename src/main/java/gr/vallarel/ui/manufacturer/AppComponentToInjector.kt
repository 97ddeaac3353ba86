/*
 * Maps an AppComponent to a new ManufacturerSubcomponent through the subcomponent factory, as a
 * single function object handed to ManufacturerFragmentInjector.
 */
package gr.vallarel.ui.manufacturer

import gr.vallarel.di.AppComponent
import gr.vallarel.ui.manufacturer.di.ManufacturerSubcomponent

internal object AppComponentToInjector : Function1<AppComponent, ManufacturerSubcomponent> {
  override fun invoke(appComponent: AppComponent): ManufacturerSubcomponent {
    return appComponent.manufacturerSubcomponentFactory().create()
  }
}
