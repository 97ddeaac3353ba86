package app.animation2;

import android.graphics.Typeface;

/**
 * Describes a font by name, family and style plus an ascent, and holds a Typeface that is attached
 * later through setTypeface; getTypeface returns null until that happens.
 */
public class Font {
  private final String name;
  private final String family;
  private final String style;
  private final float ascent;
  private Typeface typeface;

  public Font(String name, String family, String style, float ascent) {
    this.name = name;
    this.family = family;
    this.style = style;
    this.ascent = ascent;
  }

  public String getName() {
    return name;
  }

  public String getFamily() {
    return family;
  }

  public String getStyle() {
    return style;
  }


 public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }
}
