package cn.mibetia.supersdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Scales sizes given in pixels of a base image (the design) to this device. init takes the ratios
 * of the base drawable's size here to its design size; each view calls it before it scales.
 */
public class DimenConfig {
	private static DimenConfig instance;
	private float widthRatio = 1f;
	private float heightRatio = 1f;

	public static DimenConfig getInstance() {
		if (instance == null) {
			instance = new DimenConfig();
		}
		return instance;
	}

	public void init(Context context, int baseDrawableId, int baseWidth, int baseHeight) {
		Drawable base = context.getResources().getDrawable(baseDrawableId);
		widthRatio = (float) base.getIntrinsicWidth() / baseWidth;
		heightRatio = (float) base.getIntrinsicHeight() / baseHeight;
	}

	public int scale(int size) {
		return Math.round(size * heightRatio);
	}

	public int scaleWidth(int size) {
		return Math.round(size * widthRatio);
	}
}
