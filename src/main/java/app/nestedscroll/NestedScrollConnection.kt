/*
 * Declares the callbacks a nested scroll participant can implement to take part of a scroll or
 * fling, either before or after the child uses it; each default consumes nothing and returns zero.
 */
package app.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

interface NestedScrollConnection {

    fun onPreScroll(
            available: Offset,
            source: NestedScrollSource
    ): Offset = Offset.Zero

    fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
    ): Offset = Offset.Zero

    suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
