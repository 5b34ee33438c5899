/*
 * Builds a vertical layout with a fixed-height title bar on top and a content area below, where a
 * WebView fills the space under a thin progress strip. The strip's width tracks the page load
 * percentage as a share of the screen width, which is measured once at construction, and the strip
 * is shown only while loading is strictly between 0 and 100. The getters expose the bar's parts,
 * the strip and the WebView so callers can load pages and react to the back button.
 */
package cn.mibetia.supersdk.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.util.DensityUtil;
import cn.mibetia.supersdk.util.MessageDialogView;

/**
 * 网页加载视图控件
 */
public class WebPageView extends LinearLayout {

    /**
     * 顶部标题部分
     */
    private TitleBar barView;

    /**
     * 返回按钮
     */
    private Button backBtn;

    /**
     * 标题文本内容
     */
    private TextView contentTv;

    /**
     * 网页加载时的进度条及颜色渲染显示及内容控件
     */
    private TextView progressTv;

    /**
     * Web内容加载显示
     */
    private WebView webView;

    public WebPageView(Context context) {
        super(context);
        initView(context);
    }

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(MessageDialogView.Colors.bg);
        // Captured once for the progress callback; when the context is not an Activity this is 0,
        // so the strip never gets any width.
        final int screenWidth = getScreenWidth(context);

        // 顶部标题部分
        barView = new TitleBar(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 45f));
        barView.setLayoutParams(rlp);
        // INVISIBLE rather than GONE, so the left button still takes up its space in the bar's
        // layout.
        barView.getLeftBtn().setVisibility(View.INVISIBLE);
        // The bar's right button is what getBackBtn hands to callers.
        backBtn = barView.getRightBtn();
        contentTv = barView.getTitleTv();
        this.addView(barView);

        // 内容部分
        FrameLayout contentFl = new FrameLayout(context);
        // A height of 0 with weight 1 makes the frame take all the vertical space left below the
        // bar.
        LayoutParams frameLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        frameLp.weight = 1;
        contentFl.setBackgroundColor(0xffffffff);
        contentFl.setLayoutParams(frameLp);
        this.addView(contentFl);

        LinearLayout contentLl = new LinearLayout(context);
        contentLl.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentLl.setLayoutParams(contentLp);
        contentFl.addView(contentLl);

        // 网页加载时渲染的颜色进度条显示
        progressTv = new TextView(context);
        // The height is 5 raw pixels, not converted from dip, so it looks thinner on dense
        // screens.
        LayoutParams progressLp = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        progressTv.setLayoutParams(progressLp);
        progressTv.setBackgroundColor(0xff888888);
        contentLl.addView(progressTv);
        // Stays hidden until the WebChromeClient reports a progress value between 0 and 100.
        progressTv.setVisibility(View.GONE);

        // 网页显示
        webView = new WebView(context);
        LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setBackgroundColor(0xffffffff);
        linearLp.leftMargin = DensityUtil.dip2px(context, 1);
        linearLp.rightMargin = DensityUtil.dip2px(context, 1);
        webView.setLayoutParams(linearLp);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // 启用内置缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        // 可用JS
        webView.getSettings().setJavaScriptEnabled(true);
        // 可使用localStorage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The cast holds because the strip was given LinearLayout.LayoutParams above and
                // sits inside contentLl.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressTv.getLayoutParams();
                // Multiplying before dividing avoids integer truncation; for example, a width of
                // 1080 at progress 40 gives 1080*40/100 = 432 px.
                lp.width = screenWidth * newProgress / 100;
                progressTv.setLayoutParams(lp);
                // At 0 or 100 the strip is hidden, so it disappears once the page finishes
                // loading.
                if (newProgress > 0 && newProgress < 100) {
                    progressTv.setVisibility(View.VISIBLE);
                } else {
                    progressTv.setVisibility(View.GONE);
                }
            }
        });
        contentLl.addView(webView);

        // 底部区域
        LinearLayout borderLl = new LinearLayout(context);
        borderLl.setBackgroundColor(0xffffffff);
        FrameLayout.LayoutParams borderLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        borderLl.setLayoutParams(borderLp);
        // Added after contentLl, so the frame draws it above the web content.
        contentFl.addView(borderLl);
    }

    /**
     * 获取屏幕宽度
     * 
     * @return 屏幕宽度（像素），无法获取时返回0
     */
    private int getScreenWidth(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        // Only an Activity supplies a WindowManager here; any other context falls through to 0.
        if (context instanceof Activity) {
            WindowManager wm = ((Activity) context).getWindowManager();
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                display.getMetrics(metric);
                return metric.widthPixels; // 屏幕宽度（像素）
            }
        }
        return 0;
    }

    /**
     * Returns the instance created in initView, so changes made through it affect the shown view.
     */
    public Button getBackBtn() {
        return backBtn;
    }

    public TitleBar getBarView() {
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
