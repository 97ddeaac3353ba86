package app.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vallarel.sdk.domain.entities.media.Media

/**
 * Pages of the media browser: one fragment per media item, in list order, made by the listener.
 */
class MediaPagerAdapter(
    fragmentManager: FragmentManager,
    private val mediaAssets: List<Media>,
    private val listener: OnMediaClickListener
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface OnMediaClickListener {
        fun createFragment(position: Int, dataValue: Media): Fragment
    }

    override fun getCount(): Int = mediaAssets.size

    override fun getItem(position: Int): Fragment = listener.createFragment(position, mediaAssets[position])
}
