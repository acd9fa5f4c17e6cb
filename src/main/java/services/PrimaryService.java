package services;

/**
 * The first service of an app.pairs.ServicePair.
 */
public interface PrimaryService {
}
