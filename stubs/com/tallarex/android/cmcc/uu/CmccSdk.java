/*
 * Stand-in for the carrier's CmccSdk, which can't be had here:
 * init() lets the app start and talks to no carrier service.
 */
package com.tallarex.android.cmcc.uu;

import android.content.Context;

public class CmccSdk {
    private static final CmccSdk instance = new CmccSdk();

    public static CmccSdk getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
