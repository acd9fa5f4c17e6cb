/*
 * Marks an object that can hand out an injector for arbitrary objects.
 */
package app.di;

public interface HasAndroidInjector {
    AndroidInjector<Object> androidInjector();
}
