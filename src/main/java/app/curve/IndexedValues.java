/*
 * Keeps parallel id and value arrays and prints the first count pairs after a label.
 */
package app.curve;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class IndexedValues {

    private String label;
    private int count;
    protected int[] ids = new int[10];
    protected float[] values = new float[10];

    @Override
    public String toString() {
        String s = label;
        NumberFormat df = new DecimalFormat("##.##");
        // Only slots below count are read; count above 10 would index past both arrays and throw.
        for (int i = 0; i < count; i++) {
            s += "[" + ids[i] + " , " + df.format(values[i]) + "] ";
        }
        return s;
    }
}
