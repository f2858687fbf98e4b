/*
 * Converts share parameters into a slash-separated string of name/value segments, and turns such a
 * string back into an ARouter navigation. setShareType parses the JSON text for a type code into a
 * matching bean and writes segments of the form name + BASE_STR + value, ending with the stored
 * estate name. getShareType splits that string on "/" and BASE_STR, reads values by segment
 * position, and builds a Postcard for the route tied to the type. Both methods must keep the same
 * segment order for each type, because the reader never checks segment names. getDecoderUTF8
 * URL-encodes text for the query string built in ShareJsonUtils.
 */
package com.fenvovio.share;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.CollectUtils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.share.bean.ShareActivityBean;
import com.fenvovio.share.bean.ShareCooperationBean;
import com.fenvovio.share.bean.ShareGoodsBean;
import com.fenvovio.share.bean.ShareProjectBean;
import com.fenvovio.share.bean.ShareShopBean;
import com.fenvovio.share.bean.ShareSimpleGoodsBean;
import com.fenvovio.share.bean.ShareSkillBean;
import com.fenvovio.share.bean.ShareSpellBean;
import com.fenvovio.share.bean.ShareTopicBean;
import com.fenvovio.share.bean.ShareVIPCardBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareTypeUtils {
    /**
     * Separates a segment's name from its value. String.split treats it as a regex, which matches
     * literally here because it holds only letters. A value that itself contains this text would
     * split at the wrong place.
     */
    private static final String BASE_STR = "DEVAAA";
    private static ShareTypeUtils SHARE_TYPE_UTILS;

    private ShareTypeUtils() {
    }

    /**
     * Creates the one instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ShareTypeUtils getInstance() {
        if (SHARE_TYPE_UTILS == null) {
            synchronized (CollectUtils.class) {
                if (SHARE_TYPE_UTILS == null) {
                    SHARE_TYPE_UTILS = new ShareTypeUtils();
                }
            }
        }
        return SHARE_TYPE_UTILS;
    }

    /**
     * encode 中文
     *
     * @param str String
     * @return str
     */
    public String getDecoderUTF8(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Reverses setShareType by routing to a screen for the type, using values read by position
     * from the segment string. An empty or null value does nothing, as does a type with no branch.
     * A segment without BASE_STR, or with nothing after it, splits into one element, so reading
     * index 1 throws ArrayIndexOutOfBoundsException. A string with fewer segments than a branch
     * reads throws the same way.
     */
    public void getShareType(int type, String value) {
        if (!TextUtils.isEmpty(value)) {
            // Example: shopIdDEVAAA12/haveGoodsDEVAAA1/videoOpenDEVAAA0/estateNameDEVAAAE splits
            // into four segments, and s[0].split(BASE_STR)[1] gives 12.
            String[] s = value.split("/");
            if (type == 401) {
                String shopId = s[0].split(BASE_STR)[1];
                // Throws NumberFormatException unless the haveGoods value is an integer;
                // setShareType writes whatever the bean's getter returns.
                int haveGoods = Integer.parseInt(s[1].split(BASE_STR)[1]);
                Integer.parseInt(s[2].split(BASE_STR)[1]);
                // Each branch builds a Postcard for its route path, attaches the parsed values as
                // extras under fixed keys, then calls navigation to open the routed screen.
                Postcard build = ARouter.getInstance().build("/d04/01/storeShowIndex");
                build.withInt("StoreOpenGoodsManager", haveGoods);
                build.withString("shopId", shopId);
                build.navigation();
            } else if (type == 402) {
                String shopId = s[0].split(BASE_STR)[1];
                String goodsId = s[1].split(BASE_STR)[1];
                // Uses the same route as 401; it differs by carrying goodsId instead of the int
                // StoreOpenGoodsManager extra.
                Postcard build = ARouter.getInstance().build("/d04/01/storeShowIndex");
                build.withString("goodsId", goodsId);
                build.withString("shopId", shopId);
                build.navigation();
            } else if (type == 403) {
                String shopId = s[0].split(BASE_STR)[1];
                String projectId = s[1].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/d04/04/projectDetail");
                build.withString("projectId", projectId);
                build.withString("shopId", shopId);
                // Only this branch adds an int from extra, fixed at 1.
                build.withInt("from", 1);
                build.navigation();
            } else if (type == 405) {
                String vipCardId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/d01/05/vipCardDetail");
                build.withString("vipCardId", vipCardId);
                build.navigation();
            } else if (type == 406) {
                String goodsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/d04/05/specialGoodsDetail");
                build.withString("goodsId", goodsId);
                build.navigation();
            } else if (type == 104) {
                String topicId = s[0].split(BASE_STR)[1];
                String topicType = s[1].split(BASE_STR)[1];
                // topicType is compared as text: exactly 1 opens the details route, and any other
                // value, e.g. 2 or 01, opens the live route.
                if (topicType.equals("1")) {
                    Postcard build = ARouter.getInstance().build("/a16/06/topic_details_activity");
                    build.withString("topicId", topicId);
                    build.navigation();
                } else {
                    Postcard build = ARouter.getInstance().build("/a16/07/topic_live_activity");
                    build.withString("topicId", topicId);
                    build.navigation();
                }
            } else if (type == 107) {
                String simpleGoodsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/a06/04/goods_details_activity");
                build.withString("simpleGoodsId", simpleGoodsId);
                build.navigation();
            } else if (type == 108) {
                String targetId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/a02/04/activityDetail");
                build.withString("targetId", targetId);
                build.navigation();
            } else if (type == 109) {
                String cooperationId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/a02/05/cooperationDetail");
                build.withString("cooperationId", cooperationId);
                build.navigation();
            } else if (type == 112) {
                String newsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
                build.withString("newsId", newsId);
                build.navigation();
            } else if (type == 113) {
                String newsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                build.withString("newsId", newsId);
                build.navigation();
            } else if (type == 115) {
                String skillId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/a03/20/SkillDetailsActivity");
                build.withString("skillId", skillId);
                build.navigation();
            } else if (type == 301) {
                String goodsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/c01/07/goodsDetail");
                build.withString("goodsId", goodsId);
                build.navigation();
            } else if (type == 302) {
                String goodsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/c01/04/goodsDetail");
                build.withString("goodsId", goodsId);
                build.navigation();
            } else if (type == 303) {
                String goodsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/c02/05/goodsDetail");
                build.withString("goodsId", goodsId);
                build.navigation();
            } else if (type == 304) {
                String goodsId = s[0].split(BASE_STR)[1];
                Postcard build = ARouter.getInstance().build("/c03/02/goodsDetail");
                build.withString("goodsId", goodsId);
                build.navigation();
            }

        }
    }

    /**
     * Builds the params segment for a share link from the JSON text that ShareJsonUtils collects.
     * Each known type parses value into its bean through GsonUtils and joins the bean's ids as
     * name + BASE_STR + value segments separated by "/". Every branch ends with estateName, read
     * from SpUtils with an empty default. Unknown types skip parsing and return an empty string.
     */
    public String setShareType(int type, String value) {
        String strValue = "";
        if (type == 401) {
            ShareShopBean shopBean = GsonUtils.parserJsonToObject(value, ShareShopBean.class);
            // Four segments in the order shopId, haveGoods, videoOpen, estateName; getShareType
            // reads values by these positions, so reordering here breaks parsing there.
            strValue = "shopIdDEVAAA" + shopBean.getShopId()
                    + "/haveGoodsDEVAAA" + shopBean.getStoreOpenGoodsManager()
                    + "/videoOpenDEVAAA" + shopBean.getVideoOpen() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 402) {
            ShareGoodsBean goodsBean = GsonUtils.parserJsonToObject(value, ShareGoodsBean.class);
            // The shopId segment is filled from getObjectId rather than from a shop id getter.
            strValue = "shopIdDEVAAA" + goodsBean.getObjectId()
                    + "/goodsIdDEVAAA" + goodsBean.getGoodsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 403) {
            ShareProjectBean projectBean = GsonUtils.parserJsonToObject(value, ShareProjectBean.class);
            strValue = "shopIdDEVAAA" + projectBean.getShopId()
                    + "/projectIdDEVAAA" + projectBean.getProjectId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 405) {
            ShareVIPCardBean vipCardBean = GsonUtils.parserJsonToObject(value, ShareVIPCardBean.class);
            strValue = "vipCardIdDEVAAA" + vipCardBean.getVipCardId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 406) {
            ShareGoodsBean goodsBean = GsonUtils.parserJsonToObject(value, ShareGoodsBean.class);
            strValue = "goodsIdDEVAAA" + goodsBean.getGoodsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 104) {
            ShareTopicBean topicBean = GsonUtils.parserJsonToObject(value, ShareTopicBean.class);
            strValue = "topicIdDEVAAA" + topicBean.getTopicId()
                    + "/topicTypeDEVAAA" + topicBean.getTopicType() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 107) {
            ShareSimpleGoodsBean simpleGoodsBean = GsonUtils.parserJsonToObject(value, ShareSimpleGoodsBean.class);
            strValue = "simpleGoodsIdDEVAAA" + simpleGoodsBean.getSimpleGoodsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 108) {
            ShareActivityBean activityBean = GsonUtils.parserJsonToObject(value, ShareActivityBean.class);
            strValue = "targetIdDEVAAA" + activityBean.getTargetId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 109) {
            ShareCooperationBean cooperationBean = GsonUtils.parserJsonToObject(value, ShareCooperationBean.class);
            strValue = "cooperationIdDEVAAA" + cooperationBean.getCooperationId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 112) {
            // Type 112 uses ShareSpellBean and the same format as 113; only the route chosen in
            // getShareType differs.
            ShareSpellBean secondHandBean = GsonUtils.parserJsonToObject(value, ShareSpellBean.class);
            strValue = "newsIdDEVAAA" + secondHandBean.getNewsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 113) {
            ShareSpellBean spellBean = GsonUtils.parserJsonToObject(value, ShareSpellBean.class);
            strValue = "newsIdDEVAAA" + spellBean.getNewsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 115) {
            ShareSkillBean skillBean = GsonUtils.parserJsonToObject(value, ShareSkillBean.class);
            strValue = "skillIdDEVAAA" + skillBean.getSkillId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 301) {
            // Types 301 to 304 and 406 share the one-id goodsId format, so getShareType tells them
            // apart by the type code alone.
            ShareGoodsBean shareGoodsBean = GsonUtils.parserJsonToObject(value, ShareGoodsBean.class);
            strValue = "goodsIdDEVAAA" + shareGoodsBean.getGoodsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 302) {
            ShareGoodsBean shareGoodsBean = GsonUtils.parserJsonToObject(value, ShareGoodsBean.class);
            strValue = "goodsIdDEVAAA" + shareGoodsBean.getGoodsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 303) {
            ShareGoodsBean shareGoodsBean = GsonUtils.parserJsonToObject(value, ShareGoodsBean.class);
            strValue = "goodsIdDEVAAA" + shareGoodsBean.getGoodsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        } else if (type == 304) {
            ShareGoodsBean shareGoodsBean = GsonUtils.parserJsonToObject(value, ShareGoodsBean.class);
            strValue = "goodsIdDEVAAA" + shareGoodsBean.getGoodsId() + "/estateNameDEVAAA" + SpUtils.get("estateName", "");
        }

        // Empty when no branch matched; builder then appends it as an empty params value.
        return strValue;
    }
}
