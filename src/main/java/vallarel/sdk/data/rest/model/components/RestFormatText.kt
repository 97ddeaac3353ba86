/*
 * Turns one span of text formatting from the server into a domain TextFormatting and carries it
 * across Android Parcels. The JSON mapper fills the constructor fields. toTextFormatting then
 * picks a domain type from formatType and checks that the fields that kind needs are present,
 * giving null when any is missing or the kind is unknown. writeToParcel and
 * ParcelCreator.createFromParcel share one fixed field order: range, formatType, color, action,
 * icon, position, token, gradientColors. Any change to one side has to be made to the other.
 */
package vallarel.sdk.data.rest.model.components

import android.os.Parcel
import android.os.Parcelable
import mapping.mapItems as listMapper
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.BackgroundColor
import vallarel.sdk.domain.entities.common.Bold
import vallarel.sdk.domain.entities.common.ForegroundColor
import vallarel.sdk.domain.entities.common.GradientColor
import vallarel.sdk.domain.entities.common.GradientColors
import vallarel.sdk.domain.entities.common.Icon
import vallarel.sdk.domain.entities.common.Link
import vallarel.sdk.domain.entities.common.Strikethrough
import vallarel.sdk.domain.entities.common.TextFormatting
import vallarel.sdk.domain.entities.common.Typography
import vallarel.sdk.domain.entities.common.TypographyToken
import vallarel.sdk.domain.entities.common.UnderLine

@JsonObject
class RestFormatText(
    @JsonField(name = [CD]) var range: RestFormatTextRange? = null,
    @JsonField(name = [FT]) var formatType: String? = null,
    @JsonField(name = [CO]) var color: RestColor? = null,
    @JsonField(name = [AC]) var action: RestAction? = null,
    @JsonField(name = [IC]) var icon: RestIcon? = null,
    @JsonField(name = [PO]) var position: Int? = null,
    @JsonField(name = [TO]) var token: String? = null,
    @JsonField(name = [GR]) var gradientColors: List<RestColor>? = null
) : Parcelable {

    /**
     * Every branch except ui_icon first needs range.toIntRange() to be non-null. For example,
     * "foreground_color" with lower 2, upper 5 and a color that converts gives
     * ForegroundColor(2..5, color). If color is null, or its conversion gives null, the result is
     * null.
     */
    fun toTextFormatting(): TextFormatting? = when (formatType) {
        UD -> range?.toIntRange()?.let { UnderLine(it) }
        ST -> range?.toIntRange()?.let { Strikethrough(it) }
        // Typography needs both a valid range and a token that TypographyToken.parseOrNull
        // accepts; either missing gives null.
        TY -> range?.toIntRange()?.let { range ->
            TypographyToken.parseOrNull(token)?.let { Typography(range, it) }
        }
        BO -> range?.toIntRange()?.let { Bold(it) }
        // The ui_icon branch ignores range and places the icon at position. It needs both themed
        // images and a position. The action is optional and becomes null when absent.
        UI -> icon?.toThemedUrlImage()?.let { icon ->
            position?.let { Icon(it, icon, action?.toAction()) }
        }
        // Unlike ui_icon, a link is dropped entirely when there is no action or the action
        // converts to null.
        UL -> range?.toIntRange()?.let { range ->
            action?.toAction()?.let { action -> Link(range, action) }
        }
        FC -> range?.toIntRange()?.let { range ->
            color?.toThemedHexColor()?.let { ForegroundColor(range, it) }
        }
        BC -> range?.toIntRange()?.let { range ->
            color?.toThemedHexColor()?.let { BackgroundColor(range, it) }
        }
        // Each gradient color goes through toHexColor, and the result must hold at least two
        // entries. An empty or single-color list gives null instead of a GradientColor.
        GD -> range?.toIntRange()?.let { range ->
            gradientColors?.listMapper { c -> toHexColor(c) }
                ?.takeIf { it.size > 1 }
                ?.let { GradientColor(range, GradientColors(it)) }
        }
        else -> null
    }

    private fun toHexColor(c: RestColor) = c.toThemedHexColor()

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(range, flags)
        dest.writeString(formatType)
        dest.writeParcelable(color, flags)
        // Nullable fields without their own Parcelable handling get an int flag first: 0 for null,
        // 1 for a value that follows.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The action is written inline through its own writeToParcel, so the reader must
            // rebuild it with RestAction.CREATOR right after the flag.
            action!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(icon, flags)
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(position!!)
        }
        dest.writeString(token)
        if (gradientColors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements so the reader can size its list and read exactly
            // that many. Two colors are written as 1, 2, color, color.
            val listSize = gradientColors!!.size
            dest.writeInt(listSize)
            for (restColor in gradientColors!!) {
                dest.writeParcelable(restColor, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<RestFormatText> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. Reading one out of order
         * shifts every later field.
         */
        override fun createFromParcel(`in`: Parcel): RestFormatText {
            // RestFormatText's class loader is used to resolve the nested parcelable classes.
            val range = `in`.readParcelable<RestFormatTextRange>(
                RestFormatText::class.java
                    .classLoader
            )
            val formatType = `in`.readString()
            val color = `in`.readParcelable<RestColor>(
                RestFormatText::class.java
                    .classLoader
            )
            var action: RestAction? = null
            if (`in`.readInt() != 0) {
                action = RestAction.CREATOR.createFromParcel(`in`)
            }
            val icon = `in`.readParcelable<RestIcon>(
                RestFormatText::class.java
                    .classLoader
            )
            var position: Int? = null
            if (`in`.readInt() != 0) {
                position = `in`.readInt()
            }
            val token = `in`.readString()
            var gradientColors: MutableList<RestColor?>? = null
            if (`in`.readInt() != 0) {
                val listSize = `in`.readInt()
                gradientColors = ArrayList<RestColor?>(listSize)
                var i = 0
                while (i < listSize) {
                    gradientColors.add(
                        `in`.readParcelable<RestColor>(
                            RestFormatText::class.java
                                .classLoader
                        )
                    )
                    i++
                }
            }
            // The list is built as MutableList<RestColor?>, so handing it to the non-null element
            // type needs an unchecked cast.
            @Suppress("UNCHECKED_CAST")
            return RestFormatText(
                range, formatType, color, action, icon, position, token, gradientColors as List<RestColor>?
            )
        }

        override fun newArray(size: Int): Array<RestFormatText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val CD: String = "range"
        private const val FT: String = "format_type"
        private const val CO: String = "color"
        private const val AC: String = "action"
        private const val IC: String = "icon"
        private const val PO: String = "position"
        private const val TO: String = "token"
        private const val GR: String = "gradient_colors"
        private const val UD: String = "underline"
        private const val ST: String = "strikethrough"
        private const val TY: String = "typography"
        private const val UI: String = "ui_icon"
        private const val BO: String = "bold"
        private const val UL: String = "url"
        private const val FC: String = "foreground_color"
        private const val BC: String = "background_color"
        private const val GD: String = "gradient"
        @JvmField
        val CREATOR: Parcelable.Creator<RestFormatText> = ParcelCreator()
    }
}
