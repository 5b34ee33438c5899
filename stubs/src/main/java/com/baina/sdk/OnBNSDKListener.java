/* Stand-in for the BaiNa SDK's listener (order finish type 100 paid, 199 error). */
package com.baina.sdk;

import com.baina.sdk.entity.BNSDKOrderResult;

public interface OnBNSDKListener {
    void OnLoginCancel();

    void OnLoginFinish(int ret, String userName, String sign);

    void OnOrderApply(String msg);

    void OnOrderCancel(String msg);

    void OnOrderFinish(int type, BNSDKOrderResult orderResult);
}
