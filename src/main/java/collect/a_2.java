package collect;

import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

/**
 * Guava's AbstractIndexedListIterator, which is package-private there. Walks the indices from
 * position up to size and reads each element through a(int).
 */
public abstract class a_2<E> extends UnmodifiableIterator<E> {
    public final int size;
    public int position;

    public a_2(int size, int position) {
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    /**
     * Returns the element at the given index.
     */
    public abstract E a(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return a(position++);
    }
}
