package gr.vallarel.utils;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import java.lang.ref.WeakReference;

/**
 * An OnClickListener that makes the card selectable
 */
public class SelectableCardListener implements View.OnClickListener {

    private WeakReference<MaterialCardView> cardRef;
    private View.OnClickListener clickListener;
    private int selectedColor;
    private int unselectedColor;
    private boolean selected;

    /**
     * Protected, so outside subclasses instances come from Builder.
     */
    protected SelectableCardListener(boolean selected) {
        this.selected = selected;
    }

    /**
     * Toggles the selected state of the card
     */
    public void toggle() {
        updateState(true);
    }

    /**
     * Updates the card's state, either toggling it or applying the current one, depending on the
     * flag's value
     *
     * @param flag         if true the card's selected state is toggled, if false the card is
     *                     refreshed to reflect its current state
     */
    public void updateState(boolean flag) {
        // Unselected color by default; with flag set it toggles, otherwise it only repaints the
        // current state.
        int targetColor = unselectedColor;

        if (flag) {
            if (selected) {
                selected = false;
            } else {
                selected = true;
                targetColor = selectedColor;
            }
        } else {
            if (selected) {
                targetColor = selectedColor;
            }
        }

        // The color and state are only applied while the card is alive; the selected flag changes
        // either way.
        MaterialCardView card = cardRef.get();
        if (card != null) {
            card.setCardBackgroundColor(targetColor);
            card.setSelected(selected);
        }
    }

    /**
     * @return true if the card is selected at the time of method calling, false otherwise
     */
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the attached card toggle it; a listener that was never attached ignores
        // clicks.
        if (cardRef != null && v == cardRef.get()) {
            toggle();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * The card listener builder object for creating new instances of {@link SelectableCardListener}
     */
    public static class Builder {

        /**
         * Colors must be set before attachTo, since attaching applies the starting state at once.
         */
        private final SelectableCardListener card;
        private final WeakReference<Context> contextRef;

        public Builder(Context context, boolean selected) {
            card = new SelectableCardListener(selected);
            contextRef = new WeakReference<>(context);
        }

        public static Builder create(Context context, boolean selected) {
            return new Builder(context, selected);
        }

        /**
         * Attaches the card listener to a {@link MaterialCardView}
         *
         * @param targetCard the {@link MaterialCardView} to attach to
         */
        public Builder attachTo(MaterialCardView targetCard) {
            targetCard.setOnClickListener(card);
            // Keep a weak reference to the card, to avoid holding it in memory unnecessarily
            card.cardRef = new WeakReference<>(targetCard);

            // If it should be selected, follow toggle procedure
            if (card.selected) {
                card.selected = false;
                card.toggle();
            }

            return this;
        }

        /**
         * Builds the card
         *
         * @return the built {@link SelectableCardListener} object
         */
        public SelectableCardListener build() {
            return card;
        }

        /**
         *
         * @param listener the {@link android.view.View.OnClickListener} to use
         */
        public Builder setClickListener(View.OnClickListener listener) {
            card.clickListener = listener;
            return this;
        }

        /**
         * @param colorAttrId the attribute of the color to be used for the "selected" state
         */
        public Builder setSelectedColorAttr(int colorAttrId) {
            // A context that has been collected gives null here.
            card.selectedColor = ViewUtils.resolveColorAttr(contextRef.get(), colorAttrId);
            return this;
        }

        /**
         * @param targetSelectedColor the selected color resource ID
         */
        public Builder setSelectedColorRes(int targetSelectedColor) {
            card.selectedColor = ContextCompat.getColor(contextRef.get(), targetSelectedColor);
            return this;
        }

        /**
         * @param colorAttrId the attribute of the color to be used for the "unselected" state
         */
        public Builder setUnselectedColorAttr(int colorAttrId) {
            card.unselectedColor = ViewUtils.resolveColorAttr(contextRef.get(), colorAttrId);
            return this;
        }
    }
}
