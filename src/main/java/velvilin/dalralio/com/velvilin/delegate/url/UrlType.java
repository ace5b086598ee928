/*
 * Enum with a single value, URL.
 */
package velvilin.dalralio.com.velvilin.delegate.url;

public enum UrlType {
    URL
}
