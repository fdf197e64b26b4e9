// Stand-in for Fabric's io.fabric.sdk.android.Fabric: no reporting service is reached, so starting
// the kits does nothing and start-up goes on.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
