package collect;

import com.google.common.base.Preconditions;

/**
 * Guava's SingletonImmutableSet, which is package-private there: a set of exactly one element.
 */
public final class t0_2<E> extends ImmutableSet<E> {
    public final transient E element;
    public transient int cachedHashCode;

    public t0_2(E element) {
        this.element = Preconditions.checkNotNull(element);
    }

    public t0_2(E element, int hashCode) {
        this.element = element;
        this.cachedHashCode = hashCode;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public UnmodifiableIterator<E> t_4() {
        return (UnmodifiableIterator) new SingletonIterator(element);
    }

    @Override
    public boolean q() {
        return false;
    }
}
