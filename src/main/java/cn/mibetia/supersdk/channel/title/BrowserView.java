/*
 * Builds a browser screen in code: a vertical layout with a 45dp title bar above a white area that
 * fills the remaining height. That area holds a thin progress strip over a WebView with JavaScript
 * and DOM storage turned on. Both constructors run initViews, and the getters hand the parts to
 * callers, who set the title, handle the button and load pages. While a page loads, the strip's
 * width follows the load progress as a share of the screen width.
 */
package cn.mibetia.supersdk.channel.title;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BrowserView extends LinearLayout {

	private Button backBtn;

	private TextView contentTv;

	private TextView progressTv;

	private WebView webView;

	private TitleBarLayout barView;

	public BrowserView(Context context) {
		super(context);
		initViews(context);
	}

	public BrowserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initViews(final Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(0xff113751);
		final int screenWidth = getScreenWidth(context);

		// 标题栏
		barView = new TitleBarLayout(context);
		RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, BitmapUtil.dpToPx(
						context, 45));
		barView.setLayoutParams(barLp);
		// INVISIBLE rather than GONE keeps the left button's space in the bar's layout.
		barView.getLeftBtn().setVisibility(View.INVISIBLE);
		// The bar's right button is what getBackBtn returns; this class attaches no click handling
		// to it.
		backBtn = barView.getRightBtn();
		contentTv = barView.getTitleTv();
		addView(barView);

		FrameLayout content = new FrameLayout(context);
		// A height of 0 with weight 1 gives this area all the height left below the title bar.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lp.weight = 1.0f;
		content.setBackgroundColor(Color.WHITE);
		content.setLayoutParams(lp);
		addView(content);
		
		
		//content内容
		LinearLayout contentLl = new LinearLayout(context);
		contentLl.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		contentLl.setLayoutParams(flp);
		content.addView(contentLl);
		
		// 进度条
		progressTv = new TextView(context);
		// Fixed at 5 pixels tall; its width starts as MATCH_PARENT but is replaced on every
		// progress callback.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
		progressTv.setLayoutParams(lp);
		progressTv.setBackgroundColor(Color.GRAY);
		contentLl.addView(progressTv);
		progressTv.setVisibility(View.GONE);
		
		//浏览器
		webView = new WebView(context);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setBackgroundColor(Color.WHITE);
		lp.leftMargin = BitmapUtil.dpToPx(context, 1);
		lp.rightMargin = BitmapUtil.dpToPx(context, 1);
		webView.setLayoutParams(lp);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				LinearLayout.LayoutParams childLp = (LayoutParams) progressTv.getLayoutParams();
				// Scales the screen width by percent loaded, e.g. 1080 px at 40% gives 432 px; if
				// the context was not an Activity the width is 0, so the strip never shows.
				childLp.width = screenWidth * newProgress / 100;
				progressTv.setLayoutParams(childLp);
				// The strip shows only mid-load and hides at 0 and at 100.
				if(newProgress > 0 && newProgress < 100){
					progressTv.setVisibility(View.VISIBLE);
				}else{
					progressTv.setVisibility(View.GONE);
				}
			}
		});
		contentLl.addView(webView);
		
		//底部
		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setBackgroundColor(Color.WHITE);
		flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomLayout.setLayoutParams(flp);
		// Added after contentLl, so the FrameLayout stacks it on top at its top-left.
		content.addView(bottomLayout);
	}

	/**
	 * Falls back to 0 when the context is not an Activity or has no WindowManager; otherwise it
	 * gives the default display's width in pixels.
	 */
	private int getScreenWidth(Context context) {
		int screenWidth = 0;
		DisplayMetrics outMetrix = new DisplayMetrics();
		if (context instanceof Activity) {
			WindowManager wm = ((Activity) context).getWindowManager();
			if (wm != null) {
				wm.getDefaultDisplay().getMetrics(outMetrix);
				screenWidth = outMetrix.widthPixels;
			}
		}

		return screenWidth;
	}

	public Button getBackBtn() {
		return backBtn;
	}

	public TitleBarLayout getBarView() {
		return barView;
	}

	public TextView getContentTv() {
		return contentTv;
	}

	public TextView getProgressTv() {
		return progressTv;
	}

	public WebView getWebView() {
		return webView;
	}

}
