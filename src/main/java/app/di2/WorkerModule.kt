/*
 * Supplies future helpers typed to WorkManager's ListenableWorker.Result, namely a completer
 * resolver and a future factory, plus a DeviceSender built from the event logger and
 * personalization API.
 */
package app.di2

import api.PersonalizationApi
import app.ui.EventLogger
import dagger.Module
import dagger.Provides
import futures.CallbackFutureFactory
import futures.CompleterResolver
import futures.FutureFactory
import gr.vallarel.utils.deviceregistration.DeviceSender

/**
 * Provides the worker result future helpers and the device registration sender.
 */
@Module
object WorkerModule {
    /**
     * Unscoped, so every injection site gets its own new CompleterResolver.
     */
    @Provides
    fun provideCompleterResolver(): CompleterResolver<androidx.work.ListenableWorker.Result> = CompleterResolver()

    /**
     * The event logger and personalization API are passed straight through to the sender's
     * constructor.
     */
    @Provides
    fun provideDeviceSender(
        applicationLogger: EventLogger,
        personalizationDataSource: PersonalizationApi,
    ): DeviceSender {
        return DeviceSender(applicationLogger, personalizationDataSource)
    }

    /**
     * Binds the worker-result FutureFactory to the CallbackFutureFactory implementation.
     */
    @Provides
    fun provideWorkResultStore(): FutureFactory<androidx.work.ListenableWorker.Result> = CallbackFutureFactory()
}
