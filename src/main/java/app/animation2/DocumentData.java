/*
 * Carries the styling of a block of text in public mutable fields: content, font family, size,
 * justification, tracking, line height, baseline shift, fill and stroke colors, stroke width and
 * order, and box position and size. update overwrites all of them together.
 */
package app.animation2;

import android.graphics.PointF;

public class DocumentData {
  public String text;
  public String fontFamily;
  public float size;
  public Justification justification;
  public int tracking;
  public float lineHeight;
  public float baselineShift;
  public int fillColor;
  public int strokeColor;
  public float strokeWidth;
  public boolean strokeOverFill;

  public PointF boxPosition;
  public PointF boxSize;

  /**
   * Delegates to update so both construction paths assign the fields in one place.
   */
  public DocumentData(String text, String fontFamily, float size, Justification justification, int tracking, float lineHeight,
      float baselineShift, int fillColor, int strokeColor, float strokeWidth, boolean strokeOverFill, PointF boxPosition, PointF boxSize) {
    update(text, fontFamily, size, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill, boxPosition, boxSize);
  }

  /**
   * Leaves every field at its default (null, zero or false), so update must run before hashCode,
   * which dereferences text, fontFamily and justification.
   */
  public DocumentData() {
  }

  public void update(String text, String fontName, float size, Justification justification, int tracking, float lineHeight,
      float baselineShift, int fillColor, int strokeColor, float strokeWidth, boolean strokeOverFill, PointF boxPosition,
      PointF boxSize) {
    this.text = text;
    this.fontFamily = fontName;
    this.size = size;
    this.justification = justification;
    this.tracking = tracking;
    this.lineHeight = lineHeight;
    this.baselineShift = baselineShift;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.strokeOverFill = strokeOverFill;
    this.boxPosition = boxPosition;
    this.boxSize = boxSize;
  }

  /**
   * Mixes only text, font family, size, justification, tracking, line height and fill color, with
   * multiplier 31. Size is added as a float and the sum is truncated to int. Line height enters
   * through its raw bit pattern widened to long and folded back to int.
   */
  @Override
  public int hashCode() {
    int result = text.hashCode();
    result = 31 * result + fontFamily.hashCode();
    result = (int) (31 * result + size);
    result = 31 * result + justification.ordinal();
    result = 31 * result + tracking;
    long temp = Float.floatToRawIntBits(lineHeight);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + fillColor;
    return result;
  }

  public enum Justification {
    LEFT_ALIGN, RIGHT_ALIGN, CENTER,
  }
}
