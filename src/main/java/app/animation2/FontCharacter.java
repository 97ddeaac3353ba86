package app.animation2;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

/**
 * Represents one glyph as a list of shape groups together with its size, width, style and font
 * family. Its hash depends only on character, family and style, so a lookup can compute the same
 * key with computeHash before it has any glyph.
 */
public class FontCharacter {
  private final List<ShapeGroup> shapes;
  private final char character;
  private final double size;
  private final double width;
  private final String style;
  private final String fontFamily;

  public FontCharacter(List<ShapeGroup> shapes, char character, double size, double width,
      String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.width = width;
    this.style = style;
    this.fontFamily = fontFamily;
  }

  /**
   * Starts from the char's numeric value and folds in family and style with multiplier 31; both
   * strings must be non-null.
   */
  public static int computeHash(char character, String fontFamily, String style) {
    int result = character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }

  public List<ShapeGroup> getShapes() {
    return shapes;
  }

  public double getWidth() {
    return width;
  }

  @Override
  public int hashCode() {
    return computeHash(character, fontFamily, style);
  }
}
