/*
 * Declares a way to request a number of items and to cancel.
 */
package reactive.flow;

public interface Subscription {
    void request(long n);

    void cancel();
}
