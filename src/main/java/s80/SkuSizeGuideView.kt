/*
 * Declares the view that receives the size guide items as list data.
 */
package s80

import app.screen.base.DataView
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem

internal interface SkuSizeGuideView : DataView<List<SizeGuideItem>>
