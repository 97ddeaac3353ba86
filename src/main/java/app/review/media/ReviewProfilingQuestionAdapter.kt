/*
 * Shows selectable answer cards for a review profiling question. Each holder wires its card to a
 * SelectableCardListener with the shared click listener, and binding syncs the card, the label's
 * selection and the card's tag with the bound answer. The last card also shows an extra margin
 * view.
 */
package app.review.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import com.google.android.material.card.MaterialCardView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.SelectableCardListener
import vallarel.sdk.domain.entities.review.SkuReviewAnswer

class ReviewProfilingQuestionAdapter(
    context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener,
    defaultEmptyList: List<SkuReviewAnswer>
) : AdapterDelegate<SkuReviewAnswer>(context, inflater, onClickListener, defaultEmptyList) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.cell_review_profiling_question,
            parent,
            false
        )
        return ViewHolder(view, clickListener)
    }

    override fun bindViewHolder(
        items: List<SkuReviewAnswer>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val reviewAnswer = items[position]
        val viewHolder = holder as ViewHolder
        viewHolder.apply {
            // updateState gets true only when the card's current selection differs from the
            // answer's, so an unchanged card is passed false.
            cardStyle.updateState(cardStyle.isSelected != reviewAnswer.isSelected)
            label.text = reviewAnswer.text
            label.isSelected = reviewAnswer.isSelected
            // The card carries its answer as tag, so code handed the card view can read which
            // answer it shows.
            container.tag = reviewAnswer
            // Only the last row shows the extra margin; e.g. with three answers, position 2 shows
            // it while positions 0 and 1 hide it.
            extraMargin.visibility = if (position != items.size - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    class ViewHolder(
        view: View, onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(view) {
        val label: TextView
            = findView(R.id.sku_review_profiling_question_label)
        val container: MaterialCardView
            = findView(R.id.sku_review_profiling_question_container)
        val extraMargin: View
            = findView(R.id.sku_review_profiling_extra_margin)
        /**
         * Colours come from theme attributes: surface when unselected, secondary when selected.
         */
        val cardStyle: SelectableCardListener =
            SelectableCardListener.Builder.create(view.context, false)
                .setUnselectedColorAttr(R.attr.colorSurface)
                .setSelectedColorAttr(R.attr.colorSecondary)
                .attachTo(container)
                .setClickListener(onClickListener)
                .build()
    }
}
