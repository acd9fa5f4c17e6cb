/*
 * An iterator that yields one stored element exactly once; the element may be null.
 */
package collect;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator<Object> {
    public final Object element;
    public boolean consumed;

    public SingletonIterator(Object obj) {
        this.element = obj;
    }

    public boolean hasNext() {
        return !this.consumed;
    }

    public Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.element;
        }
        // Any call to next() after the first throws NoSuchElementException.
        throw new NoSuchElementException();
    }
}
