/*
 * Leaves navigation to subclasses while fixing add, set and remove as final throwing methods, so
 * no subclass can make an iterator change its list.
 */
package encoding;

import java.util.ListIterator;

/** List iterator whose mutators all throw {@link UnsupportedOperationException}. */
public abstract class ReadOnlyListIterator<E> implements ListIterator<E> {

    @Deprecated
    @Override
    public final void add(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void set(E element) {
        throw new UnsupportedOperationException();
    }

}
