package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.ChatRoomNewBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;

import java.util.List;

/**
 * The MVP contract for the home fragment. Every request goes Presenter → Model → Call.next → View
 * callback, and each request has one success and one error method on the View.
 */
public interface NewHomeFragmentContract {

    /**
     * For news, likes and comments, the success and error callbacks share a name and differ only
     * by parameters. Pick the overload carefully when implementing them.
     */
    interface NewHomeFragmentView extends IView {

        /**
         * 获取轮播图返回
         *
         * @param bannerList 轮播图列表
         */
        void getCarouselImage(List<BannerBean> bannerList);

        /**
         * 获取轮播图失败
         *
         * @param code    编号
         * @param message 信息
         */
        void getCarouselImageError(int code, String message);

        /**
         * 获取邻域快讯列表 成功
         * @param bean 列表数据
         * @param isRefresh 是否下拉刷新
         */
        void getNeighborNews(NewsBean bean, boolean isRefresh);

        /**
         * 获取邻域快讯列表失败
         * @param code 编号
         * @param message 信息
         */
        void getNeighborNews(int code, String message);

        /**
         *  点赞点踩接口
         * @param code 编号
         * @param message 信息
         */
        void putRemarksUseful(int code, String message);

        /**
         * 点赞点踩接口
         * @param response 接口返回内容
         */
        void putRemarksUseful(String response);

        /**
         * 提交评论
         */
        void submitComment();

        /**
         * 提交评论
         */
        void submitComment(int code, String message);

        /**
         * 获取邻域首页聊天室列表成功
         * @param data 数据
         */
        void getIndexChatRoom(ChatRoomNewBean data);

        /**
         * 获取邻域首页聊天室列表错误
         * @param code 编号
         * @param message 消息
         */
        void getIndexChatRoomError(int code, String message);

        /**
         * 获取版本成功
         * @param data 版本
         */
        void getAppVersion(VersionBean data);

        /**
         * 获取版本错误
         * @param code 编号
         * @param message 消息
         */
        void getAppVersionError(int code, String message);

        /**
         * 确认下车接口，成功
         */
        void confirmOffMoney();
        /**
         * 确认下车接口，失败
         */
        void confirmOffMoneyError(int code, String  message);

        /**
         * 更改聊天室状态，成功
         */
        void changeInterestGroup();
        /**
         * 更改聊天室状态，失败
         */
        void changeInterestGroupError(int code, String  message);
    }

    /**
     * Every Call.next reports success as a flag and passes code 0 and an empty message. On
     * failure, any payload argument is null, or empty for the like/dislike response.
     */
    interface NewHomeFragmentModle {
        /**
         * 请求轮播图
         *
         * @param carouselType 类型              轮播图（0：首页;1：发现页）
         * @param call     回调
         */
        void getCarouselImage(int carouselType, CarouselImageCall call);

        /**
         * On failure bean is null. On success it holds whatever the parser returns for the
         * response.
         */
        interface CarouselImageCall {
            void next(boolean isSuccess, String message, int code, List<BannerBean> bean);
        }

        /**
         * 获取邻域快讯列表
         * @param screenType 0: 不筛选，全量    1: 筛选，热点
         * @param page 页数
         * @param call 回调
         */
        void getNeighborNews(int screenType,int page,NeighborNewsCall call);
        interface NeighborNewsCall {
            void next(boolean isSuccess, String message, int code, NewsBean bean);
        }

        /**
         * 点赞点踩接口
         * @param noteId 动态id
         * @param noteType 动态类别 0：点赞 1：点踩
         */
        void putRemarksUseful(String noteId,int noteType, RemarksUsefulCall call);
        interface RemarksUsefulCall {
            void next(boolean isSuccess, String message, int code, String response);
        }

        /**
         * 提交评论
         * @param noteId 当前动态 id
         * @param noteType 针对的类型 0 动态
         * @param content 评论的内容
         */
        void submitComment(String noteId,int noteType, String content, SubmitCommentCall call);
        interface SubmitCommentCall {
            void next(boolean isSuccess, String message, int code);
        }

        /**
         * 回复达人
         * @param noteId 当前留言 id
         * @param noteType 针对的类型 1 留言
         * @param content 回复的内容
         * @param receiverUserId 回复的消息接受人用户的id
         */
        void repalyComment(String noteId,int noteType, String content, String receiverUserId, RepalyCommentCall call);
        interface RepalyCommentCall {
            void next(boolean isSuccess, String message, int code);
        }

        /**
         * 获取首页邻域聊天室列表
         */
        void getIndexChatRoom(IndexChatRoomCall call);
        interface IndexChatRoomCall {
            void next(boolean isSuccess, String message, int code, ChatRoomNewBean bean);
        }

        /**
         * 获取最新版本， 强制更新
         * @param os 设备编号 Android后台定义是 0  IOS后台定义是1
         * @param version 当前应用版本信息
         */
        void getAppVersion(int os, String version, AppVersionCall call);
        interface AppVersionCall {
            void next(boolean isSuccess, String message, int code, VersionBean bean);
        }

        /**
         * 确认下车
         * @param orderId 订单id
         * @param deposit 押金
         */
        void confirmOffMoney(String orderId, String deposit,ConfirmOffMoneyCall call);
        interface ConfirmOffMoneyCall {
            void next(boolean isSuccess, String message, int code);
        }

        /**
         * 更改聊天室状态
         * @param groupId 邻域圈子Id
         * @param executeType	1：加入圈子        2：关闭提醒(退出)
         * @param groupType	圈子类型	0,普通群  1  -租赁群
         *
         */
        void changeInterestGroup(String groupId , int executeType , int groupType,ChangeInterestGroupCall call);
        interface ChangeInterestGroupCall {
            void next(boolean isSuccess, String message, int code);
        }
    }


    interface NewHomeFragmentPresenter {
        /**
         * 请求轮播图
         *
         * @param carouselType 类型              轮播图（0：首页;1：发现页）
         */
        void getCarouselImage(int carouselType);

        /**
         * 获取邻域快讯列表
         * @param screenType 0: 不筛选，全量    1: 筛选，热点
         * @param page 页数
         */
        void getNeighborNews(int screenType,int page);

        /**
         * 点赞点踩接口
         * @param noteId 动态id
         * @param noteType 动态类别 0：点赞 1：点踩
         */
        void putRemarksUseful(String noteId,int noteType);

        /**
         * 提交评论
         * @param noteId 当前动态 id
         * @param noteType 针对的类型 0 动态
         * @param content 评论的内容
         */
        void submitComment(String noteId,int noteType, String content);

        /**
         * 回复达人
         * @param noteId 当前留言 id
         * @param noteType 针对的类型 1 留言
         * @param content 回复的内容
         * @param receiverUserId 回复的消息接受人用户的id
         */
        void repalyComment(String noteId,int noteType, String content, String receiverUserId);

        /**
         * 获取首页邻域聊天室列表
         */
        void getIndexChatRoom();

        /**
         * 获取最新版本， 强制更新
         * @param os 设备编号 Android 后台定义是 0  IOS 后台定义是1
         * @param version 当前应用版本信息
         */
        void getAppVersion(int os, String version);

        /**
         * 确认下车
         * @param orderId 订单id
         * @param deposit 押金
         */
        void confirmOffMoney(String orderId, String deposit);

        /**
         * 更改聊天室状态
         * @param groupId 邻域圈子Id
         * @param executeType	1：加入圈子        2：关闭提醒
         * @param groupType	圈子类型	0,普通群  1  -租赁群
         */
        void changeInterestGroup(String groupId ,int executeType , int groupType);
    }
}
