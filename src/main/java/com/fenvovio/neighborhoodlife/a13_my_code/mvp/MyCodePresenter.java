/*
 * Drives the request between the view and the model. It shows the view's progress indicator and
 * asks the model for the code. When the model calls back, it hides the progress and routes the
 * result by error code. Both entry points return early when getIView() is null, so nothing touches
 * a view that is not attached.
 */
package com.fenvovio.neighborhoodlife.a13_my_code.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a13_my_code.bean.MyCodeBean;
import com.fenvovio.neighborhoodlife.a13_my_code.ui.MyCodeActivity;

import java.util.HashMap;

public class MyCodePresenter extends BasePresenter<MyCodeActivity> implements MyCodeContract.MyCodePresenter,
        MyCodeModel.MyCodeModelListener{

    private MyCodeModel myCodeModel;

    /**
     * The presenter registers itself as the model's listener, so results come back through
     * createMyQRcodeCallBack.
     */
    public MyCodePresenter(){
        if(myCodeModel == null){
            myCodeModel = new MyCodeModel(this);
        }
    }

    @Override
    public void createMyQRcode() {
        if(getIView() == null){
            return;
        }
        // 显示loading加载进度
        getIView().showProgress();

        HashMap<String,Object> params = new HashMap<>();
        // 请求我的二维码
        myCodeModel.createMyQRcode(params);
    }

    @Override
    public void createMyQRcodeCallBack(int errCode, MyCodeBean myCodeBean, ApiException exception) {
        if(getIView() == null){
            return;
        }
        // 隐藏加载进度
        getIView().hideProgress();
        // Code 0 is the model's success signal; any other code arrives with the exception, whose
        // message becomes the error tip.
        if(errCode == 0){
            getIView().createMyQRcode(myCodeBean);
        }else{
            getIView().createMyQRcodeError(errCode,exception.getMessage());
        }
    }

}
