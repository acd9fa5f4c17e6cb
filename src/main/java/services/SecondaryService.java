package services;

/**
 * The second service of an app.pairs.ServicePair.
 */
public interface SecondaryService {
}
