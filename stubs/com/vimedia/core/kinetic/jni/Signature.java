// Stand-in for the vendor's native signature library: reads the running app's
// first signing certificate and returns it as hex.
package com.vimedia.core.kinetic.jni;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

public class Signature {
    public static String nativeSignature() {
        Application app = ActivityThread.currentApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
