/*
 * Keeps one Intent in a static field between calls; each storeIntent replaces it, and
 * getStoredIntent returns null before the first.
 */
package plugin.sponsorpay.helpers;

import android.content.Intent;

public class BrandEngageHelper {

    private static Intent storedIntent;

    public static void storeIntent(Intent intent) {
        storedIntent = intent;
    }

    public static Intent getStoredIntent() {
        return storedIntent;
    }
}
