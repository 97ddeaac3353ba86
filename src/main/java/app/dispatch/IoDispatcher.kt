/*
 * A coroutine dispatcher that hands every block to SharedScheduler. The second argument is always
 * true; the third is false for plain dispatch and true for yield dispatch. limitedParallelism
 * first validates the limit. At or above SchedulerConfig.MAX_POOL_SIZE it returns the result of
 * ParallelismSupport.namedOrThis; below that, it returns the base class's limited view. toString
 * reports the dispatcher as Dispatchers.IO.
 */
package app.dispatch

import concurrency.ParallelismSupport
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

object IoDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SharedScheduler.dispatchTask(block, true, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        SharedScheduler.dispatchTask(block, true, true)
    }

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        ParallelismSupport.checkParallelism(parallelism)
        // At or above the pool size a limit has no effect
        if (parallelism >= SchedulerConfig.MAX_POOL_SIZE) {
            return ParallelismSupport.namedOrThis(this, name)
        }
        // Below the pool size, the base class's limited view caps how many blocks from this view
        // run at once.
        return super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String {
        return "Dispatchers.IO"
    }
}
