/*
 * Builds and compares hash-based immutable sets. create deduplicates its input in place through an
 * open-addressed table sized by chooseTableSize. It then returns the shared empty set, a
 * single-element set, or a table-backed set holding the unique elements, their hash sum, the table
 * and its mask. copyOf reuses an existing set where it can, and asList builds its list once and
 * caches it.
 */
package collect;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import collect.RegularImmutableSet;
import collect.ImmutableCollection;
import collect.SingletonImmutableSet;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {
    public static final int EMPTY_SEED;
    /**
     * Filled on the first asList call without locking, so concurrent first callers may each build
     * and store a list.
     */
    @LazyInit
    @NullableDecl
    @RetainedWith
    public transient ImmutableList<E> asListCache;

    static {
        EMPTY_SEED = 0;
    }

    public static <E> ImmutableSet<E> of(E e1, E e2, E e3) {
        return create(3, e1, e2, e3);
    }

    /**
     * n is the number of leading array entries to use. The array is rewritten in place, so callers
     * must pass an array they own.
     */
    public static <E> ImmutableSet<E> create(int n, Object... array) {
        if (n == 0) {
            return (ImmutableSet<E>) RegularImmutableSet.EMPTY;
        }
        if (n != 1) {
            int chooseTableSize = chooseTableSize(n);
            int mask = chooseTableSize - 1;
            Object[] table = new Object[chooseTableSize];
            int index = 0;
            int hashSum = 0;
            int uniqueCount = 0;
            // Deduplicate through an open-addressed table, moving unique elements to the front of the array
            while (index < n) {
                Object element = array[index];
                // A null element throws NullPointerException that names its index.
                Preconditions.checkNotNull(element, "at index %s", index);
                int hashCode = element.hashCode();
                // The hash code is scrambled so that sequential or clustered hash codes still
                // spread across the slots.
                int position = (int) (0x1b873593L * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15)); // Hashing.smear
                while (true) {
                    int slot = position & mask;
                    Object existing = table[slot];
                    if (existing == null) {
                        array[uniqueCount] = element;
                        table[slot] = element;
                        hashSum += hashCode;
                        uniqueCount++;
                        break;
                    } else if (existing.equals(element)) {
                        break;
                    } else {
                        // Linear probing moves a collision to the next slot, wrapping through the
                        // mask. The table is sized for at most 70% load, so a free slot exists.
                        position++;
                    }
                }
                index++;
            }
            // Slots past the unique prefix are cleared so that dropped duplicates are not
            // retained.
            Arrays.fill(array, uniqueCount, n, null);
            if (uniqueCount == 1) {
                return new SingletonImmutableSet(array[0], hashSum);
            }
            // If duplicates shrank the set enough for a table under half the size, the set is
            // rebuilt from the unique prefix. Example: of(a, b, a) gives n 3, a table of 8 and 2
            // unique elements. chooseTableSize(2) is 4, which is not below 4, so the 8-slot table
            // is kept.
            if (chooseTableSize(uniqueCount) < chooseTableSize / 2) {
                return create(uniqueCount, array);
            }
            // The array is trimmed when under about three quarters of it holds elements. In the
            // example above the limit is (3>>1)+(3>>2) = 1, so 2 unique elements keep the length-3
            // array.
            if (uniqueCount < (array.length >> 1) + (array.length >> 2)) {
                array = Arrays.copyOf(array, uniqueCount);
            }
            return new RegularImmutableSet(array, hashSum, table, mask, uniqueCount);
        }
        Object element = array[0];
        return new SingletonImmutableSet(element);
    }

    /**
     * Starts from the smallest power of two at least the size, treating sizes below 2 as 2, and
     * doubles it until 70% of it covers the size. Example: size 3 starts at 4; 2.8 is under 3, so
     * the result is 8. Very large sizes get 1073741824 or throw IllegalArgumentException.
     */
    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (((double) highestOneBit) * 0.7d < ((double) max)) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        }
        Preconditions.checkArgument(max < 1073741824, "collection too large");
        return 1073741824;
    }

    public static <E> ImmutableSet<E> copyOf(Collection<? extends E> collection) {
        // Sorted sets and partial views are copied rather than returned as they are.
        if ((collection instanceof ImmutableSet) && !(collection instanceof SortedSet)) {
            ImmutableSet<E> immutableSet = (ImmutableSet) collection;
            if (!immutableSet.isPartialView()) {
                return immutableSet;
            }
        }
        Object[] array = collection.toArray();
        return create(array.length, array);
    }

    public ImmutableList<E> createAsList() {
        return ImmutableList.copyOf((E[]) toArray());
    }

    public boolean isHashCodeFast() {
        return this instanceof RegularImmutableSet;
    }

    @Override
    public ImmutableList<E> asList() {
        ImmutableList<E> immutableList = this.asListCache;
        if (immutableList != null) {
            return immutableList;
        }
        ImmutableList<E> createAsList = createAsList();
        this.asListCache = createAsList;
        return createAsList;
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        }
        // Hash codes are compared only when both sides are RegularImmutableSet, and a mismatch
        // proves the sets are unequal without checking any elements.
        if ((obj instanceof ImmutableSet) && isHashCodeFast() && ((ImmutableSet) obj).isHashCodeFast() && hashCode() != obj.hashCode()) {
            return false;
        }
        return obj instanceof Set && size() == ((Set<?>) obj).size() && containsAll((Set<?>) obj);
    }

    @Override
    public int hashCode() {
        // The sum of the element hash codes, recomputed by streaming every element on each call.
        return stream().mapToInt(java.util.Objects::hashCode).sum();
    }
}
