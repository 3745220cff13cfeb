package app.state;

import factories.DefaultInitializer;

import functions.UnaryFunction;

import reflect.ClassHandle;

import runtime.ClassRef;

/**
 * Pairs a class with DefaultInitializer.INSTANCE. Lookups in FavoritesCallbacks.e match on clazz.
 */
public final class ViewModelInitializer {
    public final ClassHandle clazz;
    public final UnaryFunction initializer;

    public ViewModelInitializer(ClassRef clazz) {
        DefaultInitializer initializer = DefaultInitializer.INSTANCE;
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
