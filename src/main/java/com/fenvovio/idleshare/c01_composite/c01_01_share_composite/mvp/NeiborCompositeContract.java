/*
 * Holds the two interfaces of one screen. The presenter side takes the request inputs, either an
 * estate id or a use type with a page number. The view side receives each of the three requests'
 * results, or an int code and message on failure.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBeanList;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.SharePoolBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareRankBean;

import java.util.List;

@Deprecated
public class NeiborCompositeContract {

    /**
     * The implementation turns each argument into an entry of a request parameter map.
     */
    public interface ShareCompositePresenter {
        /**
         * 获取社区物品类型接口
         * @param estateId 小区编号
         */
        void getPlatPool(String estateId);

        /**
         * 活跃排行接口
         * @param estateId 小区编号
         */
        void newGetShareExample(String estateId);

        /**
         *  分页列表接口
         * @param useType 使用类型
         * @param page 当前页
         */
        void newGetNeighbourShare(int useType, int page);
    }


    /**
     * Each request has exactly one success method and one error method here.
     */
    public interface ShareCompositeView extends IView {

        void getPlatPool(List<SharePoolBean> list);

        void getPlatPoolError(int code, String message);

        //活跃排行返回
        void newGetShareExample(ShareRankBean shareRankBean);

        void newGetShareExampleError(int code,String message);

        //分页列表返回
        void newGetNeighbourShare(ShareBeanList shareBeanList);

        void newGetNeighbourShareError(int code,String message);

    }
}
