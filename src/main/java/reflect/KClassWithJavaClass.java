package reflect;

import reflection.DeclarationContainer;

/**
 * A declaration container that can also give back the Java class it stands for.
 */
public interface KClassWithJavaClass extends DeclarationContainer {

    /**
     * Returns the Java {@code Class} instance for this class.
     */
    Class<?> getJavaClass();
}
