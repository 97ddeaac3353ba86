package delegate

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * A delegate that draws sections of type [T] with [content]; it takes no parameters (Unit), so a
 * renderer needs none registered for it.
 */
inline fun <reified T : ContentSection> delegateOf(
    noinline content: @Composable (T) -> Unit,
): Delegate<T, Unit> = object : Delegate<T, Unit>(T::class, Unit::class) {
    @Composable
    override fun render(data: T, params: Unit) {
        content(data)
    }
}

/** The same delegate, with its parameter type given as a second type argument (always Unit here). */
@JvmName("delegateOfWithParams")
inline fun <reified T : ContentSection, reified P : Unit> delegateOf(
    noinline content: @Composable (T) -> Unit,
): Delegate<T, Unit> = delegateOf<T>(content)
