/*
 * Read-only iterator that walks an array from index 0 up to its length; reading past the end
 * throws NoSuchElementException, and remove is refused.
 */
package reflect;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    /**
     * Holds the position of the next element to read and starts at 0.
     */
    public int index;
    public final T[] array;

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public T next() {
        try {
            T[] result = this.array;
            int position = this.index;
            this.index = position + 1;
            return result[position];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so the index stays at the array's length: with length 3, index
            // 3 becomes 4 and returns to 3, so hasNext stays false.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
