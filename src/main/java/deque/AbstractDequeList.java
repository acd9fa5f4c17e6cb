/*
 * Gives an ArrayDeque a List view over its circular buffer, with remove by logical index working
 * directly on the deque's head, size and elementData fields. Every method casts this to
 * ArrayDeque, so a subclass that is not an ArrayDeque fails with ClassCastException. remove picks
 * one of three paths. Removing the last element clears one slot. Removing the first clears one
 * slot and advances head. Any other index shifts the shorter side of the gap by one slot, so at
 * most half the elements move.
 */
package deque;

import java.util.AbstractList;
import java.util.NoSuchElementException;

import deque.ArrayDeque;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractDequeList<E> extends AbstractList<E> implements KMutableList {
    @Override
    public final int size() {
        // Reads the deque's size field directly, so this value and the removal paths below stay in
        // step with the same counter.
        return ((ArrayDeque) this).size;
    }

    /**
     * Removes by logical index, where slot = head + index, wrapped once past the array end.
     * Example: array length 8, head 6, index 3 gives slot 9 - 8 = 1.
     */
    @Override
    public final E remove(int index) {
        ArrayDeque deque = (ArrayDeque) this;
        int size = deque.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // The last element needs no shifting: only its slot is cleared and head stays put.
        if (index == CollectionsKt.getLastIndex(deque)) {
            if (deque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            Object[] elements = deque.elementData;
            // The physical slot of the last element is head plus lastIndex, wrapped once; e.g.
            // length 8, head 5, size 3 gives 2 + 5 = 7, which needs no wrap.
            int last = CollectionsKt.getLastIndex(deque) + deque.head;
            if (last >= elements.length) {
                last -= elements.length;
            }
            Object removed = elements[last];
            elements[last] = null;
            deque.size = deque.size() - 1;
            return (E) removed;
        } else if (index == 0) {
            if (!deque.isEmpty()) {
                Object[] elements = deque.elementData;
                int head = deque.head;
                Object removed = elements[head];
                elements[head] = null;
                // The front element leaves by moving head forward one slot, so nothing else is
                // copied.
                deque.head = deque.incremented(head);
                deque.size = deque.size() - 1;
                return (E) removed;
            }
            throw new NoSuchElementException("ArrayDeque is empty.");
        } else {
            int position = deque.head + index;
            Object[] elements = deque.elementData;
            if (position >= elements.length) {
                position -= elements.length;
            }
            Object removed = elements[position];
            // Shift whichever side of the removed element is shorter
            if (index < (deque.size() >> 1)) {
                // Head and the gap lie in one unwrapped run, so slots [head, position) move right
                // by one and overwrite the removed slot.
                if (position >= deque.head) {
                    Object[] front = deque.elementData;
                    ArraysKt.copyInto(front, front, deque.head + 1, deque.head, position);
                } else {
                    // The front part wraps: [0, position) moves right, the array's last slot moves
                    // into slot 0, then [head, length - 1) moves right.
                    Object[] front = deque.elementData;
                    ArraysKt.copyInto(front, front, 1, 0, position);
                    Object[] wrapped = deque.elementData;
                    wrapped[0] = wrapped[wrapped.length - 1];
                    int head = deque.head;
                    ArraysKt.copyInto(wrapped, wrapped, head + 1, head, wrapped.length - 1);
                }
                Object[] cleared = deque.elementData;
                int head = deque.head;
                // After the shift the old head slot holds a duplicate, so it is nulled before head
                // advances.
                cleared[head] = null;
                deque.head = deque.incremented(head);
            } else {
                int last = CollectionsKt.getLastIndex(deque) + deque.head;
                Object[] back = deque.elementData;
                if (last >= back.length) {
                    last -= back.length;
                }
                // The gap and the last element lie in one run, so (position, last] moves left by
                // one.
                if (position <= last) {
                    Object[] shifted = deque.elementData;
                    ArraysKt.copyInto(shifted, shifted, position, position + 1, last + 1);
                } else {
                    // The back part wraps: the array tail after the gap moves left, slot 0 moves
                    // into the array's last slot, then [1, last] moves left.
                    Object[] shifted = deque.elementData;
                    ArraysKt.copyInto(shifted, shifted, position, position + 1, shifted.length);
                    Object[] wrapped = deque.elementData;
                    wrapped[wrapped.length - 1] = wrapped[0];
                    ArraysKt.copyInto(wrapped, wrapped, 0, 1, last + 1);
                }
                // The old last slot now holds a duplicate; head is unchanged on this side.
                deque.elementData[last] = null;
            }
            // Both shift paths shrink size by one only after the copies, since last was computed
            // from the old size.
            deque.size = deque.size() - 1;
            return (E) removed;
        }
    }
}
