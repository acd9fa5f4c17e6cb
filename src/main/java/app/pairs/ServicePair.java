/*
 * Holds a PrimaryService and a SecondaryService together in two final public fields, set once by
 * the constructor.
 */
package app.pairs;

import services.PrimaryService;
import services.SecondaryService;

public final class ServicePair {
    public final PrimaryService first;
    public final SecondaryService second;

    public ServicePair(PrimaryService first, SecondaryService second) {
        this.first = first;
        this.second = second;
    }
}
