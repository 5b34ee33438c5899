package cn.mibetia.supersdk.util;

import android.content.Context;

public class DensityUtil {
	/**
	 * Converts dp to pixels with the screen density, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
