package k1;

/**
 * String concatenation that the compiler moved out of deque.AbstractDequeList.remove.
 */
public final class b_2 {

    public static String a(String s1, int i1, String s2, int i2) {
        return s1 + i1 + s2 + i2;
    }
}
