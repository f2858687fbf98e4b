/*
 * Central store of app-wide settings held in public static fields. BASE_URL, SERVER_RESOURCE_URL
 * and SERVER_WEB_URL_CREATE call System.getProperty during class initialisation, so they are not
 * compile-time constants and a property set after AppConfig is first loaded no longer changes
 * them. EXTENSION_CONVERSATION_BOTTOM_URL is built from SERVER_RESOURCE_URL at that same moment
 * and holds one %s, so String.format with "x" yields SERVER_RESOURCE_URL followed by
 * M00/common/gif/x.gif.
 */
package com.fenvovio.baselibrary;

import android.content.Context;

/**
 * @Description: 程序配置类
 */
public class AppConfig {
    /*是否是debug*/
    public static final boolean DEBUG = true;

    /*日志开关 true打开 false关闭*/
    public static boolean LogSwitch;

    /*base_url; the server's addresses below are read once from the system properties app.base.url
     and app.resource.url when set, so that a run can point them at another server*/
    public static final String BASE_URL = System.getProperty("app.base.url", "http://203.0.113.15:8020/devoteApp/");

    /**
     * Not final, so any code may reassign it at run time and later reads see the new value.
     */
    public static String HOST_IP = "https://www.baidu.com";


    // 本地服务器
    public static final String SERVER_URL = "http://192.168.0.220:8080/";




    /**
     * 服务器地址
     */
    public static final String SERVER_RESOURCE_URL = System.getProperty("app.resource.url", "http://203.0.113.7/scPath/");
    /**
     * 分享页面地址
     */

    public static final String SERVER_SHARE_URL = "http://man.neighborhood.example/appHtml/H5SharePage.html";
    /**
     * web地址
     */
    public static final String SERVER_WEB_URL = "http://neighborhood.example/appHtml";

    /**
     * Reads the same property with the same default as SERVER_RESOURCE_URL, so both fields come
     * out as the same string.
     */
    public static final String SERVER_WEB_URL_CREATE = System.getProperty("app.resource.url", "http://203.0.113.7/scPath/");


    /**
     * 图片地址
     */
    public static final String EXTENSION_CONVERSATION_BOTTOM_URL = SERVER_RESOURCE_URL + "M00/common/gif/%s.gif";


    /*数据正确状态*/
    public static final int DATA_CORRECT = 1;

    /*数据错误状态*/
    public static final int DATA_ERROR = 0;

    /*分页中每页默认的条目数目*/
    public static final int PAGE_SIZE = 20;

    /*分页请求时加载（普通模式）*/
    public static final int DTYPE = 2;

    /**
     * Stays null until some code assigns it; any read before that assignment gets null.
     */
    public static Context context;

    public static final int MAX_SCROLL_DISTANCE = 180;

    /**
     * RecyclerView type
     * NORMAL----普通模式，可以是listView 也可以是grid
     * HEADER----头部
     * FOOTER----底部
     * EMPTY-----空布局
     */
    public final static int TYPE_NORMAL = 8000;
    /**
     * The four type codes run 8000 to 8003 and must stay distinct from each other and from any
     * other view type an adapter returns, or two layouts would be treated as one.
     */
    public final static int TYPE_HEADER = 8001;
    public final static int TYPE_FOOTER = 8002;
    public final static int TYPE_EMPTY = 8003;


    // 文件存储路径

    public static final String FILE_ROOT_DIR = "/devote/";
    /**
     * Written out in full rather than built from FILE_ROOT_DIR, so changing the root leaves this
     * path unchanged.
     */
    public static final String FILE_IMAGE_DIR = "/devote/image/";

