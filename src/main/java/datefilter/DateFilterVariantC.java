package datefilter;

import java.util.TimeZone;

/**
 * Implementation of integer based date type filter.
 *
 */
public class DateFilterVariantC<T extends Comparable<T>> extends DateFilterEvaluator {

  /**
   * Adds only a type parameter; all filtering behaviour comes from DateFilterEvaluator.
   */
  public DateFilterVariantC(TimeZone timeZone) {
    super(timeZone);
  }
}
