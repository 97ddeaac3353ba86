package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.account.DashboardItem
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * The non-prominent dashboard: its dashboard items on an optional background colour.
 */
@Parcelize
data class ContentSectionSecondaryDashboard(
    override val id: String,
    override val items: List<DashboardItem>,
    val color: ThemedHexColor?,
) : ContentSectionWithItems, Parcelable
