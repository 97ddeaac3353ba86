package com.github.mikephil.charting.data;

/**
 * Plain stand-in for MPAndroidChart's entry (the chart library is not served by any registry
 * here): one point of a chart, its x and y and the object it stands for.
 */
public class Entry {
  final float x;
  final float y;
  final Object data;

  public Entry(float x, float y, Object data) {
    this.x = x;
    this.y = y;
    this.data = data;
  }
}
