package app.download;

/**
 * The extra values a download request carries.
 */
public class Extras {
}
