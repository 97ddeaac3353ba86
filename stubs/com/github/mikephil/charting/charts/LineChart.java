package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.github.mikephil.charting.data.LineData;

/**
 * Plain stand-in for MPAndroidChart's line chart (a chart renderer, not served by any registry
 * here): it keeps the data it is given and shows, in place of a drawing, a plain text of its
 * points. It draws no chart.
 */
public class LineChart extends AppCompatTextView {
  private LineData data;

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setData(LineData data) {
    this.data = data;
    setText(data == null ? "" : data.describe());
  }

  public LineData getData() {
    return data;
  }
}
