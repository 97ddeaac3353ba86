/*
 * Binds each SkuReviewAnswer to a card cell: its text, its selected state, the answer itself as
 * the card's tag, and a bottom margin shown only on the last row. Each view holder wraps its card
 * in a CardStyler that draws the surface or secondary color and passes clicks on to the listener
 * given by the fragment. The fragment then reads the answer back from the tag.
 */
package gr.vallarel.ui.sku.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.card.MaterialCardView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.utils.CardStyler
import vallarel.sdk.model.SkuReviewAnswer

class ProfilingQuestionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    defaultEmptyList: List<SkuReviewAnswer>
) : BaseAdapterDelegate<List<SkuReviewAnswer>>(context, inflater, onClickListener, defaultEmptyList) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ProfilingQuestionViewHolder(
            mInflater.inflate(R.layout.cell_review_profiling_question, parent, false),
            mOnClickListener
        )

    override fun bindAnswers(
        items: List<SkuReviewAnswer>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Items are indexed directly, so position must lie inside the list.
        val answer = items[position]
        val holder = viewHolder as ProfilingQuestionViewHolder
        // Toggle the card only when its state differs from the answer's selection
        holder.backgroundHelper.toggle(
            holder.backgroundHelper.isChecked() != answer.selected
        )

        holder.skuReviewEditorQuestionLabel.apply {
            text = answer.text
            isSelected = answer.selected
        }
        // onClick in the fragment reads this tag back to find which answer was tapped.
        holder.skuReviewEditorQuestionContainer.tag = answer
        // With 3 answers, positions 0 and 1 hide the margin and position 2 shows it.
        holder.skuReviewExtraMargin.visibility =
            if (position != (items.size - 1)) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    class ProfilingQuestionViewHolder(view: View, onClickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(view) {

        @BindView(R.id.sku_review_profiling_question_label)
        lateinit var skuReviewEditorQuestionLabel: TextView

        @BindView(R.id.sku_review_profiling_question_container)
        lateinit var skuReviewEditorQuestionContainer: MaterialCardView

        @BindView(R.id.sku_review_profiling_extra_margin)
        lateinit var skuReviewExtraMargin: View

        /**
         * Assigned in init only after ButterKnife.bind, because attachTo needs the bound
         * container.
         */
        val backgroundHelper: CardStyler

        init {
            ButterKnife.bind(this, view)

            backgroundHelper = CardStyler.Builder.create(view.context, false)
                .withDefaultBackgroundColorAttrResource(R.attr.colorSurface)
                .withColorAttrResource(R.attr.colorSecondary)
                .attachTo(skuReviewEditorQuestionContainer)
                .withChainedClickListener(onClickListener)
                .build()
        }
    }
}
