/*
 * Paged view of SKU lists, fed by SkuRecommendationsPresenter through setData.
 */
package sku.vertical.presentation

import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.sku.Sku

interface SkuRecommendationsView : PagedDataView<List<Sku>>
