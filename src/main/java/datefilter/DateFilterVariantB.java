/*
 * Generic subclass that only adds a type parameter; all filtering comes from DateFilterEvaluator.
 */
package datefilter;

import java.util.TimeZone;

public class DateFilterVariantB<T extends Comparable<T>> extends DateFilterEvaluator {

  public DateFilterVariantB(TimeZone timeZone) {
    super(timeZone);
  }
}
