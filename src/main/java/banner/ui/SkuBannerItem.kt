/*
 * Banner UI data with colors already resolved to one theme as Long values, built by
 * toBannerUiItem.
 */
package banner.ui

import app.bundle.BannerType

class SkuBannerItem(
    val backgroundColor: Long,
    val titleColor: Long,
    val subTitleColor: Long,
    val accentColor: Long,
    val buttonColor: Long,
    val icon: String,
    val title: String,
    val subTitle: String,
    val type: BannerType,
) : BackPressedAction()
