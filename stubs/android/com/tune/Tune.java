/*
 * Stand-in for the Tune attribution SDK (com.tune:tune-marketing-console-sdk is not served).
 * An ad/attribution service is not rebuilt: this keeps the members App calls and sends nothing.
 */
package com.tune;

import android.content.Context;

public class Tune {
    private static Tune instance;

    private Tune() {}

    public static synchronized Tune init(Context context, String advertiserId, String conversionKey) {
        instance = new Tune();
        return instance;
    }

    /** Null until {@link #init} has run, as the SDK documents. */
    public static synchronized Tune getInstance() {
        return instance;
    }

    public void setPackageName(String packageName) {
    }

    public void measureEvent(String eventName) {
    }
}
