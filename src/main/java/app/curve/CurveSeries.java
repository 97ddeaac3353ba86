/*
 * Holds an ordered list of index and value points and renders them as text after a label.
 */
package app.curve;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/** An ordered collection of indexed values. */

public abstract class CurveSeries {

    private String label;
    private int version = 0;

    private String tag = null;
    public int size = 0;

    /**
     * A single point in the series
     */
    static class CurvePoint {
        int index;
        float value;
    }

    // the data points
    ArrayList<CurvePoint> points = new ArrayList<>();

    public CurveSeries() {
    }

    @Override
    public String toString() {
        String s = label;
        // The pattern ##.## keeps at most two decimals and drops trailing zeros, so 3.14159 prints
        // as 3.14 and 2.0 as 2.
        NumberFormat df = new DecimalFormat("##.##");
        for (CurvePoint point : points) {
            // Points print in list order, each as "[index , value] " with a trailing space.
            s += "[" + point.index + " , " + df.format(point.value) + "] ";
        }
        return s;
    }



}
