/*
 * Flattens the value collections of an immutable multimap into one iterator, moving to the next
 * collection once the current one runs out.
 */
package collect;

import java.util.Iterator;

import collect.ImmutableCollection;

public class MultimapValueIterator extends UnmodifiableIterator<Object> {
    public Iterator<? extends ImmutableCollection<Object>> mapValues;
    public Iterator<Object> currentValues;

    public MultimapValueIterator(ImmutableMultimap multimap) {
        this.mapValues = multimap.map.values().iterator();
        // Starting from the empty iterator makes the first next() fetch the first collection.
        this.currentValues = ArrayIterator.EMPTY;
    }

    @Override
    public boolean hasNext() {
        return currentValues.hasNext() || mapValues.hasNext();
    }

    @Override
    public Object next() {
        if (!currentValues.hasNext()) {
            currentValues = mapValues.next().iterator();
        }
        return currentValues.next();
    }
}
