/*
 * Holds a badge's texts, colours with dark variants, icon, sizes, tooltip, action and append-icon
 * flag as nullable properties that LoganSquare fills by their @JsonField keys. The same values can
 * be written to an Android Parcel and rebuilt by Creator, which passes them positionally to the
 * constructor. Because of that, the write order and the constructor's parameter order must stay
 * identical. toThemedBadge turns the stored values, each overridable by argument, into a domain
 * ThemedBadge.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * All parameters default to null so the JSON mapper can call RestBadge() and then set properties
 * one by one. The parameters only seed the mutable properties below.
 */
@JsonObject
class RestBadge(
        text: String? = null,
        secondaryText: String? = null,
        attributedText: String? = null,
        textColor: String? = null,
        secondaryTextColor: String? = null,
        textColorDark: String? = null,
        secondaryTextColorDark: String? = null,
        backgroundColor: String? = null,
        backgroundColorDark: String? = null,
        secondaryBackgroundColor: String? = null,
        secondaryBackgroundColorDark: String? = null,
        iconUrl: String? = null,
        iconUrlDark: String? = null,
        borderWidth: Int? = null,
        iconWidth: Int? = null,
        borderColor: String? = null,
        borderColorDark: String? = null,
        textSize: Int? = null,
        fontWeight: Int? = null,
        tooltip: String? = null,
        action: RestAction? = null,
        appendIcon: Boolean? = null)
    : RootObject() {

    /**
     * Each key must equal the string the JSON mapper compares in parseField and writes in
     * serialize. Renaming only one side breaks that field's round trip.
     */
    @JsonField(name = ["text"])
    var text: String? = text

    @JsonField(name = ["secondary_text"])
    var secondaryText: String? = secondaryText

    @JsonField(name = ["attributed_text"])
    var attributedText: String? = attributedText

    @JsonField(name = ["text_color"])
    var textColor: String? = textColor

    @JsonField(name = ["secondary_text_color"])
    var secondaryTextColor: String? = secondaryTextColor

    @JsonField(name = ["text_color_dark"])
    var textColorDark: String? = textColorDark

    @JsonField(name = ["secondary_text_color_dark"])
    var secondaryTextColorDark: String? = secondaryTextColorDark

    @JsonField(name = ["background_color"])
    var backgroundColor: String? = backgroundColor

    @JsonField(name = ["background_color_dark"])
    var backgroundColorDark: String? = backgroundColorDark

    @JsonField(name = ["secondary_background_color"])
    var secondaryBackgroundColor: String? = secondaryBackgroundColor

    @JsonField(name = ["secondary_background_color_dark"])
    var secondaryBackgroundColorDark: String? = secondaryBackgroundColorDark

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = iconUrl

    @JsonField(name = ["icon_url_dark"])
    var iconUrlDark: String? = iconUrlDark

    @JsonField(name = ["border_width"])
    var borderWidth: Int? = borderWidth

    @JsonField(name = ["icon_width"])
    var iconWidth: Int? = iconWidth

    @JsonField(name = ["border_color"])
    var borderColor: String? = borderColor

    @JsonField(name = ["border_color_dark"])
    var borderColorDark: String? = borderColorDark

    @JsonField(name = ["text_size"])
    var textSize: Int? = textSize

    @JsonField(name = ["font_weight"])
    var fontWeight: Int? = fontWeight

    @JsonField(name = ["tooltip"])
    var tooltip: String? = tooltip

    @JsonField(name = ["action"])
    var action: RestAction? = action

    @JsonField(name = ["append_icon"])
    var appendIcon: Boolean? = appendIcon

    /**
     * Writes in constructor order: thirteen strings, then borderWidth and iconWidth, two border
     * colours, textSize and fontWeight, tooltip, action and appendIcon. A new property needs its
     * write here and its read in createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so strings need no presence
        // flag.
        dest.writeString(text)
        dest.writeString(secondaryText)
        dest.writeString(attributedText)
        dest.writeString(textColor)
        dest.writeString(secondaryTextColor)
        dest.writeString(textColorDark)
        dest.writeString(secondaryTextColorDark)
        dest.writeString(backgroundColor)
        dest.writeString(backgroundColorDark)
        dest.writeString(secondaryBackgroundColor)
        dest.writeString(secondaryBackgroundColorDark)
        dest.writeString(iconUrl)
        dest.writeString(iconUrlDark)
        // The flag tells null apart from every int, including 0. For example, borderWidth 4 writes
        // 1 then 4, while null writes a single 0.
        borderWidth?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        iconWidth?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(borderColor)
        dest.writeString(borderColorDark)
        textSize?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        fontWeight?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(tooltip)
        action?.let {
            dest.writeInt(1)
            // The action is written inline right after its flag. RestAction.CREATOR must therefore
            // consume exactly what this writes before appendIcon is read.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Encoded as true → 1,1; false → 1,0; null → 0.
        appendIcon?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    /**
     * createFromParcel relies on Kotlin evaluating constructor arguments left to right, so each
     * read consumes the parcel in the order writeToParcel produced it.
     */
    class Creator: Parcelable.Creator<RestBadge> {
        // Nullable values are preceded by a presence flag (0 = null).
        override fun createFromParcel(parcel: Parcel): RestBadge =
            RestBadge(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        /**
         * Allocates a null-filled array of the requested size for Parcelable array unmarshalling.
         */
        override fun newArray(size: Int): Array<RestBadge?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestBadge> = Creator()
    }

    /**
     * Each argument defaults to the matching property, so callers override only what differs. text
     * prefers attributedText: with attributedText "A" and text "B" it passes "A", and it uses text
     * only when attributedText is null. action is converted with toAction() only when non-null.
     * appendIcon cannot be overridden, and a null flag is passed as false. The nullable result
     * comes straight from ThemedBadge.create.
     */
    fun toThemedBadge(
        text: String? = this.attributedText ?: this.text,
        textColor: String? = this.textColor,
        backgroundColor: String? = this.backgroundColor,
        textColorDark: String? = this.textColorDark,
        backgroundColorDark: String? = this.backgroundColorDark,
        secondaryText: String? = this.secondaryText,
        secondaryTextColor: String? = this.secondaryTextColor,
        secondaryBackgroundColor: String? = this.secondaryBackgroundColor,
        secondaryTextColorDark: String? = this.secondaryTextColorDark,
        secondaryBackgroundColorDark: String? = this.secondaryBackgroundColorDark,
        iconUrl: String? = this.iconUrl,
        iconUrlDark: String? = this.iconUrlDark,
        textSize: Int? = this.textSize,
        tooltip: String? = this.tooltip,
        action: Action? = this.action?.toAction(),
        iconWidth: Int? = this.iconWidth,
    ): ThemedBadge? =
        ThemedBadge.create(
            text,
            textColor,
            backgroundColor,
            textColorDark,
            backgroundColorDark,
            secondaryText,
            secondaryTextColor,
            secondaryBackgroundColor,
            secondaryTextColorDark,
            secondaryBackgroundColorDark,
            iconUrl,
            iconUrlDark,
            textSize,
            tooltip,
            action,
            appendIcon != null && appendIcon!!,
            iconWidth
        )

}
