package collect;

/**
 * Guava's RegularImmutableSet, which is package-private there: the set of two or more elements
 * that ImmutableSet.create builds, and the shared empty set EMPTY.
 */
public final class RegularImmutableSet<E> extends ImmutableSet<E> {
    public static final RegularImmutableSet<Object> EMPTY = new RegularImmutableSet<>(new Object[0], 0, null, 0, 0);

    public final transient Object[] elements;
    public final transient int hashCode;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return new ArrayIterator<>((E[]) elements, 0, size, 0);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }
}
