package sections

import app.bundle.TapAction

/** What a tap on a SKU section does: the SKU sections' name for [TapAction] (OPEN, LINK, SKU_BUNDLE). */
typealias SkuSectionType = TapAction
