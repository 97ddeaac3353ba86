/*
 * Looks up the header bar, title text and close icon inside the given root view and assigns them
 * to the matching fields of the target fragment, then clears those fields again on unbind. Each
 * lookup throws if the id is missing or the view has another type.
 */
package gr.vallarel.ui.sku.variations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuVariantsModalFragment_ViewBinding implements Unbinder {
    private SkuVariantsModalFragment target;

    public SkuVariantsModalFragment_ViewBinding(SkuVariantsModalFragment target, View source) {
        this.target = target;

        target.skuVariantsHeader =
                Utils.findRequiredViewAsType(
                        source, R.id.sku_variants_header_container, "field 'skuVariantsHeader'",
                        AppBarLayout.class);
        target.skuVariantsTitle =
                Utils.findRequiredViewAsType(
                        source, R.id.sku_variants_title, "field 'skuVariantsTitle'",
                        TextView.class);
        target.closeAction =
                Utils.findRequiredViewAsType(
                        source, R.id.sku_variants_close_action, "field 'closeAction'",
                        ImageView.class);
    }

    @Override
    public void unbind() {
        SkuVariantsModalFragment target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skuVariantsHeader = null;
        target.skuVariantsTitle = null;
        target.closeAction = null;
    }
}
