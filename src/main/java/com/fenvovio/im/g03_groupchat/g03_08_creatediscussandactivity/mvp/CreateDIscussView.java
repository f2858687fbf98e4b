/*
 * Callbacks for reporting a create result or an error message to the create page.
 */
package com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.mvp;

import com.fenvovio.im.util.basemvp.IMBaseView;

/**
 * 新建活动/新建讨论 MVPView
 *
 */
@Deprecated
public interface CreateDIscussView extends IMBaseView {

    void showCreateRes(boolean isSuccess, String msg);

    void error(String msg);

}
