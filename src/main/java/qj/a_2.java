package qj;

/**
 * The provider type the first commit's view model and helper factories implement and take: a
 * javax.inject.Provider under the name those factories import.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
