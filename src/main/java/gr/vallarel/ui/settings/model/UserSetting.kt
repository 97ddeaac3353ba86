/*
 * Sealed base of every settings entry, holding the id and adding id-based equality on top of the
 * parent's.
 */
package gr.vallarel.ui.settings.model

import java.util.Objects

import vallarel.sdk.domain.entities.BaseObject

sealed class UserSetting(override val baseObjectId: Long, private val title: String) : BaseObject {

    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is UserSetting && id == other.id
    }

    override fun hashCode() = Objects.hash(super.hashCode(), id)
}
