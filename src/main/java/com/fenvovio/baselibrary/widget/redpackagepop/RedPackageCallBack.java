/*
 * Lets the red packet model report results to the pop-up: info that loaded or failed for single
 * and group packets, a failed open for each kind, and a successful open through openNext.
 */
package com.fenvovio.baselibrary.widget.redpackagepop;

import com.fenvovio.baselibrary.net.exception.ApiException;

public interface RedPackageCallBack {
    public void finishSingleInfoError(ApiException beanAppResponse);

    public void singleInfoNext(RedPackageBean.SingleInfoBean bean);

    public void finishGroupInfoError(ApiException beanAppResponse);

    public void groupInfoNext(RedPackageBean.GroupInfoBean bean);

    public void finishSingleError(ApiException beanAppResponse);

    public void finishGroupError(ApiException beanAppResponse);

    public void openNext();
}
