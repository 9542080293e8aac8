/*
 * Single-method listener that receives one result value of type T.
 */
package app.realm;

public interface Callback<T> {
    public void onResult(T value);
}
