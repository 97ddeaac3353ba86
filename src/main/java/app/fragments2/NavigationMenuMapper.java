package app.fragments2;

import android.content.res.Resources;
import android.text.TextUtils;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification;

/**
 * The text of a specification's value: its values joined by commas, each with the unit, or a dash
 * for a specification without values (the sku page and the comparison show it).
 */
public final class NavigationMenuMapper {

    private NavigationMenuMapper() {
    }

    public static CharSequence map(SkuSpecification specification, Resources resources) {
        if (specification == null || specification.getValues().isEmpty()) {
            return resources.getString(R.string.specification_no_value);
        }
        String unit = specification.getUnit();
        List<String> parts = new ArrayList<>();
        for (String value : specification.getValues()) {
            parts.add(TextUtils.isEmpty(unit) ? value : value + " " + unit);
        }
        return TextUtils.join(", ", parts);
    }
}
