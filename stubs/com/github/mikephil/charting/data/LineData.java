package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Plain stand-in for MPAndroidChart's line data (the chart library is not served by any registry
 * here): the data sets a line chart is given.
 */
public class LineData {
  private final List<LineDataSet> sets;

  public LineData(LineDataSet... sets) {
    this.sets = Arrays.asList(sets);
  }

  /** The placeholder's text: each line's label and the y of its points, in order. */
  public String describe() {
    StringBuilder text = new StringBuilder();
    for (LineDataSet set : sets) {
      text.append(set.label).append(':');
      for (Entry entry : set.entries) {
        text.append(String.format(Locale.ROOT, " %.2f", entry.y));
      }
    }
    return text.toString();
  }
}
