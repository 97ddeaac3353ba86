/*
 * Keeps integer codes and string labels in parallel lists, copied on construction and appended
 * together so indexes stay aligned.
 */
package app.lockstatus;

import java.util.ArrayList;

public class CodeLabelList {
    public ArrayList<Integer> codes;
    public ArrayList<String> labels;

    public CodeLabelList(ArrayList<Integer> codes, ArrayList<String> labels) {
        this.codes = new ArrayList<>(codes);
        this.labels = new ArrayList<>(labels);
    }

    public void addEntry(int code, String label) {
        codes.add(code);
        labels.add(label);
    }
}
