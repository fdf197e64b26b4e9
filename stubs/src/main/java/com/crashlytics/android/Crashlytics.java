// Stand-in for com.crashlytics.android.Crashlytics: the crash-reporting kit handed to Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
}
