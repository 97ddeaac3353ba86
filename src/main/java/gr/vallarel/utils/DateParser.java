/*
 * Parses date strings with a fixed pattern in the default locale and wraps each result in a
 * CalendarDate.
 */
package gr.vallarel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateParser {

    SimpleDateFormat format;

    protected DateParser(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static DateParser create(String pattern) {
        return new DateParser(pattern);
    }

    /**
     * A string that does not match throws IllegalArgumentException carrying the input; text after
     * a matching prefix is ignored.
     */
    public CalendarDate parse(String dateString) {

        Date d;

        try {
            d = format.parse(dateString);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date " + dateString);
        }

        return new CalendarDate(d);
    }
}