    // 小区
    public static final String ESTATE_00001 = "E00001_ALPKHY";
    public static final String ESTATE_00002 = "E00002_DWC";
    public static final String ESTATE_00003 = "E00003_GRC";
    public static final String ESTATE_00004 = "E00004_BHLYX";
    public static final String ESTATE_00005 = "E00005_YGCXXL";
    /**
     * Carries the same suffix as ESTATE_00001 but a different prefix, so the two strings are not
     * equal.
     */
    public static final String ESTATE_00006 = "E00006_ALPKHY";
    /**
     * 商品订单状态
     */
    public static final String[] SHARE_ORDER_STATE = {"全部订单",
            "待支付", "待通过", "待收货", "使用中", "归还中", "待结算", "待评价", "取消", "历史"};
    /**
     * Each WEB_VIEW_TYPE value is the text of its own field name. None is final, so they are not
     * constant expressions: switch case labels cannot use them, comparisons need equals, and any
     * code can overwrite them.
     */
    public static String WEB_VIEW_TYPE_100 = "WEB_VIEW_TYPE_100";
    public static String WEB_VIEW_TYPE_101 = "WEB_VIEW_TYPE_101";
    public static String WEB_VIEW_TYPE_102 = "WEB_VIEW_TYPE_102";
    public static String WEB_VIEW_TYPE_103 = "WEB_VIEW_TYPE_103";
    public static String WEB_VIEW_TYPE_104 = "WEB_VIEW_TYPE_104";
    public static String WEB_VIEW_TYPE_105 = "WEB_VIEW_TYPE_105";
    public static String WEB_VIEW_TYPE_106 = "WEB_VIEW_TYPE_106";
    public static String WEB_VIEW_TYPE_107 = "WEB_VIEW_TYPE_107";
    // 父级： 收货地址 - 收货人信息 - 运费 - 改派费
    public static String WEB_VIEW_TYPE_1 = "WEB_VIEW_TYPE_1";
    // 物业
    public static String WEB_VIEW_TYPE_201 = "WEB_VIEW_TYPE_201";
    /**
     * Each numbered child begins with its parent's string, e.g. WEB_VIEW_TYPE_202 starts with
     * WEB_VIEW_TYPE_2; the 90x codes have no parent field.
     */
    public static String WEB_VIEW_TYPE_202 = "WEB_VIEW_TYPE_202";
    public static String WEB_VIEW_TYPE_203 = "WEB_VIEW_TYPE_203";
    public static String WEB_VIEW_TYPE_204 = "WEB_VIEW_TYPE_204";
    // 物业
    public static String WEB_VIEW_TYPE_2 = "WEB_VIEW_TYPE_2";
    // 特殊商品相关 - 预付款、押金、规则、合同、作废、限购
    public static String WEB_VIEW_TYPE_300 = "WEB_VIEW_TYPE_300";
    public static String WEB_VIEW_TYPE_301 = "WEB_VIEW_TYPE_301";// 订单
    public static String WEB_VIEW_TYPE_302 = "WEB_VIEW_TYPE_302";
    public static String WEB_VIEW_TYPE_303 = "WEB_VIEW_TYPE_303";
    public static String WEB_VIEW_TYPE_304 = "WEB_VIEW_TYPE_304";
    public static String WEB_VIEW_TYPE_305 = "WEB_VIEW_TYPE_305";
    public static String WEB_VIEW_TYPE_306 = "WEB_VIEW_TYPE_306";
    public static String WEB_VIEW_TYPE_307 = "WEB_VIEW_TYPE_307";
    public static String WEB_VIEW_TYPE_308 = "WEB_VIEW_TYPE_308";
    public static String WEB_VIEW_TYPE_309 = "WEB_VIEW_TYPE_309";
    // 父级： 特殊商品相关 - 预付款、押金、规则、合同、作废、限购
    public static String WEB_VIEW_TYPE_3 = "WEB_VIEW_TYPE_3";
    // 特殊购相关
    public static String WEB_VIEW_TYPE_400 = "WEB_VIEW_TYPE_400";
    // 父级： 特殊购相关
    public static String WEB_VIEW_TYPE_4 = "WEB_VIEW_TYPE_4";
    // 发票
    public static String WEB_VIEW_TYPE_5 = "WEB_VIEW_TYPE_5";
    // 配送
    public static String WEB_VIEW_TYPE_7 = "WEB_VIEW_TYPE_7";
    // 售后 服务
    public static String WEB_VIEW_TYPE_8 = "WEB_VIEW_TYPE_8";
    // 支付方式
    public static String WEB_VIEW_TYPE_901 = "WEB_VIEW_TYPE_901";
    // 支付相关
    public static String WEB_VIEW_TYPE_902 = "WEB_VIEW_TYPE_902";

    public static String WEB_VIEW_TYPE_903 = "WEB_VIEW_TYPE_903";

    public static String WEB_VIEW_TYPE_904 = "WEB_VIEW_TYPE_904";

    public static String WEB_VIEW_TYPE_905 = "WEB_VIEW_TYPE_905";

    public static String WEB_VIEW_TYPE_906 = "WEB_VIEW_TYPE_906";

    public static String WEB_VIEW_TYPE_907 = "WEB_VIEW_TYPE_907";
}
