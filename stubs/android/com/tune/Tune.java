/*
 * Stand-in for the Tune attribution SDK (com.tune:tune-marketing-console-sdk is not served).
 * An ad/attribution service is not rebuilt: this keeps the members App calls, sends nothing,
 * and only remembers what it was given.
 */
package com.tune;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Tune {
    private static Tune instance;

    private final String advertiserId;
    private final String conversionKey;
    private String packageName;
    private final List<String> measuredEvents = new ArrayList<>();

    private Tune(String advertiserId, String conversionKey) {
        this.advertiserId = advertiserId;
        this.conversionKey = conversionKey;
    }

    public static synchronized Tune init(Context context, String advertiserId, String conversionKey) {
        instance = new Tune(advertiserId, conversionKey);
        instance.packageName = context.getPackageName();
        return instance;
    }

    /** Null until {@link #init} has run, as the SDK documents. */
    public static synchronized Tune getInstance() {
        return instance;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void measureEvent(String eventName) {
        measuredEvents.add(eventName);
    }
}
