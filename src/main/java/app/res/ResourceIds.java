package app.res;

/**
 * Holds one compile-time int constant, themeResId, for static use elsewhere.
 */
public final class ResourceIds {
    public static final int themeResId = 2132018333;
}
