package download;

/**
 * The kind of a request, carried from the builder to the request as {@code meta}. No caller sets
 * one, so it stays null and the type has no constants.
 */
public enum RequestSourceType {
}
