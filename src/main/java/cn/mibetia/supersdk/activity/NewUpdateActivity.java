/*
 * Builds the update prompt from the init config that SdkSession holds, so SdkSession must be given
 * that config before this screen starts. Update is the left button. It starts a view intent on the
 * config's update URL and then closes. Put it off is the right button, and it exists only when the
 * update is optional. Every close finishes the screen first and then reports to FlowHelper's
 * callback, if one is set.
 */
package cn.mibetia.supersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.flow.SdkSession;
import cn.mibetia.supersdk.flow2.FlowHelper;
import cn.mibetia.supersdk.openinternal.ResponseInit;
import cn.mibetia.supersdk.ui.UpdateContainer;
import cn.mibetia.supersdk.ui.UpdateView;

/**
 * The update screen of the init config's update flag: 1 an update the player may put off, 2 a
 * forced one. Update opens the download page; FlowHelper's callback then gets 502 (init goes on)
 * or, when forced, 501 (init ends); putting it off gives 500 (init goes on).
 */
public class NewUpdateActivity extends Activity implements View.OnClickListener {
    private UpdateView updateView;
    private ResponseInit config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        config = SdkSession.getInstance().getInit(this);
        UpdateContainer container = new UpdateContainer(this);
        updateView = container.getUpdateLayout();
        updateView.getContentTv().setText(config.getUpdateContent());
        // The layout's progress bar and middle button have no job on this screen, so both are
        // hidden.
        updateView.getProgressBarLayout().setVisibility(View.GONE);
        updateView.getMiddleBtn().setVisibility(View.GONE);
        updateView.getLeftBtn().setText("立即更新");
        updateView.getLeftBtn().setOnClickListener(this);
        // When the update is forced, the put-off button is hidden and gets no listener, so Update
        // is the only way to leave.
        if (isForced()) {
            updateView.getRightBtn().setVisibility(View.GONE);
        } else {
            updateView.getRightBtn().setText("以后再说");
            updateView.getRightBtn().setOnClickListener(this);
        }
        setContentView(container);
    }

    private boolean isForced() {
        return config.getUpdateflag() == 2;
    }

    @Override
    public void onClick(View v) {
        if (v == updateView.getLeftBtn()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUpdateUrl())));
            // With flag 2 this reports 501, and with flag 1 it reports 502. The download page is
            // started before finish, so it still opens.
            close(isForced() ? 501 : 502);
        } else {
            close(500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. When the update is forced it does nothing, so the player
            // cannot skip it.
            if (!isForced()) {
                close(500);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finish comes before the callback, so whatever the callback starts shows on top of a screen
     * that is already going away.
     */
    private void close(int result) {
        finish();
        ResultCallback callback = FlowHelper.getCallback();
        if (callback != null) {
            callback.callback(result, null);
        }
    }
}
