package gr.vallarel.ui.userprofile.adapters.model

import java.util.Objects
import vallarel.sdk.domain.entities.BaseObject

abstract class UserSetting(private val settingId: Long, private val title: String) : BaseObject {

    override val id: Long get() = settingId

    /**
     * Two settings are equal only when the inherited equality also holds and both report the same
     * id.
     */
    override fun equals(other: Any?) =
        super.equals(other) && other is UserSetting && id == other.id

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), id)
    }

}
