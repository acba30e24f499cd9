// Stand-in for the Lua runtime: the activity that hosts the app.
package com.ansca.corona;

import android.app.Activity;

public class CoronaEnvironment {

    private static Activity coronaActivity;

    public static Activity getCoronaActivity() {
        return coronaActivity;
    }

    public static void setCoronaActivity(Activity activity) {
        coronaActivity = activity;
    }
}
