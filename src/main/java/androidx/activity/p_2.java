/*
 * Gathers small static helpers that share no state, covering path shapes, suppressed exceptions,
 * binary search, main-thread checks, coroutine continuations, base-16 conversion and bit counting.
 * The class also serves as a gson object constructor whose d() returns a new ConcurrentHashMap on
 * each call. Each helper works on its arguments alone, so the helpers can be called in any order.
 */
package androidx.activity;

import android.graphics.Path;
import android.os.Looper;

import app.coroutine.intrinsics.SuspendFunction1Continuation;
import app.coroutine.intrinsics.SuspendFunction1WithContext;
import app.coroutine.intrinsics.SuspendFunction2Continuation;
import app.coroutine.intrinsics.SuspendFunction2WithContext;

import checks.StateChecks;

import drawing.NativePathShape;
import drawing.PathShape;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.internal.PlatformImplementationsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class p_2 implements com.google.gson.internal.l_2 {
    /**
     * The constructors argument is accepted but not stored.
     */
    public p_2(com.google.gson.internal.e_2 constructors) {
    }

    public static final PathShape a() {
        return new NativePathShape(new Path());
    }

    public static final void c(Throwable throwable, Throwable exception) {
        // Skips linking an exception to itself, which Throwable.addSuppressed rejects with
        // IllegalArgumentException.
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    // Binary search; returns -(insertion point + 1) when the key is absent.
    public static final int e(int[] array, int key) {
        // Despite its name, this is the upper index of the search range. The array must be sorted
        // ascending, and an empty array returns -1.
        int length = array.length - 1;
        int low = 0;
        while (low <= length) {
            // The unsigned shift keeps the midpoint correct even if low plus high overflows int.
            int mid = (low + length) >>> 1;
            int midValue = array[mid];
            if (key > midValue) {
                low = mid + 1;
            } else if (key >= midValue) {
                return mid;
            } else {
                length = mid - 1;
            }
        }
        // Example: searching {1,3,5} for 4 moves low to 2 and then high to 1, so the result is
        // -(2+1) = -3, and -result-1 gives insertion point 2.
        return -(low + 1);
    }

    public static void f() {
        // Passes j()'s main-thread test, together with the message, to checkState.
        StateChecks.checkState(j(), "Not in application's main thread");
    }

    public static final Continuation g(Function1 function1, Continuation continuation) {
        // A compiled suspend lambda builds its own continuation. Any other function is wrapped,
        // using the wrapper without a stored context when the continuation's context is the empty
        // one.
        if (function1 instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function1).create(continuation);
        }
        CoroutineContext context = continuation.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? new SuspendFunction1Continuation(continuation, function1) : new SuspendFunction1WithContext(continuation, context, function1);
    }

    public static final Continuation h(Function2 function2, Object receiver, Continuation continuation) {
        if (function2 instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function2).create(receiver, continuation);
        }
        CoroutineContext context = continuation.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? new SuspendFunction2Continuation(continuation, function2, receiver) : new SuspendFunction2WithContext(continuation, context, function2, receiver);
    }

    public static final Continuation i(Continuation continuation) {
        // Returns the intercepted continuation for a ContinuationImpl. It returns the original
        // when the argument is not one or when intercepted() yields null.
        ContinuationImpl impl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (impl == null) {
            return continuation;
        }
        Continuation intercepted = impl.intercepted();
        return intercepted == null ? continuation : intercepted;
    }

    public static boolean j() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    // Upper-case hex encoding, two digits per byte.
    public static String k(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A zero high nibble means toHexString yields a single digit, so a leading 0 is added;
            // for example, 0x0A gives "a", which becomes "0A".
            if ((b & 240) == 0) {
                sb.append("0");
            }
            // Masking with 255 avoids sign extension, so byte -1 gives "ff" rather than
            // "ffffffff".
            sb.append(Integer.toHexString(b & 255));
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    public static byte[] l(String str) {
        int length = str.length();
        // Odd lengths are rejected before anything is allocated; an empty string returns an empty
        // array.
        if (length % 2 == 0) {
            byte[] bytes = new byte[(length / 2)];
            int i = 0;
            while (i < length) {
                // Character.digit accepts upper- and lower-case hex digits and returns -1 for
                // anything else.
                int digit = Character.digit(str.charAt(i), 16);
                int digit2 = Character.digit(str.charAt(i + 1), 16);
                if (digit == -1 || digit2 == -1) {
                    throw new IllegalArgumentException("purported base16 string has illegal char");
                }
                // Each pair gives 0 to 255, and the byte cast wraps values above 127; for example,
                // "FF" becomes -1 and "0A" becomes 10.
                bytes[i / 2] = (byte) ((digit << 4) + digit2);
                i += 2;
            }
            return bytes;
        }
        throw new IllegalArgumentException("purported base16 string has odd number of characters");
    }

    @Override
    public Object d() {
        return new ConcurrentHashMap();
    }

    // Number of trailing zero bits, or -1 when the value is zero.
    public static final int b(long value) {
        int count;
        // Narrows by halves, counting and shifting away 32, 16, 8 and then 4 zero bits whenever
        // the low part is all zero. Example: 256 passes the 32 and 16 checks, adds 8 and shifts
        // down to 1, and so returns 8.
        if ((value & 4294967295L) == 0) {
            count = 32;
            value >>= 32;
        } else {
            count = 0;
        }
        if ((value & 65535) == 0) {
            count += 16;
            value >>= 16;
        }
        if ((value & 255) == 0) {
            count += 8;
            value >>= 8;
        }
        if ((value & 15) == 0) {
            count += 4;
            value >>= 4;
        }
        // After the halving, any lowest set bit lies in the last four bits. If none is set, the
        // value was zero, which reaches 60 here and returns -1.
        if ((value & 1) != 0) {
            return count;
        }
        if ((value & 2) != 0) {
            return count + 1;
        }
        if ((value & 4) != 0) {
            return count + 2;
        }
        return (value & 8) != 0 ? count + 3 : -1;
    }
}
