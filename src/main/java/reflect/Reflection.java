/*
 * Chooses one ReflectionFactory when the class loads and exposes it, along with an empty KClass
 * array, for the other classes here to use.
 */
package reflect;

import java.util.Objects;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class Reflection {
    public static final ReflectionFactory factory;
    public static final KClass[] emptyKClasses;
    static {
        ReflectionFactory result = null;
        // Uses the full reflection implementation when it can be loaded and instantiated; any of
        // the four caught failures leaves result null.
        try {
            Class cl = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            result = (ReflectionFactory) cl.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
            // falls back to the default factory below
        }
        if (result == null) result = new ReflectionFactory();
        factory = result;
        emptyKClasses = new KClass[0];
    }

    public static KClass createKotlinClass(Class jClass) {
        // Only checks that a factory exists; the returned class reference does not depend on which
        // factory was chosen.
        Objects.requireNonNull(factory);
        // Always wraps jClass in a ClassReference, whatever the factory's type.
        return new kotlin.jvm.internal.ClassReference(jClass);
    }
}
