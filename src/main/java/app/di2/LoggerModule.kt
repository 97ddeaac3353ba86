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
     * Binds ClockSource to the system clock; a fake can replace it in tests.
     */
    @Provides
    fun provideClockSource(): ClockSource {
        return SkzClock()
    }

}
