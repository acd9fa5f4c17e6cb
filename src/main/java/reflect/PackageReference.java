/*
 * Declaration container that wraps nothing but a Java class. Equality and hash code follow that
 * class, toString says that Kotlin reflection is unavailable, and getMembers always throws.
 */
package reflect;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;

public final class PackageReference implements ClassBasedDeclarationContainer {

    public final Class<?> jClass;

    /**
     * moduleName is null-checked but never stored, so two references to the same class with
     * different module names compare equal.
     */
    public PackageReference(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJavaClass() {
        return jClass;
    }

    @Override
    public Collection<KCallable<?>> getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageReference &&
                Intrinsics.areEqual(jClass, ((PackageReference) other).jClass);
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
