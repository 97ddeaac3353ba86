package vallarel.sdk.util;

import androidx.core.text.HtmlCompat;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Reads a JSON string that may hold HTML markup or entities (such as {@code &amp;}) as its plain
 * text; the plain text is written back unchanged.
 */
public class HtmlStringTypeConverter extends StringBasedTypeConverter<String> {

    @Override
    public String getFromString(String string) {
        if (string == null) {
            return null;
        }
        return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    @Override
    public String convertToString(String object) {
        return object;
    }
}
