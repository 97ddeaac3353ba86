/*
 * Ties a coroutine Job to a lifecycle: the added observer cancels the job on destroy and then
 * removes itself, so it stays registered no longer than that event.
 */
package gr.vallarel.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

fun Lifecycle.cancelJobOnDestroy(job: Job) {
    addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)

                job.cancel()
                this@cancelJobOnDestroy.removeObserver(this)
            }
        },
    )
}
