/*
 * Derives a complete read-only random-access List from two primitives, get and size: search,
 * equality, hashing, iteration and sub-lists all call them. Every mutator is final and throws, and
 * iterators are IndexedListIterator views over this list. Empty cases reuse shared objects,
 * ArrayFixedList.EMPTY and one empty iterator.
 */
package encoding;

import util.TextHighlighter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Immutable random-access list; every mutator throws {@link UnsupportedOperationException}.
 *
 * @param <E> The element type to be stored within this list.
 */
public abstract class FixedList<E> extends AbstractFixedList<E> implements List<E>, RandomAccess {

    /**
     * Handed out by listIterator for every empty list instead of a new IndexedListIterator.
     */
    public static final ReadOnlyListIterator<Object> EMPTY_LIST_ITERATOR = new IndexedListIterator<>(ArrayFixedList.EMPTY, 0);

    /**
     * Operates the same as {@link List#contains(Object)}.
     */
    @Override
    public final boolean contains(Object o) {
        // Because indexOf rejects null, contains(null) is always false.
        return indexOf(o) >= 0;
    }

    /**
     * Copies every element within this fixed list into the given array, starting at offset. It is assumed that {@code array.length >= offset + size()}.
     */
    @Override
    public int copyTo(Object[] dst, int offset) {
        // Throws ArrayIndexOutOfBoundsException when dst is shorter than offset + size(); returns the
        // position after the last copied element.
        final var size = size();

        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }

        return offset + size;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof List<?>)) return false;

        final List<?> other = (List<?>) obj;
        final int size = size();

        if (size != other.size()) return false;

        // RandomAccess lists are compared by index; others by walking both iterators, avoiding
        // positional get on a LinkedList, for example.
        if (other instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!e1.l_2.k(get(i), other.get(i))) return false;
            }

            return true;
        } else {
            final Iterator<E> it1 = iterator();
            final Iterator<?> it2 = other.iterator();

            while (it1.hasNext()) {
                if (!it2.hasNext()) return false;
                if (!e1.l_2.k(it1.next(), it2.next())) return false;
            }

            // Even with equal sizes, the result is false if the other iterator still yields
            // elements.
            return !it2.hasNext();
        }
    }

    @Override
    public final int hashCode() {
        // Follows the List hash formula, so equal java.util lists hash alike; element hashes 2
        // then 3 give 31 * (31 + 2) + 3 = 1026.
        int code = 1;

        for (int i = 0, size = size(); i < size; i++) {
            code = 31 * code + get(i).hashCode();
        }

        return code;
    }

    @Override
    public final int indexOf(Object o) {
        // Null never matches, consistent with ArrayFixedList.get rejecting null slots.
        if (o == null) return -1;

        final int size = size();

        for (int i = 0; i < size; i++) {
            if (o.equals(get(i))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o == null) return -1;

        // Scans from the end, so with duplicates the highest index wins; [a, b, a] gives 2 for a.
        for (int i = size() - 1; i >= 0; i--) {
            if (o.equals(get(i))) {
                return i;
            }
        }

        return -1;
    }

    @Deprecated
    @Override
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(int index, Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public final ReadOnlyListIterator<E> listIterator(int index) {
        final int size = size();

        // index may equal size, placing the cursor after the last element: for size 3, 3 is
        // accepted while 4 or -1 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(TextHighlighter.outOfBoundsMessage(index, size, "index"));
        }

        // Reached only with index 0, since size is 0 here.
        if (isEmpty()) {
            return (ReadOnlyListIterator<E>) EMPTY_LIST_ITERATOR;
        }

        return new IndexedListIterator<>(this, index);
    }

    @Deprecated
    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FixedList<E> subList(int fromIndex, int toIndex) {
        // With size 5, subList(1, 4) has length 3 and becomes a SubFixedList starting at 1,
        // subList(0, 5) returns this list, and subList(2, 2) the shared empty list.
        TextHighlighter.checkFromToIndex(fromIndex, toIndex, size());

        final int length = toIndex - fromIndex;

        if (length == size()) return this;
        if (length == 0) return (FixedList<E>) ArrayFixedList.EMPTY;

        return new SubFixedList<>(this, fromIndex, length);
    }

}
