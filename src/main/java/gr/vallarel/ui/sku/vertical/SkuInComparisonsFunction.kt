/*
 * Exposes the presenter's comparison check as a (Long, Long) -> Boolean, passing both arguments in
 * the same order.
 */
package gr.vallarel.ui.sku.vertical

import sku.vertical.presentation.SkuVerticalFragmentPresenter

/**
 * Delegates to [SkuVerticalFragmentPresenter.isInComparison].
 */
internal class SkuInComparisonsFunction(private val presenter: SkuVerticalFragmentPresenter) : (Long, Long) -> Boolean {
    public override fun invoke(l: Long, r: Long): Boolean {
        return presenter.isInComparison(l,r)
    }
}
