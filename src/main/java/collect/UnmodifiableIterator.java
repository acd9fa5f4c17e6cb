/*
 * A base for read-only iterators: remove always throws and cannot be overridden.
 */
package collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
