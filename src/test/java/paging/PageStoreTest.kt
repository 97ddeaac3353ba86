/*
 * Checks that a PageStore of capacity 3 keeps a sliding window of consecutive page keys and
 * rejects a gap.
 */
package paging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PageStoreTest {

    @Test
    fun windowSlidesAndEvictedPagesReadAsNull() {
        val store = PageStore<String>(3)
        (0..3).forEach { store.put(it, "page$it") }

        assertEquals(1, store.firstKey)
        assertEquals(3, store.lastKey)
        assertNull(store.get(0))
        assertEquals("page3", store.get(3))

        // Putting key 0 below the window 1..3 slides it to 0..2 and evicts page 3.
        store.put(0, "again")
        assertEquals(0, store.firstKey)
        assertEquals(2, store.lastKey)
        assertNull(store.get(3))
    }

    @Test(expected = IllegalArgumentException::class)
    fun nonConsecutivePageIsRejected() {
        val store = PageStore<String>(3)
        store.put(0, "a")
        store.put(2, "c")
    }
}
