package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Plain stand-in for MPAndroidChart's line data set (the chart library is not served by any
 * registry here): the points of one line and its label.
 */
public class LineDataSet {
  final List<Entry> entries;
  final String label;

  public LineDataSet(List<Entry> entries, String label) {
    this.entries = entries;
    this.label = label;
  }
}
