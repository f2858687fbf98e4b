/*
 * Defines the two sides of the create-activity screen: the presenter takes requests to load a
 * template activity or publish a new one, and the view receives the loaded template or the new
 * group id and picture.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.bean.TemplateActivityDetailBean;

public interface CreateActivityContract {
    interface ICreateActivityView extends IView {
        /*获取模板活动*/
        void finishDefaultTypeActivity(TemplateActivityDetailBean beans);
        /*发布活动*/
        void finishUploadActivity(String groupId,String pic);
    }
    interface ICreateActivityPresenter{
        /*获取模板活动*/
        void getDefaultTypeActivity(String templeteId);
        /*发布活动*/
        void upload(String mPicPath, String mTitle, String stimeStamp, String etimeStamp, String mLoc, double lat, double lng, IntroduceBean bean);
    }
}
