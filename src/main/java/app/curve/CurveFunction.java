/*
 * Abstract curve sampled at a time in seconds; subclasses write position, velocity or acceleration
 * into the caller's array.
 */
package app.curve;

public abstract class CurveFunction {

    public abstract void getPosition(double timeSeconds,
            double[] outputValues);

    public abstract void getVelocity(double timeSeconds,
            float[] outputValues);

    public abstract void getAcceleration(double timeSeconds,
            double[] outputValues);

}
