package app.core;

/**
 * Rounding helpers: each rounds half up (Math.round) to the nearest whole number. Open so that
 * app.AppShell can extend it.
 */
public class RoundMath {
  public static int round(double value) {
    return (int) Math.round(value);
  }

  public static int round(float value) {
    return Math.round(value);
  }

  public static int roundToInt(float value) {
    return Math.round(value);
  }

  public static long roundToLong(float value) {
    return Math.round((double) value);
  }
}
