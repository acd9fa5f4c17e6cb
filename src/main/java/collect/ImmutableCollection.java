package collect;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;

/**
 * Guava's ImmutableCollection. Its constructor is package-private there, so ImmutableSet cannot
 * extend the real class.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> {

    public abstract UnmodifiableIterator<E> iterator();

    /**
     * True when this collection is a view of a larger array.
     */
    public abstract boolean isPartialView();

    public abstract ImmutableList<E> asList();
}
