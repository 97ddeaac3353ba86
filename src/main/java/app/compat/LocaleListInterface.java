/*
 * Operations LocaleListCompat forwards to; getLocaleList exposes the underlying list object.
 */
package app.compat;

import java.util.Locale;

interface LocaleListInterface {
    Locale get(int index);
    boolean isEmpty();
    int size();
    String toLanguageTags();
    Object getLocaleList();
}
