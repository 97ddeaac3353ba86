/*
 * Evaluates named date filter operators on integer values: evaluate dispatches the operator to a
 * check and returns false for unknown names, and the between, inTheLast and inTheNext checks all
 * share isInRange. Range and membership checks cast operands to int, so non-integer values throw.
 */
package datefilter;

import java.util.TimeZone;

import org.json.JSONArray;

import filtering.FilterOperand;
import lombok.SneakyThrows;

/**
 * Implementation of integer based date type filter.
 *
 */
public class DateFilterEvaluator extends gr.DateFilterBase {

  public DateFilterEvaluator(TimeZone timeZone) {
    super(timeZone);
  }

  private boolean isInRange(Object value, Object a, Object b, String type) {
    int dateValue = (int) value;
    int from      = (int) a;
    int to        = (int) b;
    // For relative_past the bounds are swapped, so from 7 and to 0 become the plain range 0 to 7.
    if ("relative_past".equals(type)) {
      int aux = from;
      from = to;
      to = aux;
    }

    // When from exceeds to, the range wraps: from 20 and to 5 accept 22 and 3 but reject 10.
    if (from <= to) {
      return from <= dateValue && dateValue <= to;
    }
    return dateValue >= from || dateValue <= to;
  }

  public boolean evaluate(String operator, FilterOperand filterData, FilterOperand value, FilterOperand b) {
    switch (operator) {
      case "between":
        return isBetween(filterData, value, b);
      case "today":
        return isToday(filterData, value);
      case "is":
        return isEqual(filterData, value);
      case "in":
        return isIn(filterData, value);
      case "inTheLast":
        return isInTheLast(filterData, value);
      case "inTheNext":
        return isInTheNext(filterData, value);
      default:
        break;
    }

    return false;
  }

  public boolean isBetween(FilterOperand filterData, FilterOperand a, FilterOperand b) {
    return isInRange(filterData.getRawValue(), a.getValue(), b.getValue(), a.type);
  }

  /**
   * SneakyThrows lets the JSONException from getInt propagate without a throws clause.
   */
  @SneakyThrows
  public boolean isIn(FilterOperand filterData, FilterOperand a) {
    JSONArray integers = (JSONArray) a.getValue();
    for (int i = 0; i < integers.length(); i++) {
      // Unboxing makes this a numeric comparison; a null raw value throws NullPointerException.
      if ((Integer) filterData.getRawValue() == integers.getInt(i)) {
        return true;
      }
    }

    return false;
  }

  public boolean isInTheLast(FilterOperand filterData, FilterOperand a) {
    return isInRange(filterData.getRawValue(), a.getSecondaryValue(), a.getValue(), a.type);
  }

  public boolean isInTheNext(FilterOperand filterData, FilterOperand a) {
    return isInRange(filterData.getRawValue(), a.getSecondaryValue(), a.getValue(), a.type);
  }

  public boolean isEqual(FilterOperand filterData, FilterOperand a) {
    return filterData.getRawValue().equals(a.getValue());
  }

  public boolean isToday(FilterOperand filterData, FilterOperand a) {
    // Resets the passed operand's offset to zero before the exact match, which changes the
    // caller's object.
    a.offset = 0;

    return isEqual(filterData, a);
  }
}
