package reflect;

import intrinsics.IntrinsicsKt;

/**
 * equals and hashCode depend only on jClass. moduleName is checked for null but is not kept.
 */
public final class ClassReference implements KClassWithJavaClass {

    public final Class<?> jClass;

    public ClassReference(Class<?> jClass, String moduleName) {
        IntrinsicsKt.checkNotNullParameter(jClass, "jClass");
        IntrinsicsKt.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJavaClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Two references to the same Java class are equal whatever module names they were built
        // with.
        return other instanceof ClassReference &&
                IntrinsicsKt.areEqual(jClass, ((ClassReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
