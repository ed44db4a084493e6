/*
 * Holds one untyped value whose kind the constructor picks: an AtomicInteger, an ArrayList, a
 * SparseArray, an array of b_2, or an object passed in. Each method casts value to the kind it
 * expects, so only methods matching the constructor used may be called; others throw
 * ClassCastException. The no-argument constructor leaves value null until it is assigned.
 */
package app.util.view;

import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import androidx.activity.g_2;
import androidx.activity.s_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import n8.q2_2;

import d2.b_2;

import app.advertising.m4_2;
import app.advertising.r2_2;

public class ValueHolder implements m4_2 {
    public Object value;

    /**
     * When kind is 3, count b_2 elements are built with the given width. Otherwise init runs with
     * kind 2, creating a SparseArray with capacity 10 if bit 0 of width is set, else count; for
     * example, (5, 1, 0) gives capacity 10.
     */
    public ValueHolder(int count, int width, int kind) {
        if (kind != 3) {
            init((width & 1) != 0 ? 10 : count, 2);
            return;
        }
        b_2[] values = new b_2[count];
        for (int i = 0; i < count; i++) {
            values[i] = new b_2(width, 0);
        }
        this.value = values;
    }

    public ValueHolder(int initial, int kind) {
        init(initial, kind);
    }

    /**
     * Kind 2 selects a SparseArray and kind 9 an ArrayList, each using initial as a capacity; any
     * other kind gives an AtomicInteger that starts at initial.
     */
    private void init(int initial, int kind) {
        if (kind != 2) {
            if (kind != 9) {
                this.value = new AtomicInteger(initial);
                return;
            } else {
                this.value = new ArrayList(initial);
                return;
            }
        }

        this.value = new SparseArray(initial);
    }

    public ValueHolder(Object o) {
        this.value = o;
    }

    /**
     * A null argument is rejected with a NullPointerException carrying the message "null
     * reference".
     */
    public ValueHolder(r7.b_2 value) {
        Objects.requireNonNull(value, "null reference");
        this.value = value;
    }

    // Clear
    public void clear2() {
        ((SparseArray) this.value).clear();
    }

    public int addAndGet(int delta) {
        return ((AtomicInteger) this.value).addAndGet(delta);
    }

    public void addItem(Object item) {
        ((ArrayList) this.value).add(item);
    }

    /**
     * A null argument adds nothing; arrays, Collections, Iterables and Iterators are appended in
     * order, and any other type throws UnsupportedOperationException naming its class. Collection
     * is tested before Iterable so that collections use the bulk addAll.
     */
    public void addAllItems(Object elements) {
        if (elements == null) {
            return;
        }
        if (elements instanceof Object[]) {
            Object[] elements2 = (Object[]) elements;
            if (elements2.length > 0) {
                ArrayList arrayList = (ArrayList) this.value;
                // Capacity is reserved for all the new elements at once, so the list grows a
                // single time.
                arrayList.ensureCapacity(size2() + elements2.length);
                Collections.addAll((ArrayList) this.value, elements2);
            }
        } else if (elements instanceof Collection) {
            ((ArrayList) this.value).addAll((Collection) elements);
        } else if (elements instanceof Iterable) {
            for (Object e : (Iterable) elements) {
                ((ArrayList) this.value).add(e);
            }
        } else if (elements instanceof Iterator) {
            Iterator iterator1 = (Iterator) elements;
            while (iterator1.hasNext()) {
                ((ArrayList) this.value).add(iterator1.next());
            }
        } else {
            throw new UnsupportedOperationException(g_2.b("Don't know how to spread ").append(elements.getClass()).toString());
        }
    }

    // float[i][j]
    public float getFloatElement(int i, int j) {
        // Field b of element i must hold a Float[]; the element is unboxed on return, so a null
        // entry throws NullPointerException.
        return ((Float[]) ((b_2[]) this.value)[i].b)[j];
    }

    public b_2 getElement(int i) {
        return ((b_2[]) this.value)[i];
    }

    public void setFloatElement(int i, int j, float value) {
        ((Float[]) ((b_2[]) this.value)[i].b)[j] = value;
    }

    public int size2() {
        return ((ArrayList) this.value).size();
    }

    public boolean isLoggable() {
        // Level 3 is Log.DEBUG; thanks to short-circuit evaluation, the tag is only fetched when
        // h() returns true.
        return ((q2_2) this.value).h() && Log.isLoggable(((q2_2) this.value).e().x(), 3);
    }

    public ValueHolder() {
    }

    @Override
    public Object a(String s, Map map) {
        // The result is always null; a RemoteException is only logged through s_2.c.
        try {
            ((r2_2) this.value).d.F1(s, map);
        } catch (RemoteException e) {
            // String.valueOf turns a null message into "null", so the message appended after the
            // prefix is never empty.
            String message = String.valueOf(e.getMessage());
            s_2.c(message.length() != 0 ? "Error calling customEvaluator proxy:".concat(message) : new String("Error calling customEvaluator proxy:"));
        }

        return null;
    }
}
