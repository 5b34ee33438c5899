/*
 * Shows a full-screen splash picture. The constructor loads a PNG from the app's assets, stretches
 * it over the whole view, and makes the view itself fill its parent.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mibetia.supersdk.openinternal.LogUtil;

import java.io.IOException;
import java.io.InputStream;

public class SplashView extends RelativeLayout {

	private ImageView splashImage;

	public SplashView(Context context) {
		super(context);
		initLayout(context);
	}

	private void initLayout(Context context) {

		LogUtil.i("splashView", "packname =" + context.getPackageName());

		splashImage = new ImageView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		splashImage.setLayoutParams(params);
		// FIT_XY stretches the bitmap to both dimensions independently, so the image's aspect
		// ratio is not preserved.
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		splashImage
				.setImageBitmap(loadAssetBitmap("supersdk/ewan_supersdk_splash_image.png"));
		this.addView(splashImage);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParams);
	}

	/**
	 * Opens the path relative to the assets folder and decodes it. If opening fails, the exception
	 * is printed and null is returned, leaving the ImageView empty instead of crashing.
	 */
	private Bitmap loadAssetBitmap(String asspath) {
		Bitmap asset = null;
		try {
			InputStream is;
			is = (this.getResources().getAssets()).open(asspath);
			asset = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return asset;
	}
}
