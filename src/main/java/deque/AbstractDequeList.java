package deque;

import java.util.AbstractList;
import java.util.NoSuchElementException;

import deque.e_2;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractDequeList<E> extends AbstractList<E> implements KMutableList {
    @Override
    public final int size() {
        return ((e_2) this).i;
    }

    /**
     * Removes by logical index, where slot = head (g) + index, wrapped once past the array end.
     * Example: array length 8, head 6, index 3 gives slot 9 - 8 = 1.
     */
    @Override
    public final E remove(int i) {
        e_2 deque = (e_2) this;
        int size = deque.size();
        // An empty deque fails here with IndexOutOfBoundsException for every index.
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + size);
        }
        if (i == CollectionsKt.getLastIndex(deque)) {
            if (deque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            Object[] elements = deque.h;
            // Only the slot at this index is cleared. No other element moves and the head stays
            // put.
            int last = CollectionsKt.getLastIndex(deque) + deque.g;
            if (last >= elements.length) {
                last -= elements.length;
            }
            Object removed = elements[last];
            // Nulling the slot means the array keeps no reference to a removed element.
            elements[last] = null;
            deque.i = deque.size() - 1;
            return (E) removed;
        } else if (i == 0) {
            if (!deque.isEmpty()) {
                Object[] elements = deque.h;
                int head = deque.g;
                Object removed = elements[head];
                elements[head] = null;
                deque.g = deque.f(head);
                deque.i = deque.size() - 1;
                return (E) removed;
            }
            throw new NoSuchElementException("ArrayDeque is empty.");
        } else {
            // A middle removal moves the shorter side. Example: size 10 moves the front side for
            // index 4 and the back side for index 5.
            int position = deque.g + i;
            Object[] elements = deque.h;
            if (position >= elements.length) {
                position -= elements.length;
            }
            Object removed = elements[position];
            // Shift whichever side of the removed element is shorter
            if (i < (deque.size() >> 1)) {
                // When position < head, the removed slot lies past the wrap. The front side then
                // spans the array end, so it is moved in two pieces.
                if (position >= deque.g) {
                    Object[] front = deque.h;
                    ArraysKt.copyInto(front, front, deque.g + 1, deque.g, position);
                } else {
                    Object[] front = deque.h;
                    ArraysKt.copyInto(front, front, 1, 0, position);
                    Object[] wrapped = deque.h;
                    // The element in the last array slot has to cross the wrap into slot 0.
                    wrapped[0] = wrapped[wrapped.length - 1];
                    int head = deque.g;
                    ArraysKt.copyInto(wrapped, wrapped, head + 1, head, wrapped.length - 1);
                }
                Object[] cleared = deque.h;
                int head = deque.g;
                // After the front side moves, the old head slot is the free one. It is nulled and
                // the head moves on, while elements after the removed one keep their slots.
                cleared[head] = null;
                deque.g = deque.f(head);
            } else {
                int last = CollectionsKt.getLastIndex(deque) + deque.g;
                Object[] back = deque.h;
                if (last >= back.length) {
                    last -= back.length;
                }
                // When position > last, the back side wraps. The element in slot 0 is carried over
                // to the last array slot.
                if (position <= last) {
                    Object[] shifted = deque.h;
                    ArraysKt.copyInto(shifted, shifted, position, position + 1, last + 1);
                } else {
                    Object[] shifted = deque.h;
                    ArraysKt.copyInto(shifted, shifted, position, position + 1, shifted.length);
                    Object[] wrapped = deque.h;
                    wrapped[wrapped.length - 1] = wrapped[0];
                    ArraysKt.copyInto(wrapped, wrapped, 0, 1, last + 1);
                }
                // The head stays fixed on this side; the old last slot becomes the free one.
                deque.h[last] = null;
            }
            deque.i = deque.size() - 1;
            return (E) removed;
        }
    }
}
