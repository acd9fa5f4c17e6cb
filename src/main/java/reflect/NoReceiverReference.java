/*
 * Function reference whose two constructors differ only in the receiver: the first passes
 * FunctionReference's NO_RECEIVER marker, and the second passes any given receiver.
 */
package reflect;

import kotlin.jvm.internal.FunctionReference;

public class NoReceiverReference extends FunctionReference {

    public NoReceiverReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, NO_RECEIVER, owner, name, signature, flags);
    }

    public NoReceiverReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
