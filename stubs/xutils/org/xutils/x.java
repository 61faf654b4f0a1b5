// Stand-in for xUtils3 org.xutils.x (entry point: x.Ext.init, x.http(), x.image()).
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;
    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static Application app() {
        // Null before Ext.init here, while xUtils3 throws.
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
