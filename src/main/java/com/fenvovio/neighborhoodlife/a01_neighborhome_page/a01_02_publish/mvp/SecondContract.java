/*
 * Declares three request and result pairs: two option lookups that return lists of
 * PublicGoodsTypeBean, and one submission of a key-value map. Each view success method has a
 * matching error method that takes a code and a message.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean.PublicGoodsTypeBean;

import java.util.List;
import java.util.Map;

public class SecondContract {

    public interface SecondView extends IView {
        void getDegreeOption(List<PublicGoodsTypeBean> list);
        void getDegreeOptionError(int code,String msg);
        void getYearOption(List<PublicGoodsTypeBean> list);
        void getYearOptionError(int code,String msg);
        void releaseUnused();
        void releaseUnusedError(int code,String msg);
    }

    public interface SecondPresenter{
        void getDegreeOption();
        void getYearOption();
        void releaseUnused(Map<String,Object> map);
    }
}
