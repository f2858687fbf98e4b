/*
 * Mediates between HomeFragment and HomeFragmentModel. Each request method packs its arguments
 * into a parameter map and passes it to the model, and the matching listener method later forwards
 * the result to the view. Every listener returns early when getIView() is null, so results that
 * arrive after the view is gone are dropped. Only the timeline and background requests show a
 * progress indicator, and only their listeners hide it.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.TimeMachineBean;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.UserInfoBean;
import com.fenvovio.mine.e06_main.e06_01_main_home.ui.HomeFragment;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class HomeFragmentPresenter extends BasePresenter<HomeFragment> implements HomeFragmentContract.HomeFragmentPresenter, HomeFragmentModel.HomeFragmentModelListener {

    /**
     * Created in the constructor with this presenter as its listener, which ties each model
     * callback back to the listener methods below.
     */
    private HomeFragmentModel homeFragmentModel;

    public HomeFragmentPresenter() {
        if (homeFragmentModel == null) {
            homeFragmentModel = new HomeFragmentModel(this);
        }
    }

    /**
     * 获取时间胶囊
     *
     * @param page
     * @param screenType
     */
    @Override
    public void getTMList(int page, int screenType) {
        // 展示
        getIView().showProgress();

        // Map
        Map<String, Object> bizContent = new WeakHashMap<>();
        bizContent.put("page", page);
        // otherUserId is read from SpUtils under the userId key, with "" as the default argument.
        // getUserInfo sends the same value, so both requests name the same user.
        bizContent.put("otherUserId", SpUtils.get("userId", ""));
        // page and screenType pass through unchanged, with no range check.
        bizContent.put("screenType", screenType);
        // 请求网络
        homeFragmentModel.getTMListModel(bizContent);
    }

    /**
     * 获取时间胶囊成功
     *
     * @param PRO
     * @param timeMachineBean
     * @param e
     */
    @Override
    public void TMListListener(int PRO, TimeMachineBean timeMachineBean, ApiException e) {
        // 如果当前页面不存在，则不处理，放置报错信息
        if (getIView() == null) return;
        // 成功
        getIView().hideProgress();
        // Progress is hidden before the branch, so the indicator closes on both outcomes; on
        // failure the exception's message goes to showError.
        if (PRO == 1) {
            getIView().backTMList(timeMachineBean);
            // 失败
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 删除动态
     *
     * @param indexId
     */
    @Override
    public void delTopic(String indexId) {
        Map<String, Object> bizContent = new WeakHashMap<>();
        // No progress indicator is shown for deletes, and the listener does not hide one.
        bizContent.put("indexId", indexId);
        homeFragmentModel.delTopicModel(bizContent);
    }

    /**
     * 删除动态请求接口
     *
     * @param PRO
     * @param Obj
     * @param e
     */
    @Override
    public void delTopicListener(int PRO, Object Obj, ApiException e) {
        // 如果当前页面不存在，则不处理，放置报错信息
        if (getIView() == null) return;
        // 成功
        if (PRO == 1) {
            // Only signals completion; the view is not told which entry was removed.
            getIView().backDelTopic();
            // 异常
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        Map<String, Object> bizContent = new WeakHashMap<>();
        bizContent.put("otherUserId", SpUtils.get("userId", ""));
        homeFragmentModel.getUserInfoModel(bizContent);
    }

    /**
     * 更换背景墙
     */
    @Override
    public void updateUserBackground(List<JSONObject> picUriList) {
        // Shows progress before sending; updateUserBackgroundListener hides it once the request
        // finishes, whether it succeeded or failed.
        getIView().showProgress();

        Map<String, Object> bizContent = new WeakHashMap<>();
        bizContent.put("picUriList", picUriList);
        homeFragmentModel.updateUserBackground(bizContent);
    }

    /**
     * 更换背景墙成功
     *
     * @param PRO
     * @param Obj
     * @param e
     */
    @Override
    public void updateUserBackgroundListener(int PRO, Object Obj, ApiException e) {
        // 如果当前页面不存在，则不处理，放置报错信息
        if (getIView() == null) return;

        // 关闭动画
        getIView().hideProgress();

        // 成功
        if (PRO == 1) {
            getIView().backUserBackground();
            // 失败
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 获取用户信息成功
     *
     * @param PRO
     * @param userInfoBean
     * @param ex
     */
    @Override
    public void userInfoListener(int PRO, UserInfoBean userInfoBean, ApiException ex) {
        // 如果当前页面不存在，则不处理，放置报错信息
        if (getIView() == null) return;

        // 成功
        if (PRO == 1) {
            getIView().backUserInfo(userInfoBean);
            // 失败
        } else {
            getIView().showError(ex.getMessage());
        }
    }
}
