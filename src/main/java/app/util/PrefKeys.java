/*
 * Namespaces preference keys by prefixing them: key "x" becomes "json_x".
 */
package app.util;

public final class PrefKeys {

    private static final String JSON_PREFIX = "json_";

    public static String prefixKey(String key) {
        return JSON_PREFIX + key;
    }
}
