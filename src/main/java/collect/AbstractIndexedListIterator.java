package collect;

import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

/**
 * Guava's AbstractIndexedListIterator, which is package-private there. Walks the indices from
 * position up to size and reads each element through get(int).
 */
public abstract class AbstractIndexedListIterator<E> extends UnmodifiableIterator<E> {
    public final int size;
    public int position;

    public AbstractIndexedListIterator(int size, int position) {
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    /**
     * Returns the element at the given index.
     */
    public abstract E get(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(position++);
    }
}
