package listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.RootObject

/**
 * The row of the user's own review in a review list: the review list's header shows that review,
 * so its row in the list stays an empty placeholder. Until [setOwnReviewId] is called with the
 * own review's id (the constructor's, -1 by default, matches none), it claims no row.
 */
class OwnReviewDelegate<T : RootObject>(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener?,
    private var ownReviewId: Long
) : AdapterDelegate<T>(context, inflater, clickListener, null) {

    fun setOwnReviewId(ownReviewId: Long) {
        this.ownReviewId = ownReviewId
    }

    override fun isForViewType(items: MutableList<T>, position: Int): Boolean =
        (items[position] as? BaseObject)?.id == ownReviewId

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(
        items: MutableList<T>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit
}
