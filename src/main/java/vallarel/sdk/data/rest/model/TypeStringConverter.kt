/*
 * LoganSquare converter for HelpCenterType that writes the enum's value and parses by upper-cased
 * constant name.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import helpcenter.HelpCenterType
import java.util.Locale

internal class TypeStringConverter :
    StringBasedTypeConverter<HelpCenterType>() {

    override fun convertToString(type: HelpCenterType): String {
        return type.value
    }

    override fun getFromString(typeValue: String): HelpCenterType {
        // Locale.ROOT keeps upper-casing independent of the device locale, and valueOf throws
        // IllegalArgumentException for names with no matching constant.
        return HelpCenterType.valueOf(typeValue.uppercase(Locale.ROOT))
    }
}
