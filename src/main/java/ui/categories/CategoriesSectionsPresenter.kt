/*
 * Fetches one category's details by its id and passes the content sections to the view, along with
 * loading, error and promo banner handling.
 */
package ui.categories

import api.CategoryApi
import app.domain.util.onFailure
import app.domain.util.onSuccess
import presenter.BasePresenter
import app.request.BaseRequest
import promobanner2.toPromoBannerUiData
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoBanner

class CategoriesSectionsPresenter(private val categoryDataSource: CategoryApi, private val category: Category) :
    BasePresenter<CategoriesSectionsView>() {

    private fun filterOutPromoBanners(sections: List<ContentSection>) = sections.filter { it !is ContentSectionPromoBanner }

    /**
     * Returns at the first match, and an empty list yields false.
     */
    private fun containsPromoBanner(sections: List<ContentSection>): Boolean {
        for (section in sections) {
            if (section is ContentSectionPromoBanner) {
                return true
            }
        }
        return false
    }

    /**
     * Shows loading, then suspends on the API call, and afterwards either the success or the
     * failure branch updates the view.
     */
    suspend fun loadSectionsData() {

        withView { view -> view.showLoading() }

        val request = BaseRequest.BaseBuilder
            .newBuilder()
            .entityId(category.id)
            .build()

        val data = categoryDataSource.getCategoryDetails(
            request
        )

        data.onSuccess {
            withView { view ->
                // The sections' own promo banner takes precedence over the separate one
                if ( !containsPromoBanner(it.contentSections) && !view.isPromoBannerVisible() && it.extra?.promoBanner != null){
                    // The !! operators rely on the null check of extra?.promoBanner in the
                    // condition above.
                    view.showPromoBanner( it.extra!!.promoBanner!!.toPromoBannerUiData() )
                }
                // Banner visibility is checked again here, and while a banner is visible, sections
                // [A, banner, B] reach the view as [A, B].
                view.setData(
                    if( view.isPromoBannerVisible() )  filterOutPromoBanners(it.contentSections)  else  it.contentSections
                )
            }
        }.onFailure { error ->
            withView { view ->
              view.showError( error )
            }
        }
    }
}
