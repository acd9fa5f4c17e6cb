/*
 * Holds one element: size is always one and iteration wraps it in a SingletonIterator; only the
 * one-argument constructor rejects null, the other stores element and hash as given.
 */
package collect;

import com.google.common.base.Preconditions;

/**
 * Guava's SingletonImmutableSet, which is package-private there: a set of exactly one element.
 */
public final class SingletonImmutableSet<E> extends ImmutableSet<E> {
    public final transient E element;
    /**
     * Stays zero unless the two-argument constructor sets it.
     */
    public transient int cachedHashCode;

    public SingletonImmutableSet(E element) {
        this.element = Preconditions.checkNotNull(element);
    }

    public SingletonImmutableSet(E element, int hashCode) {
        this.element = element;
        this.cachedHashCode = hashCode;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return (UnmodifiableIterator) new SingletonIterator(element);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }
}
