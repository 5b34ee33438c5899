/*
 * Shows a full-screen in-app browser for a payment page, driven by intent extras that give the
 * URL, the form data, the HTTP method, an order number and a callback URL. onCreate makes sure
 * layout resource ids are loaded, builds the BrowserView in initViews and then wires its back
 * button. The page loads by GET, with the form data appended as a query, or by POST. Navigating to
 * a URL that matches the callback reports completion to the pay listener held by SuperThirdSdk.
 * The back button or back key reports a cancel failure. On every path the activity is finished and
 * exit() is called.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.channel.title.BrowserView;
import cn.mibetia.supersdk.channel.title.ResourceIds;
import cn.mibetia.supersdk.open.SuperPayListener;

import java.io.UnsupportedEncodingException;

public class AliPayActivity extends Activity {

    

    private BrowserView payView;
    
    private WebView webView;
    
    private Button backButton;


    public static final String url_key = "url";
    public static final String param_key = "param";
    public static final String method_key = "method";
    public static final String orderno_key = "orderno";
    public static final String callback_key = "callback";
    
    /**
     * URL that marks the end of the payment flow, read from the intent in initViews; it must be
     * non-null before any navigation, since shouldOverrideUrlLoading calls methods on it.
     */
    String callback;
    
    static final String TAG = AliPayActivity.class.getSimpleName();
    
    private String orderNo;
    
    public void doPayResult(String pay){
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resource ids are loaded only the first time, while the layout id is still zero; if it is
        // still not positive after loading, the activity is finished.
        if(ResourceIds.Layout.loginLayout == 0){
            ResourceIds.loadIds(this);
        }
        if (ResourceIds.Layout.loginLayout <= 0) {
            finish();
            exit();
        }
        initViews();
        setContentView(payView);
        bindBackButton();
    }
    
    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener registered, the cancel is silent but the activity still closes.
                SuperThirdSdk controlCenter = SuperThirdSdk.getInstance();
                if(controlCenter.getPayListener()!=null){
                    SuperPayListener payListener = SuperThirdSdk.getInstance().getPayListener();
                    payListener.onFail("取消支付");
                }
                AliPayActivity.this.finish();
                exit();
            }
        });
    }

    private void initViews() {
        payView = new BrowserView(this);
        payView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView title = payView.getContentTv();
        title.setText("支付宝");
        backButton = payView.getBackBtn();
        webView = payView.getWebView();
        String url = getIntent().getStringExtra(url_key);
        String formData = getIntent().getStringExtra(param_key);
        callback = getIntent().getStringExtra(callback_key);
        orderNo = getIntent().getStringExtra(orderno_key);
        String method = getIntent().getStringExtra(method_key);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            
            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler, SslError error) {
                Log.i(TAG, "error="+error.toString());
                // Pages with certificate errors are not loaded; the error is only logged.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching the callback URL means the payment flow has finished
                if (url.startsWith(callback)||callback.contains(url)) {
                    // The listener call and finish() are posted to the UI thread because this
                    // callback may not run on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SuperThirdSdk controlCenter = SuperThirdSdk.getInstance();
                            if(controlCenter.getPayListener()!=null){
                                SuperPayListener payListener = SuperThirdSdk.getInstance().getPayListener();
                                payListener.onComplete();
                            }
                            AliPayActivity.this.finish();
                            exit();
                        }
                    });

                    // The default result lets the WebView handle the callback URL itself while the
                    // activity closes.
                    return super.shouldOverrideUrlLoading(view, url);
                }else{
                    // Every other URL is loaded in this same WebView; returning true marks the
                    // navigation as handled.
                    view.loadUrl(url);
                    return true;
                }
            }

        });
        // The method is compared without regard to case, and any value other than "get" is sent as
        // POST; a missing method extra would fail here.
        method = method.toLowerCase();
        if (method.equals("get")) {

            String n_url = url + "?" + formData;
            webView.loadUrl(n_url);
        } else {
            try {
                // The form data is already an encoded query string (k=v&k2=v2): it is the body as is.
                webView.postUrl(url, formData.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    final void exit() {
    }

    @Override
    protected void onDestroy() {
        // exit() also runs here, so a path that already called it runs it again when the activity
        // is destroyed.
        super.onDestroy();
        exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does what the back button does, and returning true keeps default back
        // handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SuperThirdSdk controlCenter = SuperThirdSdk.getInstance();
            if(controlCenter.getPayListener()!=null){
                SuperPayListener payListener = SuperThirdSdk.getInstance().getPayListener();
                payListener.onFail("取消支付");
            }
            this.finish();
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
