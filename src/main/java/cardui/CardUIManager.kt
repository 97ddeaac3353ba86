/*
 * Loads a CardUIHandler by reflection from a fixed class name, once, on the first moduleInfo read.
 * A missing class, failed construction or wrong type caches null, so moduleInfo stays empty.
 */
package cardui

import app.model3.ModuleInfo
import sdk.logging.Logger

object CardUIManager {
    private const val CLASS_NAME = "com.moengage.cards.ui.internal.CardUIHandlerImpl"

    private val handler by lazy {
        loadHandler()
    }

    val moduleInfo: List<ModuleInfo>
        get() = handler?.moduleInfo ?: emptyList()

    private fun loadHandler(): CardUIHandler? {
        try {
            return Class.forName(CLASS_NAME).newInstance() as? CardUIHandler
        } catch (throwable: Throwable) {
            Logger.print(3) { "Core_CardUIManager loadHandler() : CardsUI module not found" }
        }
        return null
    }
}
