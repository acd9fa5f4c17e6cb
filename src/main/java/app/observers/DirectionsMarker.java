package app.observers;

/**
 * Marker type of the category directions' constructor; only ever passed null.
 */
public final class DirectionsMarker {
}
