/*
 * Logs a one-line error under the ProxyApiRegistrar tag naming the failed call; an ApiError adds
 * its code, message and details, any other throwable its simple class name and message.
 */
package app.bridge;

import android.util.Log;

public abstract class ApiErrorLogger implements Runnable {
    public static void logError(String functionName, Throwable error) {
        String errorString;
        if (error instanceof ApiError) {
            ApiError flutterError = (ApiError) error;
            errorString = flutterError.code + ": Error returned from calling " + functionName + ": " + flutterError.message + " Details: " + flutterError.details;
        } else {
            errorString = error.getClass().getSimpleName() + ": Error returned from calling " + functionName + ": " + error.getMessage();
        }
        Log.e("ProxyApiRegistrar", errorString);
    }
}
