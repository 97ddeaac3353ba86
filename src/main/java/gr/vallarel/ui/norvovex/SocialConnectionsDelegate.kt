/*
 * Builds and binds one row for each social connection. onCreateViewHolder inflates the item
 * binding, and onBindViewHolder hands the item at that position to a holder. The holder fills in
 * the name and avatar and picks the follow-button state from the connection's follow action. Taps
 * on the row and on both buttons go to the one listener passed in. The tags that bind sets give
 * that listener something to tell them apart by: a GoToPublicProfile on the row and a
 * FollowListUiModel on the button it shows.
 */
package gr.vallarel.ui.norvovex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.profile.FollowAction
import app.ui.binding.SocialConnectionItemBinding
import app.view.ktx.loadThemedImage
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import vallarel.sdk.domain.entities.user.SocialConnection
import vallarel.sdk.router.GoToPublicProfile

class SocialConnectionsDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onClickListener: View.OnClickListener
) : AdapterDelegate<SocialConnection>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SocialConnectionItemBinding.inflate(inflater, parent, false)
        return SocialConnectionViewHolder(binding, onClickListener)
    }

    override fun onBindViewHolder(
        items: List<SocialConnection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as SocialConnectionViewHolder).bind(items[position])
    }

    private class SocialConnectionViewHolder(
        private val binding: SocialConnectionItemBinding,
        private val clickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(socialConnection: SocialConnection) {
            binding.root.setOnClickListener(clickListener)
            with(binding) {
                // The root tag carries a GoToPublicProfile for this uuid, so a row tap routes to
                // that user's profile.
                root.tag = GoToPublicProfile(socialConnection.uuid)
                name.text = socialConnection.userName.value
                avatar.loadThemedImage(socialConnection.avatar)
                // Both buttons get the listener on every bind, because a recycled holder may show
                // either one; visibility decides which of them can be tapped.
                followButton.setOnClickListener(clickListener)
                followingButton.setOnClickListener(clickListener)

                // FOLLOW and FOLLOW_BACK share followButton but set different text and tags, while
                // UNFOLLOW shows followingButton instead. Any other action only hides
                // followingButton; followButton's visibility, text and tag are not touched here.
                when (socialConnection.followAction) {
                    FollowAction.FOLLOW -> bindFollowState(this, socialConnection.uuid.value)
                    FollowAction.UNFOLLOW -> bindUnfollowState(this, socialConnection.uuid.value)
                    FollowAction.FOLLOW_BACK -> bindFollowBackState(this, socialConnection.uuid.value)
                    else -> followingButton.visibility = View.GONE
                }
            }
        }

        private fun bindFollowBackState(
            binding: SocialConnectionItemBinding,
            userId: String
        ) {
            with(binding) {
                followButton.visibility = View.VISIBLE
                followButton.text =
                    followButton.context.getString(R.string.public_user_follow_back)
                followingButton.visibility = View.GONE
                // The tag pairs the action with the user id string, so a click on followButton
                // carries both; for example, FOLLOW_BACK with this row's uuid value.
                followButton.tag = FollowListUiModel(
                    followAction = FollowAction.FOLLOW_BACK,
                    userId = userId
                )
            }
        }

        private fun bindFollowState(
            binding: SocialConnectionItemBinding,
            userId: String
        ) {
            with(binding) {
                followButton.visibility = View.VISIBLE
                followButton.text =
                    followButton.context.getString(R.string.public_user_follow)
                followingButton.visibility = View.GONE
                followButton.tag = FollowListUiModel(
                    followAction = FollowAction.FOLLOW,
                    userId = userId
                )
            }
        }

        private fun bindUnfollowState(
            binding: SocialConnectionItemBinding,
            userId: String
        ) {
            with(binding) {
                followButton.visibility = View.GONE
                followingButton.visibility = View.VISIBLE
                // Only followingButton gets a tag in this state, and it carries UNFOLLOW with the
                // same user id.
                followingButton.tag = FollowListUiModel(
                    followAction = FollowAction.UNFOLLOW,
                    userId = userId
                )
            }
        }
    }
}
