package app.di3

import android.content.Context
import app.api.StringTransformer
import app.ui.StringResourceResolver

/**
 * The resolver receives the application context passed in here.
 */
class DeviceInfoModule {
    /**
     * Provides a [StringTransformer] instance.
     * @param appContext The application context.
     * @return A configured [StringTransformer] instance.
     */
    fun provideStringTransformer(appContext: Context): StringTransformer = StringResourceResolver(appContext)
}
