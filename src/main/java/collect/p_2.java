package collect;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;

/**
 * Guava's ImmutableCollection. Its constructor is package-private there, so ImmutableSet cannot
 * extend the real class.
 */
public abstract class p_2<E> extends AbstractCollection<E> {

    /**
     * iterator.
     */
    public abstract UnmodifiableIterator<E> t_4();

    /**
     * isPartialView: true when this collection is a view of a larger array.
     */
    public abstract boolean q();

    /**
     * asList.
     */
    public abstract ImmutableList<E> c();
}
