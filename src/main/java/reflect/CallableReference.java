package reflect;

import java.io.Serializable;
import java.util.Objects;

import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/**
 * Identifies a callable by receiver, owner class, name and signature. reflected is transient, so
 * serialization never carries it.
 */
public abstract class CallableReference implements KCallable, Serializable {

    /**
     * Placeholder receiver used when a reference is created without one.
     */
    public static class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();
    }

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public transient KCallable reflected;

    /**
     * Constructs a callable reference.
     *
     * @param receiver the bound receiver, or {@link NoReceiver#INSTANCE} if there is none
     * @param owner the class in which the callable is declared
     * @param name the name of the callable
     * @param signature the signature of the callable
     * @param isTopLevel if true, the owner is resolved as a {@link PackageReference} with an empty module name
     */
    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * Returns null when no owner class was given. Top-level callables get a PackageReference with an
     * empty module name; all others go through Reflection.createKotlinClass.
     */
    public KDeclarationContainer getOwner() {
        Class owner = this.owner;
        if (owner == null) return null;
        if (isTopLevel) {
            // factory is final and always set once Reflection is initialized, so this check cannot
            // throw.
            Objects.requireNonNull(Reflection.factory);
            return new PackageReference(owner, "");
        }
        return Reflection.createKotlinClass(owner);
    }
}
