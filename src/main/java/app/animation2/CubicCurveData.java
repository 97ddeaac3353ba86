/*
 * Holds one cubic Bézier segment as two control points and an end vertex, each a mutable PointF
 * that the setters overwrite in place.
 */
package app.animation2;

import android.annotation.SuppressLint;
import android.graphics.PointF;

public class CubicCurveData {
  private final PointF controlPoint1;
  private final PointF controlPoint2;
  private final PointF vertex;

  /**
   * Starts all three points at the origin, so callers can fill them later through the setters
   * without allocating new points.
   */
  public CubicCurveData() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  /**
   * Keeps the given PointF references as they are, so writes through the setters also change the
   * points for anyone else holding them.
   */
  public CubicCurveData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
    this.vertex = vertex;
  }

  public PointF getControlPoint1() {
    return controlPoint1;
  }

  public void setControlPoint1(float x, float y) {
    controlPoint1.set(x, y);
  }

  public PointF getControlPoint2() {
    return controlPoint2;
  }

  public void setControlPoint2(float x, float y) {
    controlPoint2.set(x, y);
  }

  public PointF getVertex() {
    return vertex;
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }

  @SuppressLint("DefaultLocale")
  @Override public String toString() {
    return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        vertex.x, vertex.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
  }
}
