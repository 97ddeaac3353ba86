/*
 * Creates threads named from a fixed tag plus a counter, for example tag "MoEngage-X" gives
 * "MoEngage-X-1", then "MoEngage-X-2". The constructor is private, so create is the only way to
 * get a factory.
 */
package moengage.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory private constructor(private val threadTag: String) : ThreadFactory {

    companion object Factory {
        fun create(tag: String): NamedThreadFactory {
            return NamedThreadFactory(tag)
        }
    }

    /**
     * Starts at 1 and is shared by every thread this factory makes, so getAndIncrement hands each
     * one a distinct number even under concurrent calls.
     */
    private val threadCounter = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        // The thread name is the tag followed by a running counter.
        return Thread(runnable, createThreadName(threadTag, threadCounter.getAndIncrement()))
    }
}
