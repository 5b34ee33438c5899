/*
 * Shows the init config's notice under the title "公告" in WebPageView's web view, reading the
 * config from SdkSession when the screen is created. The back button and the device Back key both
 * go through close, which finishes the screen and then calls FlowHelper's callback, if one is set.
 */
package cn.mibetia.supersdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.flow.SdkSession;
import cn.mibetia.supersdk.flow2.FlowHelper;
import cn.mibetia.supersdk.ui.WebPageView;

/**
 * The notice screen: the init config's notice, a web page when it is a URL, else its text.
 * Closing it reports 500 to FlowHelper's callback (after init: the flow goes on).
 */
public class NoticeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebPageView pageView = new WebPageView(this);
        pageView.getContentTv().setText("公告");
        String notice = SdkSession.getInstance().getInit(this).getNoticeContent();
        if (notice.startsWith("http://") || notice.startsWith("https://")) {
            pageView.getWebView().loadUrl(notice);
        } else {
            pageView.getWebView().loadDataWithBaseURL(null, notice, "text/html", "UTF-8", null);
        }
        pageView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        setContentView(pageView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            // Returning true stops Activity's own Back handling, so finishing and reporting happen
            // only through close.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        finish();
        ResultCallback callback = FlowHelper.getCallback();
        if (callback != null) {
            callback.callback(500, null);
        }
    }
}
