package gr.vallarel.ui.userprofile.adapters.model

import java.util.Objects
import vallarel.sdk.domain.entities.BaseObject

abstract class UserSetting(private val settingId: Long, private val title: String) : BaseObject {

    override fun h0() = settingId

    /**
     * Two settings are equal only when the inherited equality also holds and both report the same
     * h0 id.
     */
    override fun equals(other: Any?) =
        super.equals(other) && other is UserSetting && h0() == other.h0()

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), h0())
    }

}
