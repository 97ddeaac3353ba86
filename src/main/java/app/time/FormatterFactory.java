/*
 * Creates a fresh, empty DateTimeFormatterBuilder each time its static method runs.
 */
package app.time;

import java.time.format.DateTimeFormatterBuilder;

public final class FormatterFactory {

    public static DateTimeFormatterBuilder newFormatterBuilder() {
        return new DateTimeFormatterBuilder();
    }
}
