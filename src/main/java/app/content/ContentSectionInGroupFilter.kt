/*
 * A predicate over any value that is true only for ContentSectionInGroup instances, so null and
 * every other type give false.
 */
package app.content

import vallarel.sdk.domain.entities.section.ContentSectionInGroup

object ContentSectionInGroupFilter : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value is ContentSectionInGroup
    }
}
