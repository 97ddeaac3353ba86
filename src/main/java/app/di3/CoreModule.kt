package app.di3

import android.content.Context
import app.api.AuthSession
import gr.vallarel.utils.VallarelPreferences
import session.SessionClient
import session.SessionClientImpl

/**
 * Holds provider functions only; the companion object lets them be called without creating an
 * instance of this abstract class.
 */
abstract class CoreModule {
    companion object CoreCompanion {
        /**
         * Provides a [SessionClient] instance built from the application context and the given [AuthSession].
         */
        fun provideSession(appContext: Context, session: AuthSession): SessionClient =
            SessionClientImpl(appContext, session)

        /**
         * Each call builds a new VallarelPreferences from the given context.
         */
        fun provideAppPreferences(appContext: Context): VallarelPreferences =
            VallarelPreferences(appContext)
    }
}
