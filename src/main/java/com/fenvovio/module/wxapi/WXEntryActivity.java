/*
 * Empty subclass that inherits all behavior from the Umeng WeChat callback activity.
 */
package com.fenvovio.module.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
