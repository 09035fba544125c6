/*
 * Generic two-argument consumer: accept receives one E and one C value together.
 */
package app.api.callback;

public interface ResultCallback2<E, C> {
    void accept(E e, C c);
}
