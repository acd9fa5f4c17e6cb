/*
 * Iterates a slice of an array, turning slice-relative indices into array indices by adding a
 * fixed offset.
 */
package collect;

import collect.AbstractIndexedListIterator;

public final class ArrayIterator<T> extends AbstractIndexedListIterator<T> {
    public final T[] array;
    public final int offset;

    /**
     * A shared iterator over nothing, which other iterators use as a starting point.
     */
    public static final AbstractIndexedListIterator<Object> EMPTY = new ArrayIterator<>(new Object[0], 0, 0, 0);

    public ArrayIterator(T[] array, int offset, int size, int position) {
        super(size, position);
        this.array = array;
        this.offset = offset;
    }

    @Override
    public T get(int index) {
        // Example: with offset 2, index 0 reads array[2].
        return array[index + offset];
    }
}
