/* Stand-in for the Flutter engine (not served by any registry here): a call by name, such as an
 * event channel's "listen" and "cancel". */
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
