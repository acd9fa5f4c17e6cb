package collect;

/**
 * Guava's RegularImmutableSet, which is package-private there: the set of two or more elements
 * that ImmutableSet.create builds, and the shared empty set o.
 */
public final class n0_2<E> extends ImmutableSet<E> {
    public static final n0_2<Object> o = new n0_2<>(new Object[0], 0, null, 0, 0);

    public final transient Object[] elements;
    public final transient int hashCode;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public n0_2(Object[] elements, int hashCode, Object[] table, int mask, int size) {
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
    public UnmodifiableIterator<E> t_4() {
        return new ArrayIterator<>((E[]) elements, 0, size, 0);
    }

    @Override
    public boolean q() {
        return false;
    }
}
