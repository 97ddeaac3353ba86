/*
 * Holds one bottom-navigation tab as received over REST: the JSON mapper fills it, and it travels
 * between Android components as a Parcelable. toBottomTab turns it into the domain BottomTab and
 * returns null when any required part is missing. writeToParcel and RestBottomTabCreator must
 * agree on field order and on the 0/1 presence flags.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.bottomnav.BottomTab
import vallarel.sdk.domain.entities.common.ThemedStateBlockColors

@JsonObject
class RestBottomTab(

    @JsonField
    var id: Int? = null,

    @JsonField
    var text: String? = null,

    @JsonField
    var state: String? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null,

    @JsonField(name = ["icon"])
    var icon: RestBottomTabIcon? = null,

) : RootObject() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestBottomTab> = RestBottomTabCreator()
    }

    /**
     * Needs id, text, an action that converts and an icon that converts; the first one missing
     * makes the whole tab null. state is not used, and tintColors is only passed on to the icon.
     */
    fun toBottomTab(tintColors: ThemedStateBlockColors?): BottomTab? {
        val id = id ?: return null
        val text = text.orNullIfBlank() ?: return null
        val action = (action?.toAction() ?: return null)
        val icon = (icon?.toBottomTabIcon(tintColors) ?: return null)
        return BottomTab(
            id = id,
            text = text,
            action = action,
            icon = icon
        )
    }

    /**
     * Each nullable non-string field is preceded by a 0/1 flag, so id 5 writes 1 then 5 and a null
     * id writes only 0; the strings go through writeString, which carries null itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(text)
        dest.writeString(state)
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action!!.writeToParcel(dest, flags)
        }
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Named arguments are evaluated in
     * call-site order, so each flag readInt runs before the value it guards.
     */
    internal class RestBottomTabCreator : Parcelable.Creator<RestBottomTab> {
        //@formatter:off
        override fun createFromParcel(source: Parcel): RestBottomTab = RestBottomTab(
            id = if (source.readInt() == 0) null else source.readInt(),
            text = source.readString(),
            state = source.readString(),
            action = if (source.readInt() == 0) null else RestAction.CREATOR.createFromParcel(source),
            icon = if (source.readInt() == 0) null else RestBottomTabIcon.CREATOR.createFromParcel(source)
        )
        //@formatter:on

        override fun newArray(size: Int): Array<RestBottomTab?> = arrayOfNulls(size)
    }
}
