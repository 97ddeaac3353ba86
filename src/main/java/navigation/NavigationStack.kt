package navigation

import vallarel.sdk.domain.entities.section.ContentSection

/**
 * One loaded level of the category navigation.
 */
class NavigationEntry(val sections: List<ContentSection>)

/**
 * The levels loaded so far, the one on screen on top.
 */
class NavigationStack {
    private val entries = ArrayDeque<NavigationEntry>()

    fun push(entry: NavigationEntry) = entries.addLast(entry)

    fun pop(): NavigationEntry? = entries.removeLastOrNull()

    fun top(): NavigationEntry? = entries.lastOrNull()

    fun isEmpty(): Boolean = entries.isEmpty()
}
