/*
 * Maps each case-sensitivity choice to a boolean flag: SENSITIVE is true, INSENSITIVE is false.
 */
package app.realm;

public enum CaseSensitivity {
    SENSITIVE(true),
    INSENSITIVE(false);

    public final boolean value;

    CaseSensitivity(boolean value) {
        this.value = value;
    }
}
