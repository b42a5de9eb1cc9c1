package vh;

/**
 * The members-injector type the first commit's fragment injectors implement. Those injectors
 * expose only static inject methods, which AppComponent.injectMembers calls.
 */
public interface a_2<T> {
}
