package androidx.databinding;

/**
 * The string concatenation that DataBinderMapperImpl's tag errors share.
 */
public final class f_2 {
    public static String a(String prefix, Object value) {
        return prefix + value;
    }
}
