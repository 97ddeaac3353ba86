package model

import com.niobiumlabs.android.apps.vallarel.R

/**
 * One card of the video upload's first step (screens.UserVideoUploadInfoScreen): its picture, title and text, and the
 * page that a tap opens, if any.
 */
class VideoUploadCardItem(val imageRes: Int, val titleRes: Int, val descriptionRes: Int, val linkRes: Int? = null) {

    companion object {
        /** The step's cards: what a video shows, and the rules that a published video keeps to. */
        fun defaultItems() = listOf(
            VideoUploadCardItem(R.drawable.upload_video_onboard_product, R.string.upload_video_onboard_product_title,
                R.string.upload_video_onboard_product_text),
            VideoUploadCardItem(R.drawable.upload_video_onboard_rules, R.string.upload_video_onboard_rules_title,
                R.string.upload_video_onboard_rules_text, R.string.upload_video_onboard_rules_link),
        )
    }
}
