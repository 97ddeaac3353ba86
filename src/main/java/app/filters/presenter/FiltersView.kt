/*
 * View contract that receives a list of filters as paged data.
 */
package app.filters.presenter

import app.screen.base.PagedDataView
import vallarel.sdk.data.rest.model.Filter

interface FiltersView: PagedDataView<List<Filter>>
