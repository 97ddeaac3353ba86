/*
 * Stores rows of three floats keyed by an int index and prints the first count rows as text.
 */
package app.curve;

import java.text.DecimalFormat;
import java.text.Format;

public abstract class TableSeries {

    protected String label;
    protected int count;
    protected int length = 0;
    protected int[] indices = new int[10];
    /**
     * Ten rows of three floats each, row i paired with indices[i].
     */
    protected float[][] data = new float[10][3];
    protected float[] buffer = new float[3];
    protected boolean flagged = false;
    /**
     * NaN until a subclass assigns a real threshold.
     */
    protected float threshold = Float.NaN;

    @Override
    public String toString() {
        String s = label;
        Format df = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            // Formats each float of the row with a number format.
            s += "[" + indices[i] + " ,";
            // Every float in the row is printed, so index 7 with 1.5, 2.0 and 0.333 gives "[7 ,
            // 1.5 2 0.33] ".
            for (float v : data[i]) {
                s += " " + df.format(v);
            }
            s += "] ";
        }
        return s;
    }
}
