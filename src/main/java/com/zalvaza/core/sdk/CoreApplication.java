/*
 * Keeps the running Application in a static field, set once onCreate runs.
 */
package com.zalvaza.core.sdk;

import android.app.Application;

public class CoreApplication extends Application {
    public static CoreApplication coreApplication;

    @Override
    public void onCreate(){
        super.onCreate();
        coreApplication = this;
    }
}
