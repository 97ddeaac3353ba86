package app.compat;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Immutable list of {@link Locale} items backed by a platform {@link LocaleList}.
 */
public final class LocaleListCompat {

    private final LocaleListInterface mImpl;

    /**
     * Built once at class load by create() with no locales. It is shared by every empty result.
     */
    private static final LocaleListCompat EMPTY = create();

    private LocaleListCompat(LocaleListInterface impl) {
        mImpl = impl;
    }

    /**
     * Returns a new immutable LocaleListCompat from given <code>locales</code>.
     * The elements of the new list are specified by the <code>locales</code> argument.
     */
    public static LocaleListCompat create(Locale... locales) {
        return wrap(LocaleListPlatformHelper.newLocaleList(locales));
    }

    /**
     * Returns a new immutable LocaleListCompat wrapping the given platform LocaleList.
     */
    public static LocaleListCompat wrap(LocaleList locales) {
        // The given platform list is wrapped as is. No copy is made here.
        return new LocaleListCompat(new LocaleListPlatformImpl(locales));
    }

    /**
     * <p>Returns a new immutable LocaleListCompat from locale ids in {@code localeList}.
     * The format of the elements in the list is the same as the specifications of
     * {@link Locale#forLanguageTag(String)}.
     *
     * @param localeList a comma-separated list of language tags, for example
     *                   "en-US,fr-CA,fra-CA".
     */
    public static LocaleListCompat forLanguageTags(String localeList) {
        // Null and empty input both return the shared EMPTY instance.
        if (localeList == null || localeList.isEmpty()) {
            return getEmptyLocaleList();
        }
        // A limit of -1 keeps trailing empty fields: "en," gives two tags, the second empty.
        final String[] tags = localeList.split(",", -1);
        final Locale[] localeArray = new Locale[tags.length];
        for (int i = 0; i < localeArray.length; i++) {
            // Locale.forLanguageTag does not throw on ill-formed tags. It parses as much as it
            // can.
            localeArray[i] =
                    LocaleStringHelper.forLanguageTag(tags[i]);
        }
        // The platform LocaleList rejects duplicates with IllegalArgumentException, so "en,en"
        // fails here.
        return create(localeArray);
    }


    /**
     * Returns a LocaleListCompat instance with no items.
     */
    public static LocaleListCompat getEmptyLocaleList() {
        return EMPTY;
    }

    /**
     * Retrieve a Locale at the specified index.
     *
     * @param index index
     * @return Locale at the specified index.
     */
    public Locale get(int index) {
        return mImpl.get(index);
    }

    /**
     * Returns whether the list is empty.
     */
    public boolean isEmpty() {
        return mImpl.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode delegate to the wrapped platform list.
        if (!(other instanceof LocaleListCompat)) {
            return false;
        }
        return mImpl.equals(((LocaleListCompat) other).mImpl);
    }

    /**
     * Returns the number of locales in the list.
     */
    public int size() {
        return mImpl.size();
    }

    public String toLanguageTags() {
        return mImpl.toLanguageTags();
    }

    @Override
    public int hashCode() {
        return mImpl.hashCode();
    }

    /**
     * Returns a string representation of the contained locales.
     *
     * @return A string representation of the list.
     */
    @Override
    public String toString() {
        return mImpl.toString();
    }

    static class LocaleListPlatformHelper {

        static LocaleList newLocaleList(Locale... list) { return new LocaleList(list); }
    }

    static class LocaleStringHelper {

        private static final Locale[] SPECIAL_LOCALES = {
                new Locale("en", "XA"), // pseudo-en-XA locale.
                new Locale("ar", "XB"), // pseudo-bidi locale
        };

        static Locale forLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }
    }
}
