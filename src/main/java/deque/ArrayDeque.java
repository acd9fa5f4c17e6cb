package deque;

/**
 * kotlin.collections.ArrayDeque, whose head, element array and size are private there: the state
 * that AbstractDequeList.remove works on.
 */
public abstract class ArrayDeque<E> extends AbstractDequeList<E> {
    /**
     * Slot of the first element in elementData.
     */
    public int head;
    /**
     * The circular element array.
     */
    public Object[] elementData;
    /**
     * Number of elements.
     */
    public int size;

    /**
     * Returns the slot after index, wrapping from the last slot of elementData to 0.
     */
    public final int incremented(int index) {
        return index == elementData.length - 1 ? 0 : index + 1;
    }
}
