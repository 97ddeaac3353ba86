package app.di3

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import futures.AppWorkerFactory

/**
 * Module that provides the components WorkManager needs for background work.
 */
class WorkerModule {
    /**
     * Provides an instance of [WorkerFactory].
     */
    fun provideWorkerFactory(): WorkerFactory = AppWorkerFactory()
    
    /**
     * Initializes WorkManager with the given configuration and provides its instance.
     * @param context The application context.
     * @param workerConfiguration The WorkManager configuration used for initialization.
     */
    fun provideWorkManager(context: Context, workerConfiguration: Configuration): WorkManager {
        // WorkManager.initialize may run only once per process and must come before getInstance,
        // so this provider should be called once; a second call throws.
        WorkManager.initialize(context, workerConfiguration)
        // Returns the instance just initialized with the custom configuration and worker factory.
        val workScheduler = WorkManager.getInstance(context)
        return workScheduler
    }
    
    /**
     * Provides an instance of [Configuration] that uses the given worker factory.
     * @param workerFactory The [WorkerFactory] used to create worker instances.
     */
    fun provideWorkerConfiguration(workerFactory: WorkerFactory): Configuration = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()
}
