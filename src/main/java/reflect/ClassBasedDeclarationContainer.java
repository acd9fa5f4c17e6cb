package reflect;

import kotlin.reflect.KDeclarationContainer;

/**
 * A declaration container that can also give back the Java class it stands for.
 */
public interface ClassBasedDeclarationContainer extends KDeclarationContainer {

    /**
     * Returns the Java {@code Class} instance for this class.
     */
    Class<?> getJavaClass();
}
