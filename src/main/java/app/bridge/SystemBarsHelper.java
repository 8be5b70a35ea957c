package app.bridge;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class SystemBarsHelper {
    /**
     * The mask names the only flag changed; passing it as the value too switches light navigation
     * bars on.
     */
    public static void setLightNavigationBars(WindowInsetsController WindowInsetsController) {
        WindowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController WindowInsetsController) {
        // A value of 0 with the same mask clears just that flag and leaves the other appearance
        // flags as they are.
        WindowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static List getExitReasons(ActivityManager ActivityManager) {
        // A null package, pid 0 and max 0 ask for every recorded exit reason of this app.
        return ActivityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void clearInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void setLightStatusBars(WindowInsetsController WindowInsetsController) {
        WindowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController WindowInsetsController) {
        WindowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
