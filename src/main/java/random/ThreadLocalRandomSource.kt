/*
 * Adapts the current thread's ThreadLocalRandom to kotlin.random.Random, so each thread draws from
 * its own generator; impl is looked up on every access, not stored.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : kotlin.random.Random() {
    /**
     * Keeps the top bitCount bits of a random int; for bitCount 8 that gives 0..255. For bitCount
     * 0 the mask (-0 shr 31) is 0, so the result is 0.
     */
    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount).and((-bitCount).shr(31))

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    val impl: Random
        get() = ThreadLocalRandom.current()
}
