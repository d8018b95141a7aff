/*
 * Converts dp to pixels by screen density: 16 dp at density 2 is 32 px.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.Context;

/**
 * Description:dp与像素的换算
 */
class DensityUtil {

    static float dpToPx(Context context, float dp)
    {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
