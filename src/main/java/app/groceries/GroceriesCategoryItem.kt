/*
 * One grocery category entry: a non-blank name, an optional themed image and its attached action.
 */
package app.groceries

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

public data class GroceriesCategoryItem(
    public val action: Action,
    public val name: NonBlankString,
    public val image: ThemedUrlImage?,
)
