/*
 * Plain holder of three public string fields, label, content and mimeType, with no logic.
 */
package app.lockdata;

public class ExtraInfo {
    public String label;
    public String content;
    public String mimeType;
}
