/*
 * Shows an international promo sheet at most once per country code, using a boolean flag in
 * PreferenceStore. showIfNeeded checks the flag, writes it, then builds a TextBottomSheetFragment
 * from the promo and adds it to the given FragmentManager. The flag is written before the sheet is
 * added, so a sheet that never appears still counts as shown.
 */
package gr.vallarel.ui.common.bottomsheet

import androidx.fragment.app.FragmentManager
import gr.vallarel.utils.PreferenceStore
import vallarel.sdk.domain.entities.common.InternationalPromoInfo

object InternationalPromoBottomSheets {

    private fun buildSheet(promoInfo: InternationalPromoInfo) = TextBottomSheetFragment.newInstance(
        TextContentBottomSheetDetails(
            header = TextContentBottomSheetDetails.TextHeader(
                title = promoInfo.title
            ),
            content = promoInfo.image?.let {
                // With an image, the description is shown beside it; without one, only the
                // description is wrapped.
                TextContentBottomSheetDetails.ContentWithImage(
                    promoInfo.description,
                    it
                )
            } ?: TextContentBottomSheetDetails.ContentWrapper(
                promoInfo.description
            )
        )
    )

    private fun storeShown(preferenceStore: PreferenceStore, promoInfo: InternationalPromoInfo) {
        preferenceStore.putBoolean(prefKey(promoInfo), true)
    }

    private fun isShown(promoInfo: InternationalPromoInfo, preferenceStore: PreferenceStore) =
        preferenceStore.getBoolean(prefKey(promoInfo), false)

    /**
     * The key depends only on the country code, so promos for "GR" share "country_GR" and a second
     * promo for the same country is never shown.
     */
    private fun prefKey(promoInfo: InternationalPromoInfo) = "country_${promoInfo.countryCode}"

    private fun showSheet(
        textContentBottomSheet: TextBottomSheetFragment,
        fragmentManager: FragmentManager
    ) {
        // The sheet is added without a container and under an empty tag; commit() schedules the
        // transaction rather than running it at once.
        fragmentManager.beginTransaction().run {
            add(textContentBottomSheet, "")
            commit()
        }
    }

    @JvmStatic
    fun showIfNeeded(
        promoInfo: InternationalPromoInfo?,
        fragmentManager: FragmentManager,
        preferenceStore: PreferenceStore
    ) {
        // Null promo data shows nothing and writes no flag.
        if (promoInfo != null && isShown(promoInfo, preferenceStore).not()) {
            storeShown(preferenceStore, promoInfo)
            showSheet(
                buildSheet(promoInfo), fragmentManager
            )
        }
    }
}
