/*
 * Ties a coroutine job to a lifecycle. On destroy, the observer cancels the job and then
 * unregisters itself, so it acts only once.
 */
package mvi

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

fun Lifecycle.cancelJobOnDestroy(job: Job) {
        addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                job.cancel()
                removeObserver(this)
            }
        })
    }
