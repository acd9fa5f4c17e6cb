package deque;

/**
 * kotlin.collections.ArrayDeque, whose head, element array and size are private there: the state
 * that AbstractDequeList.remove works on.
 */
public abstract class e_2<E> extends AbstractDequeList<E> {
    /**
     * Slot of the first element in h.
     */
    public int g;
    /**
     * The circular element array.
     */
    public Object[] h;
    /**
     * Number of elements.
     */
    public int i;

    /**
     * Returns the slot after index, wrapping from the last slot of h to 0.
     */
    public final int f(int index) {
        return index == h.length - 1 ? 0 : index + 1;
    }
}
