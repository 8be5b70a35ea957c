/*
 * Holds integer resource identifiers grouped into nested holder classes by resource kind: color,
 * drawable, mipmap, raw, string and style. The outer class and every holder have private
 * constructors, so none is ever instantiated and each serves only as a namespace for its public
 * static int fields, which code reads as resource ids.
 */
package eu.melbelia.app.equateur;

public final class AppResources {
    private AppResources() {}

    public static final class color {
        public static int ic_launcher_background = 0x7f050040;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 0x7f070073;
        public static int ic_notification = 0x7f070074;
        public static int launch_background = 0x7f070075;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int launcher_icon = 0x7f0c0001;

        private mipmap() {}
    }

    public static final class raw {
        public static int keep = 0x7f0d0002;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f0e001c;
        public static int com_crashlytics_android_build_id = 0x7f0e0024;

        private string() {}
    }

    public static final class style {
        public static int LaunchTheme = 0x7f0f00a2;
        public static int NormalTheme = 0x7f0f00a3;

        private style() {}
    }
}
