package app.animation2;

/**
 * Named span of frames in an animation, found by a case-insensitive name match.
 */
public class Marker {
  private final String name;
  /** Marker start time in frames */
  public final float startFrame;
  /** Marker duration in frames */
  public final float durationFrames;

  public Marker(String name, float startFrame, float durationFrames) {
    this.name = name;
    this.durationFrames = durationFrames;
    this.startFrame = startFrame;
  }

  /**
   * Also matches when the stored name ends in one carriage return; for example, "Intro\r" matches
   * "intro".
   */
  public boolean matchesName(String name) {
    if (this.name.equalsIgnoreCase(name)) {
      return true;
    }
    if (this.name.endsWith("\r")) {
      return this.name.substring(0, this.name.length() - 1).equalsIgnoreCase(name);
    }
    return false;
  }
}
