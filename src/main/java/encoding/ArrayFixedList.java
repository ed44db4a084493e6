/*
 * Wraps an Object array as a fixed list of its first length slots, starting at index zero. Reads
 * go straight to the array, and internalArray hands out that same array, so FixedList's search,
 * equality and iteration all rest on get and size.
 */
package encoding;

import util.TextHighlighter;

import java.util.Objects;

/**
 * Array-backed implementation of {@link java.util.List}.
 * @param <E> The element type.
 */
public final class ArrayFixedList<E> extends FixedList<E> {

    /**
     * Shared zero-element list, also returned by FixedList.subList for empty ranges.
     */
    public static final FixedList<Object> EMPTY = new ArrayFixedList<>(new Object[0], 0);

    public final transient Object[] array;
    public final transient int length;

    public ArrayFixedList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final int copyTo(Object[] dst, int offset) {
        // Copies exactly length elements into dst starting at offset.
        System.arraycopy(this.array, 0, dst, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final E get(int index) {
        TextHighlighter.checkElementIndex(index, this.length, "index");

        // A null slot below length throws NullPointerException here rather than being returned.
        @SuppressWarnings("unchecked")
        final E item = (E) Objects.requireNonNull(this.array[index]);

        return item;
    }

    @Override
    public final int getCount() {
        return this.length;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
