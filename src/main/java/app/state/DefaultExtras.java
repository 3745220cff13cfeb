package app.state;

import runtime.Checks;

/**
 * Starts as a copy of the given extras' entries; the int argument is unused.
 */
public final class DefaultExtras extends ExtrasMap {
    public DefaultExtras(int ignored) {
        this(ExtrasDefaults.INSTANCE);
    }

    public DefaultExtras(ExtrasMap initialExtras) {
        super();
        Checks.checkNotNull("initialExtras", initialExtras);
        this.map.putAll(initialExtras.map);
    }
}
