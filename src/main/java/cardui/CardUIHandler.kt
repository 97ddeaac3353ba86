/*
 * Cards UI handler type that adds nothing to ModuleInfoProvider; CardUIManager loads it by
 * reflection.
 */
package cardui

import compliance.ModuleInfoProvider

interface CardUIHandler : ModuleInfoProvider
