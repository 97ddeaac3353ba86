package app.pager

import kotlin.math.roundToLong

/** Scroll offset of the current page in pixels, including its offset fraction. */
internal fun PagerState.pageSpan() = A() * P().toLong() + (B() * P()).roundToLong()
