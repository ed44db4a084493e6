/*
 * Two-way iterator over a ReadOnlyList that moves an int cursor between 0 and the list size read
 * at construction.
 */
package encoding;

import text.TextHighlighter;

import java.util.NoSuchElementException;

public final class IndexedListIterator<E> extends ReadOnlyListIterator<Object> {

    /**
     * hasNext compares against this snapshot, not the live list size.
     */
    public final int size;
    public int cursor;
    public final ReadOnlyList<E> list;

    public IndexedListIterator(ReadOnlyList<E> list, int cursor) {
        int listSize = list.size();
        // The cursor may equal the size: for a 3-element list, 3 starts at the end and 4 throws.
        if (cursor < 0 || cursor > listSize) {
            throw new IndexOutOfBoundsException(TextHighlighter.positionIndexMessage(cursor, listSize, "index"));
        }
        this.size = listSize;
        this.cursor = cursor;
        this.list = list;
    }

    
    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    
    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    
    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Reads at the old cursor, so from cursor 0 it returns list.get(0) and leaves the
            // cursor at 1.
            int i = this.cursor;
            this.cursor = i + 1;
            return list.get(i);
        }
    }

    
    @Override
    public final int nextIndex() {
        return cursor;
    }

    
    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first, so from cursor 1 it returns list.get(0) and leaves 0; previousIndex is
        // then -1.
        int i = this.cursor - 1;
        this.cursor = i;
        return list.get(i);
    }


    @Override
    public final int previousIndex() {
        return cursor - 1;
    }
    
}
