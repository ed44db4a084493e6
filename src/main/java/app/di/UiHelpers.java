package app.di;

import android.content.SharedPreferences;

import com.telvinor.delivered4all.MainActivity;

import java.util.Objects;

public final class UiHelpers {
   // Evaluates the spec at the end of its duration.
   public static n0.l_2 valueAtDuration(n0.e1_2 spec, n0.l_2 initialValue, n0.l_2 targetValue, n0.l_2 initialVelocity) {
      rf.k_2.f(initialValue, "initialValue");
      rf.k_2.f(targetValue, "targetValue");
      rf.k_2.f(initialVelocity, "initialVelocity");
      return spec.f(spec.d(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
   }

   /**
    * Appends to the builder's existing content, so a non-empty builder prefixes the result; null
    * strings appear as "null".
    */
   public static String concatStrings(StringBuilder builder, String s1, String s2, String s3, String s4) {
      builder.append(s1);
      builder.append(s2);
      builder.append(s3);
      builder.append(s4);
      return builder.toString();
   }

   public static void saveBooleanPreference(SharedPreferences preferences, String key, boolean value) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(key, value);
      // apply updates memory at once and writes to disk asynchronously, returning no success
      // result.
      editor.apply();
   }

   public static void postEvent(MainActivity activity, int navigatePathType) {
      Objects.requireNonNull(activity);
      activity.navigateTo(new e5.a_2(navigatePathType));
   }
}
