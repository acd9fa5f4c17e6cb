/*
 * Checks at run time that an object is a Kotlin function taking a given number of arguments, and
 * raises ClassCastException otherwise. asFunction decides whether the object matches and returns
 * it unchanged when it does. On a mismatch it hands the object and the expected interface name to
 * throwCce, which builds the message, trims this class's frames from the stack trace and throws.
 */
package reflect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

import java.util.Arrays;

/**
 * Has only static methods and holds no state.
 */
public class TypeIntrinsics {

    // functions; an object of no known function type counts as arity -1
    public static Object asFunction(Object obj,int arity) {
        // An object that is not a kotlin.Function fails at once. A FunctionWithArity, such as
        // Lambda, is judged by getArity alone; any other object is judged by the first FunctionN
        // interface it implements, checked in order from 0 to 22. For example, a Function2 passes
        // with arity 2 and fails with arity 3, and an object implementing both Function1 and
        // Function2 is treated as Function1 only.
        boolean isFunctionOfArity = (obj instanceof kotlin.Function) &&
                ((obj instanceof FunctionWithArity) ? (((FunctionWithArity) obj).getArity() == arity):
                        (obj instanceof kotlin.jvm.functions.Function0) ? 0 == arity :
                                (obj instanceof Function1) ? 1 == arity :
                                        (obj instanceof Function2) ? 2 == arity :
                                                (obj instanceof kotlin.jvm.functions.Function3) ? 3 == arity :
                                                        (obj instanceof kotlin.jvm.functions.Function4) ? 4 == arity :
                                                                (obj instanceof kotlin.jvm.functions.Function5) ? 5 == arity :
                                                                        (obj instanceof Function6) ? 6 == arity :
                                                                                (obj instanceof Function7) ? 7 == arity :
                                                                                        (obj instanceof Function8) ? 8 == arity :
                                                                                                (obj instanceof Function9) ? 9 == arity :
                                                                                                        (obj instanceof kotlin.jvm.functions.Function10) ? 10 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function11) ? 11 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function12) ? 12 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function13) ? 13 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function14) ? 14 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function15) ? 15 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function16) ? 16 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function17) ? 17 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function18) ? 18 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function19) ? 19 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function20) ? 20 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function21) ? 21 == arity :
                                                                                                            (obj instanceof kotlin.jvm.functions.Function22) ? 22 == arity :
                                                                                                                    -1 == arity);
        // The same reference comes back; nothing is wrapped.
        if (isFunctionOfArity) return obj;
        // The target name is built from the requested arity, so arity 3 reports
        // kotlin.jvm.functions.Function3.
        throwCce(obj, "kotlin.jvm.functions.Function" + arity);
        // throwCce always throws, so this line only ends the method for the compiler and never
        // runs.
        throw null;
    }

    public static void throwCce(Object from, String to) {
        // A null object is named "null"; otherwise its runtime class name is used, giving for
        // example "java.lang.String cannot be cast to kotlin.jvm.functions.Function1".
        String message = (from == null ? "null" : from.getClass().getName())
                + " cannot be cast to " + to;
        ClassCastException e = new ClassCastException(message);
        // Drops every frame up to the last one of this class, as Intrinsics.sanitizeStackTrace does.
        StackTraceElement[] trace = e.getStackTrace();
        // Will hold the index of the last frame whose class is TypeIntrinsics, or stay at -1 when
        // there is none.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (TypeIntrinsics.class.getName().equals(trace[i].getClassName())) last = i;
        }
        // Keeps the frames after that index: with a trace of throwCce, asFunction and then the
        // caller, last is 1 and the trace starts at the caller. With last at -1, the whole trace
        // is kept.
        e.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        throw e;
    }
}
