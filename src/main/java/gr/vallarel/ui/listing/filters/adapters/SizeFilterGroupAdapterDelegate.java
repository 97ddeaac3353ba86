/*
 * Renders size filter groups in a filter list. isForViewType accepts the groups that
 * FilterGroupUtils reports as size groups, and createViewHolder inflates the size cell.
 * bindViewHolder builds a new SizesAdapter and SizeFilterGroupController for the bound group and
 * wires up the title, wizard button, divider and size list. The delegate's filterGroupController
 * field and the shared SizeSelectionListener both point at the controller of the most recently
 * bound group. Taps on a size button and each List<Size> pushed to onChanged both toggle sizes on
 * that controller, so onChanged needs bindViewHolder to have run first.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.sizes.adapters.SizesAdapter;
import gr.vallarel.ui.listing.filters.adapters.SizeFilterGroupController;
import gr.vallarel.utils.FilterGroupUtils;
import gr.vallarel.utils.animation.TouchAnimationListener;
import gr.vallarel.widgets.ButtonAnimatable;

import java.util.List;

import vallarel.sdk.domain.entities.sizes.Size;
import vallarel.sdk.model.FilterGroup;

public final class SizeFilterGroupAdapterDelegate
        extends BaseFilterGroupAdapterDelegate
        implements Observer<List<Size>> {

    private SizeFilterGroupController filterGroupController;

    /**
     * One listener instance serves every SizesAdapter built here, and each bind swaps its
     * controller.
     */
    private final SizeSelectionListener sizeSelectionListener = new SizeSelectionListener();

    SizeFilterGroupAdapterDelegate(Context context,
                                   LayoutInflater inflater,
                                   View.OnClickListener clickListener) {
        super(context, inflater, clickListener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new SizeFilterGroupViewHolder(inflater.inflate(R.layout.cell_size_filter_group,
                parent, false));
    }

    @Override
    public boolean isForViewType(List<FilterGroup> filterGroups, int position) {
        return FilterGroupUtils.isSizeFilterGroup(filterGroups.get(position));
    }

    @Override
    public void bindViewHolder(List<FilterGroup> filterGroups,
                               int position,
                               RecyclerView.ViewHolder holder,
                               List<Object> payloads) {
        final FilterGroup filterGroup = filterGroups.get(position);

        final SizesAdapter sizesAdapter = new SizesAdapter(context,
                inflater,
                null,
                sizeSelectionListener,
                R.style.SkzTheme_SizeSelection_Listing);
        filterGroupController = new SizeFilterGroupController(filterGroup, sizesAdapter);

        final SizeFilterGroupViewHolder sizeFilterGroupViewHolder =
                ((SizeFilterGroupViewHolder) holder);

        sizeFilterGroupViewHolder.sizeFilterGroupTitle.setText(filterGroup.name);
        // The button is hidden before the hasWizard check so that a recycled holder which showed
        // it for another group does not keep it.
        sizeFilterGroupViewHolder.sizesFilterGroupWizard.setVisibility(View.GONE);

        sizeFilterGroupViewHolder.sizeRecyclerView.setAdapter(sizesAdapter);

        // Only the last group hides its divider: with three groups, positions 0 and 1 show it and
        // position 2 does not.
        sizeFilterGroupViewHolder.filterDivider.setVisibility(
                (position != filterGroups.size() - 1) ? View.VISIBLE : View.GONE);

        if (filterGroupController.hasWizard()) {
            // The wizard data rides on the button's tag, and the click goes to the clickListener
            // given to the constructor.
            sizeFilterGroupViewHolder.sizesFilterGroupWizard.setTag(filterGroupController.getWizardData());
            sizeFilterGroupViewHolder.sizesFilterGroupWizard.setOnClickListener(clickListener);
            sizeFilterGroupViewHolder.sizesFilterGroupWizard.setVisibility(View.VISIBLE);
        }

        sizeSelectionListener.controller = filterGroupController;

        filterGroupController.refresh();
    }

    @Override
    public void onChanged(List<Size> sizes) {
        // Each size is toggled, not set, so a size sent twice is toggled back.
        for (Size size : sizes) {
            filterGroupController.toggleSize(size);
        }
    }

    static class SizeFilterGroupViewHolder extends FilterGroupViewHolder {

        @BindView(R.id.size_title)
        TextView sizeFilterGroupTitle;

        @BindView(R.id.sizes_wizard)
        Button sizesFilterGroupWizard;

        @BindView(R.id.size_recycler_view)
        RecyclerView sizeRecyclerView;

        @BindView(R.id.size_group_divider)
        View filterDivider;

        SizeFilterGroupViewHolder(View itemView) {
            super(itemView, null);
            ButterKnife.bind(this, itemView);
            // The layout manager is set once per holder, while the adapter is replaced on every
            // bind.
            sizeRecyclerView.setLayoutManager(new LinearLayoutManager(
                    itemView.getContext(),
                    LinearLayoutManager.VERTICAL,
                    false));
        }
    }

    private static class SizeSelectionListener implements
            TouchAnimationListener.AnimationSource<ButtonAnimatable> {

        private SizeFilterGroupController controller;

        @Override
        public void onAnimation(int animationType, ButtonAnimatable animationTarget) {

            // Only animation type 1 is handled, and other types do nothing. The button's selected
            // state flips even with no controller, but the Size read from its tag, which must be a
            // Size, reaches the controller only when one is set.
            switch (animationType) {
                case 1: {
                    animationTarget.setSelected(!animationTarget.isSelected());
                    if (controller != null) {
                        Size size = (Size) animationTarget.getTag();
                        controller.toggleSize(size);
                    }
                }
            }
        }
    }

}
