/* Stand-in for the Flutter engine (not served by any registry here): an error envelope as the Dart
 * side receives it. */
package io.flutter.plugin.common;

public final class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
