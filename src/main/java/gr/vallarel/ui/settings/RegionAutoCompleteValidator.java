package gr.vallarel.ui.settings;

import android.widget.AutoCompleteTextView;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import similarity.StringSimilarityScorer;

import vallarel.sdk.data.rest.model.AddressRegion;

/**
 * A validator that replaces the input with the region name that matches it best according to
 * {@link StringSimilarityScorer}, comparing lower-cased text without diacritics.
 */
public class RegionAutoCompleteValidator implements AutoCompleteTextView.Validator {
    /**
     * Maps lower-cased, diacritic-free names back to the display name, e.g. "αθηνα" to "Αθήνα".
     */
    private final Map<CharSequence, CharSequence> normalizedNameToName;
    /**
     * Keyed by the exact display name, so isValid matches text exactly, including case and
     * accents.
     */
    private final Map<CharSequence, Long> nameToRegionId;
    private final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    private final StringSimilarityScorer similarityScorer = new StringSimilarityScorer();
    private Long selectedRegionId;

    public RegionAutoCompleteValidator(List<AddressRegion> regions, Long selectedRegionId) {
        this.selectedRegionId = selectedRegionId;
        this.normalizedNameToName = new HashMap<>(regions.size());
        this.nameToRegionId = new HashMap<>(regions.size());
        for (AddressRegion region : regions) {
            // Names that normalize alike overwrite each other; the last region in the list wins.
            normalizedNameToName.put(normalizeText(region.name), region.name);
            nameToRegionId.put(region.name, region.objectId);
        }
    }

    public Long getSelectedRegionId() {
        return selectedRegionId;
    }

    @Override
    public boolean isValid(CharSequence text) {
        // An exact name (typed or picked from the list) is the selected region, as a fixed text is.
        if (nameToRegionId.containsKey(text)) {
            selectedRegionId = nameToRegionId.get(text);
            return true;
        }
        return false;
    }

    /**
     * @param text the input text that needs fixing
     * @return The region name that has the highest similarity score, based on the
     * input string, or some known region if no name scores above zero
     */
    @Override
    public CharSequence fixText(CharSequence text) {
        CharSequence regionName = null;
        // Starts at zero, so only strictly positive scores pick a region.
        double maxScore = 0;

        for (CharSequence normalizedRegion : normalizedNameToName.keySet()) {
            // Input is normalized the same way as the keys so accents and case do not lower the
            // score.
            final double score = similarityScorer.score(normalizedRegion.toString(), normalizeText(text).toString());
            // Strict comparison: on a tie the first key met in HashMap order is kept.
            if (score > maxScore) {
                maxScore = score;
                regionName = normalizedNameToName.get(normalizedRegion);
            }
        }

        if (regionName == null) {
            // Falls back to the first HashMap entry, not the first list item; an empty region list
            // throws here.
            final Map.Entry<CharSequence, Long> firstRegion = nameToRegionId.entrySet().iterator().next();
            // The selected id is updated as a side effect, so getSelectedRegionId reflects the
            // last fixText result.
            selectedRegionId = firstRegion.getValue();
            return firstRegion.getKey();
        }

        selectedRegionId = nameToRegionId.get(regionName);
        return regionName;
    }

    public final CharSequence normalizeText(CharSequence text) {
        // NFD splits accented letters into base plus combining mark, then the marks are removed;
        // lower-casing uses the device locale.
        return diacriticsPattern.matcher(Normalizer.normalize(text.toString().toLowerCase(Locale.getDefault()), Normalizer.Form.NFD)).replaceAll("");
    }
}
