/*
 * Wraps a single untyped values object whose meaning depends on the constructor used: a HashMap
 * read by getFloatValue, a List<Integer> kept as a max-heap by offerValue and pollValue, or a View
 * for setVisibility. Each method casts values to the type it needs, so calling a method that does
 * not match the stored object throws ClassCastException. The static fields cache a reflective
 * lookup of android.view.GhostView, shared by all instances.
 */
package app.util.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import b1.s_2;

import ef.p_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q5.o_2;

public class GhostViewImpl implements o_2 {
    public static Method addGhostMethod;
    public static Class ghostViewClass;
    public static boolean ghostViewLoaded;
    public static Method removeGhostMethod;
    public static boolean removeGhostLoaded;
    public static boolean removeGhostLoaded2;
    public Object values;

    public GhostViewImpl() {
        this.values = new HashMap();
    }

    /**
     * When bit 0 of i is set, the given list is ignored and a new empty ArrayList is used; for
     * example, i = 1 discards list.
     */
    public GhostViewImpl(List list, int i) {
        if ((i & 1) != 0) {
            list = new ArrayList();
        }
        this.values = list;
    }

    public GhostViewImpl(Object values) {
        this.values = values;
    }

    /**
     * The lookup runs at most once: ghostViewLoaded is set even after a failure, so a missing
     * class is not retried and ghostViewClass stays null.
     */
    public static void loadGhostViewClass() {
        if (!ghostViewLoaded) {
            try {
                ghostViewClass = Class.forName("android.view.GhostView");
            } catch (ClassNotFoundException ex) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", ex);
            }
            ghostViewLoaded = true;
        }
    }

    @Override
    public void a(ViewGroup sceneRoot, View view) {
    }

    public void offerValue(int value) {
        List<Integer> values = (List<Integer>) this.values;
        // A value equal to the current root or the last element is skipped; equal values elsewhere
        // in the heap can still be added.
        if (values.isEmpty() || values.get(0) != value && values.get(values.size() - 1) != value) {

            // Grow by one
            int pos = values.size();
            values.add(value);
            while (pos > 0) {
                // (pos + 1) / 2 - 1 is the usual parent index (pos - 1) / 2; for example, pos 4
                // has parent 1.
                int parentPos = (pos + 1 >>> 1) - 1;
                int parentValue = values.get(parentPos);
                // Parents smaller than the new value move down one level, so the root always holds
                // the maximum.
                if (value > parentValue) {
                    values.set(pos, parentValue);
                    pos = parentPos;
                } else {
                    break;
                }
            }
            values.set(pos, value);
        }
    }

    /**
     * NaN is returned for a missing object key, a missing or null array, or an index past the end;
     * a negative index is not checked and throws.
     */
    public float getFloatValue(Object obj, String str, int index) {
        if (!((HashMap) values).containsKey(obj)) {
            return Float.NaN;
        }
        HashMap<String, float[]> hashMap = (HashMap<String, float[]>) ((HashMap) values).get(obj);
        if (hashMap == null || !hashMap.containsKey(str)) {
            return Float.NaN;
        }
        float[] fArr = hashMap.get(str);
        if (fArr == null) {
            return Float.NaN;
        }
        if (fArr.length <= index) {
            return Float.NaN;
        }
        return fArr[index];
    }

    public int pollValue() {
        List<Integer> values = (List<Integer>) this.values;

        final boolean isAnyValue = values.size() > 0;
        if (!isAnyValue) {
            // An empty heap ends in throw null, which raises a NullPointerException once s_2.d has
            // been called.
            s_2.d("Set is empty".toString());
            throw null;
        }

        int valueToDrop = values.get(0);

        // The loop repeats while the root still equals the polled value, so every copy of the
        // maximum is removed in one poll.
        while (!values.isEmpty() && values.get(0) == valueToDrop) {
            int lastValue = p_2.U(values);

            // The last element replaces the root and the last slot is dropped, then that element
            // is sifted down.
            values.set(0, lastValue);
            values.remove(values.size() - 1);

            int size = values.size();
            int shiftPos = 0;
            int halfSize = values.size() >>> 1;
            // Only indices below size / 2 have children, at 2k + 1 and 2k + 2; for example, with
            // size 5 only positions 0 and 1 are sifted.
            while (shiftPos < halfSize) {
                int childValue = values.get(shiftPos);
                int rightPos = (shiftPos + 1) * 2;
                int leftPos = rightPos - 1;
                int leftValue = values.get(leftPos);
                if (rightPos < size) {
                    int rightValue = values.get(rightPos);
                    // The right child is chosen only when strictly larger than the left, so ties
                    // go to the left.
                    if (rightValue > leftValue) {
                        if (rightValue <= childValue) {
                            break;
                        }
                        values.set(shiftPos, rightValue);
                        values.set(rightPos, childValue);
                        shiftPos = rightPos;
                        continue;
                    }
                }
                if (leftValue <= childValue) {
                    break;
                }
                values.set(shiftPos, leftValue);
                values.set(leftPos, childValue);
                shiftPos = leftPos;
            }
        }
        return valueToDrop;
    }

    @Override
    public void setVisibility(int i) {
        ((View) this.values).setVisibility(i);
    }
}
