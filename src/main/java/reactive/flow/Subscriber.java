/*
 * Declares callbacks for receiving a subscription, items, an error and a completion signal.
 */
package reactive.flow;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onError(Throwable throwable);

    void onComplete();
}
