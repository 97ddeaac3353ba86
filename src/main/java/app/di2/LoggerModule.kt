package app.di2

import api.ClockSource
import app.ui.SkzClock
import dagger.Module
import dagger.Provides

/**
 * Provides the [ClockSource] implementation.
 */
@Module
object LoggerModule {
    /**
     * Despite the method name, this binds ClockSource to the system clock; a fake can replace it
     * in tests.
     */
    @Provides
    fun provideHierarchyEvent(): ClockSource {
        return SkzClock()
    }

}
