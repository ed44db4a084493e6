/*
 * Returns base*num/den+offset in int arithmetic; for example, 7, 3, 2 and 1 give 11.
 */
package app.di;

public final class RatioCalculator {
   public static int scaleAndOffset(int base, int num, int den, int offset) {
      return base * num / den + offset;
   }
}
