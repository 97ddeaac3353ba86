/*
 * Implements the locale-list operations by forwarding each one to a wrapped platform LocaleList.
 * Equality compares the wrapped lists, so two wrappers around equal lists are equal and share a
 * hash code.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

final class LocaleListPlatformImpl implements LocaleListInterface{

    private final LocaleList wrappedList;

    /**
     * The argument must be a LocaleList, or the cast throws ClassCastException.
     */
    LocaleListPlatformImpl(Object localeList) {
        wrappedList = (LocaleList) localeList;
    }

    @Override
    public boolean equals(Object other) {
        // Casts other to LocaleListInterface; LocaleListCompat.equals only passes another
        // wrapper's mImpl here.
        return wrappedList.equals(((LocaleListInterface) other).getLocaleList());
    }

    @Override
    public Locale get(int index) {
        return wrappedList.get(index);
    }

    @Override
    public int hashCode() {
        return wrappedList.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return wrappedList.isEmpty();
    }

    @Override
    public int size() {
        return wrappedList.size();
    }

    @Override
    public String toLanguageTags() {
        return wrappedList.toLanguageTags();
    }

    @Override
    public String toString() {
        return wrappedList.toString();
    }


    @Override
    public Object getLocaleList() {
        return wrappedList;
    }

}
