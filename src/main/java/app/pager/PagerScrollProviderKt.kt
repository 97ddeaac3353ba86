/*
 * Builds one object implementing both o1_2 and g1_2. It reads counts and indices from pagerState
 * and forwards the g1_2 members it does not override to scrollPosition.
 */
package app.pager

import androidx.compose.foundation.lazy.layout.o1_2
import gestures.g1_2
import kotlin.math.roundToInt

/**
 * Exposes the paging position of [PagerState] through the lazy layout scroll interface.
 * Scrolling by pixels is delegated to [scrollPosition].
 */
internal fun createLazyLayoutState(
    pagerState: PagerState,
    scrollPosition: g1_2,
): o1_2 = object : o1_2, g1_2 by scrollPosition {

    override val itemCount: Int
        get() = pagerState.N()

    override fun a(): Int {
        // first() throws on an empty collection, so at least one entry must exist.
        return pagerState.I().i().first().index
    }

    override fun b(index: Int, offset: Int) {
        // Turns a pixel offset into a fraction of P(); for example, offset 50 with P() of 200
        // gives 0.25.
        val pos = offset / pagerState.P().toFloat()
        pagerState.v0(
            page = index,
            pageOffsetFraction = pos,
            allowPreplacement = true,
        )
    }

    override fun e(
        targetIndex: Int,
        targetOffset: Int,
    ) = run {
        // Example: with A()=2, B()=0.5, P()=100, target 4 and offset 10, this gives 200 - 50 + 10
        // = 160. pageSpan is 250, so 410 is clamped to L()..J() before 250 is subtracted.
        val offsetInPx = ((targetIndex - pagerState.A()) * pagerState.P() -
            pagerState.B() * pagerState.P() + targetOffset).roundToInt()
        val absoluteScrollPosition = ((pagerState.pageSpan() + offsetInPx).coerceIn(
            pagerState.L(),
            pagerState.J(),
        ) - pagerState.pageSpan()).toInt()
        absoluteScrollPosition
    }

    override fun c(pixels: Float): Float = scrollPosition.c(pixels)
    override fun f(): Int = pagerState.E()
    override fun g(): Int = pagerState.D()
}
