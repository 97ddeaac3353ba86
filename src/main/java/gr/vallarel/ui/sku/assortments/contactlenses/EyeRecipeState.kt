package gr.vallarel.ui.sku.assortments.contactlenses

import addtocart.contactlenses.Eye
import vallarel.sdk.domain.entities.assortment.Assortment

/**
 * Holds the state (editable assortments and Myopia/Hyperopia condition)
 * for a single eye's recipe.
 */
internal class EyeRecipeState(
    val eye: Eye,
    val assortments: List<Assortment>,
    var condition: MyopiaHyperopiaToggle.Condition
)
