/*
 * Holds only public static final String route paths, each a slash-separated string of
 * directory-style segments. Because each is initialised with a literal, Java treats it as a
 * compile-time constant and copies the text into every class that uses it, so a changed value
 * takes effect only after those classes are recompiled.
 */
package com.fenvovio.baselibrary;

/**
 * @Description: activity路由地址
 * /一级目录/二级目录/三级目录
 */
public class ARouterPath {



    /*E用户模块*/
    /*启动页*/
    public static final String SplashAty = "/main/SplashActivity";
    /*欢迎页*/
    public static final String WelcomeAty = "/main/WelcomeActivity";
    /*登录页*/
    public static final String LoginAty = "/e01/01/ui/LoginNewActivity";
    /*登录验证页*/
    public static final String CheckedAct = "/e01/02/ui/LoginCheckedActivity";
    /*注册页*/
    public static final String RegisterAty = "/e01/02/RegisterActivity";
    /*绑定手机号页*/
    public static final String BindPhoneAty = "/e01/ui/BindPhoneActivity";
    /*忘记密码页*/
    public static final String ForgetPasswordAty = "/e03/01/ForgetPasswordActivity";
    /*忘记密码页*/
    public static final String ForgetPasswordNextAty = "/e03/02/ForgetPasswordNextActivity";
    /*物业认证*/
    public static final String PROPERTY_EVALUATION = "/b01/10/propertyEvaluation";


    public static final String myOrderAty = "/d02/01/my_order_activity";//我的订单
    /**
     * Shares the "/d04/01/" prefix with STORE_SHOW_INDEX; only the last segment tells the two
     * routes apart.
     */
    public static final String STORE_GOODS_DETAIL = "/d04/01/GoodsDetailFragment";//我的店铺商品详情
    public static final String STORE_SHOW_INDEX = "/d04/01/storeShowIndex";//我的店铺
    public static final String STORE_SPECIAL_GOODS_DETAIL = "/d04/05/specialGoodsDetail";//特殊商品详情


    // b11 查看实体门禁图片
    public static final String ADD_FACE = "/b11/02/ui/AddFace";//录入面部数据
    /**
     * Paths in one group, like b11 here, share their first segment and differ in the second.
     */
    public static final String FACE_DOOR = "/b11/01/ui/FaceDoor";//智能门禁列表
    /*我要评价*/
    public static final String evaluationManagementrAty = "/d08/01/EvaluationManagementActivity";

    // g 系统相关
    public static final String COMPLAINT_INSTRUCTION_WEB = "/g08/01/ComplaintInstructionActivity";
    public static final String BANNER_WEB = "/g16/01/ui/bannerWeb";//系统相关web界面

    // e
    /*选择城市*/
    public static final String choiceCityAty = "/e04/01/ChoiceCityActivity";

    public static final String CONNECT_HOME = "/a15/01/ui/ConnectHomeActivity"; //联系单位
    //兼职列表
    public static final String PART_TIME_JOB_HOME = "/a03/15/NHPJActivity";

    //村民相关
    public static final String VILLAGER_HOME = "/a17/01/ui/VillagerHomeActivity";//村民活动
    /**
     * Distinct from PARTY_DETAILS although both carry the label 活动详情; choose the constant by its
     * path, not its label.
     */
    public static final String VILLAGER_PARTY_DETAILS = "/a17/03/PartyDetailActivity";//活动详情

    public static final String VIP_CARD_DETAILS = "/d01/05/vipCardDetail";//vip卡详情

    public static final String NEIGHBOR_SPELL = "/a01/08/ui/SpellActivity"; //邻里拼
    public static final String PARTY_DETAILS = "/a02/04/activityDetail"; //活动详情
    /**
     * Segment counts vary, four here against three in PARTY_DETAILS, so a path cannot be split
     * into a fixed number of parts.
     */
    public static final String SHARE_GOODS_DETAIL = "/c01/14/ui/goodsDetail";   // 资源共享商品详情
}
