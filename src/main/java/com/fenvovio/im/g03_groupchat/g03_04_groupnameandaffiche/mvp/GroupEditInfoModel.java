/*
 * Sends a group name or notice edit to the server and reports the outcome through UploadCallBack.
 */
package com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.im.util.basemvp.IMBaseModel;

public class GroupEditInfoModel extends IMBaseModel implements GroupEditInfoContants.Model {
    /**
     * Protected, so only this package or subclasses create it, such as the presenter's creatModel.
     */
    protected GroupEditInfoModel(String journal, String groupId, String token) {
        super(journal, groupId, token);
    }

    @Override
    public void putGroupInfo(String content, String groupId, int updateType, int groupType, final UploadCallBack callBack) {
        table.put("groupId", groupId);
        table.put("updateType", updateType);
        // updateType 0 stores content as nameContent; any other value, say 1, stores it as
        // newAffiche, and updateType itself is sent as well.
        if (updateType == 0) {
            table.put("nameContent", content);
        } else {
            table.put("newAffiche", content);
        }
        table.put("groupType",groupType);
        BaseModel.apiService.updateGroupNameOrAffiche(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        // Failures pass the exception's message with false; success passes true
                        // with an empty message, which the presenter does not show.
                        callBack.next(false, e.getMessage());
                    }

                    @Override
                    public void success(String data) {
                        callBack.next(true, "");
                    }
                }));
    }
}
