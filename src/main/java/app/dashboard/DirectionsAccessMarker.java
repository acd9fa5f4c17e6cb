package app.dashboard;

/**
 * Marker type of the dashboard directions' constructors; only ever passed null.
 */
public final class DirectionsAccessMarker {
}
