/*
 * Passes the caller's map to apiService.releasePutOrder and tells its listener the outcome. On
 * success it passes code 0 and a null exception; on failure it passes the exception with its own
 * code. The success string is ignored.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class SpellModel extends BaseModel {

    private SpellModelListener spellModelListener;
    public SpellModel(SpellModelListener spellModelListener) {
        this.spellModelListener = spellModelListener;
    }

    public void releasePutOrder(Map<String,Object> map) {
        apiService.releasePutOrder(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The exception is passed along so the presenter can read its message as
                        // well as its code.
                        spellModelListener.releasePutOrderCallBack(e.getCode(),e);
                    }

                    @Override
                    public void success(String string) {
                        spellModelListener.releasePutOrderCallBack(0,null);
                    }
                }));

    }

    interface SpellModelListener {
        void releasePutOrderCallBack(int code, ApiException e);
    }
}
