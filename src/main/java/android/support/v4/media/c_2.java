package android.support.v4.media;

/**
 * String concatenation that the compiler moved out of reflect.TypeIntrinsics.throwCce.
 */
public final class c_2 {

    public static String a(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }
}
