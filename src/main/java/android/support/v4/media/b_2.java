package android.support.v4.media;

/**
 * The StringBuilder start that the compiler moved out of state.ExtendableSavedState.toString.
 */
public final class b_2 {

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
