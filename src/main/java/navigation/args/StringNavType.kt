package navigation.args

import android.os.Bundle
import androidx.navigation.NavType

/**
 * Placeholder [NavType] named "unknown": it reads nothing from a [Bundle],
 * writes nothing into one and parses every value to "null".
 */
object StringNavType : NavType<String>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): String? = null

    override fun put(bundle: Bundle, key: String, value: String) {}

    /**
     * Returns the text "null", never a null reference, because this type disallows nullable
     * values.
     */
    override fun parseValue(value: String): String = "null"

    override val name: String
        get() = "unknown"
}
