/*
 * Static helpers that share no state. One samples a Compose vectorized animation spec at its end
 * time, one joins four strings through a caller's builder, one stores a boolean preference, and
 * one navigates a MainActivity by action id.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.navigation.ActionOnlyNavDirections;

import com.telvinor.delivered4all.MainActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UiHelpers {
   // Evaluates the spec at the end of its duration.
   public static <V extends AnimationVector> V valueAtDuration(VectorizedAnimationSpec<V> spec, V initialValue, V targetValue, V initialVelocity) {
      Intrinsics.checkNotNullParameter(initialValue, "initialValue");
      Intrinsics.checkNotNullParameter(targetValue, "targetValue");
      Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
      // The duration is computed from the same three vectors, so the value is sampled exactly at
      // the final playtime.
      return spec.getValueFromNanos(spec.getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
   }

   public static String concatStrings(StringBuilder builder, String s1, String s2, String s3, String s4) {
      builder.append(s1);
      builder.append(s2);
      builder.append(s3);
      builder.append(s4);
      // The builder keeps any earlier content, so the result includes that content too, and a null
      // string is appended as "null".
      return builder.toString();
   }

   public static void saveBooleanPreference(SharedPreferences preferences, String key, boolean value) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(key, value);
      // apply updates the in-memory preferences at once and writes to disk asynchronously,
      // reporting no failure.
      editor.apply();
   }

   public static void postEvent(MainActivity activity, int navigatePathType) {
      Objects.requireNonNull(activity);
      // ActionOnlyNavDirections carries only the id, with no arguments. A null activity fails at
      // requireNonNull before any navigation happens.
      activity.navigateTo(new ActionOnlyNavDirections(navigatePathType));
   }
}
