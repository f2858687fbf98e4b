/*
 * Holds the parsed response of the sent red-bag list request: totals and profile fields for the
 * list plus a list of per-bag records. IssuedRedEnvelopesModel builds it from the result string by
 * class through GsonUtils.parserJsonToObject. IssuedRedEnvelopesAdapter binds the nested
 * SendRedBagListBean records, one row each. The getters and setters only read and write fields.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean;

import java.util.List;

public class IssuedRedEnvelopesBean {

    /**
     * avatarUri : user_avatar_uri
     * sendRedBagSum : send_red_bag_sum
     * nickName : user_nick_name
     * sendRedBagNum : send_red_bag_num
     * rank : rank
     * pageSize : page_size
     * totalCount : total_count
     * sendRedBagList : [{"avatarUriList":[],"name":"name","isEstate":"is_estate","building":"building","reTime":re_time,"reMoney":"re_money","reInfo":"1/10","rank":"svip_rank","redBagType":"reb_bag_type","userId":"user_id"}]
     */

    private String avatarUri;
    /**
     * Kept as a String, unlike the int count below; nothing here parses it as a number.
     */
    private String sendRedBagSum;
    private String nickName;
    private int sendRedBagNum;
    /**
     * Separate from the rank field that each SendRedBagListBean record carries.
     */
    private int rank;
    /**
     * pageSize and totalCount describe paging of sendRedBagList; nothing here checks them against
     * the list length.
     */
    private int pageSize;
    private int totalCount;
    /**
     * May be null if the response has no list. Callers that pass it to the adapter's setData or
     * addData must guard against that, because addAll rejects null.
     */
    private List<SendRedBagListBean> sendRedBagList;

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRank() {
        return rank;
    }

    public List<SendRedBagListBean> getSendRedBagList() {
        return sendRedBagList;
    }

    public int getSendRedBagNum() {
        return sendRedBagNum;
    }

    public String getSendRedBagSum() {
        return sendRedBagSum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSendRedBagList(List<SendRedBagListBean> sendRedBagList) {
        this.sendRedBagList = sendRedBagList;
    }

    public void setSendRedBagNum(int sendRedBagNum) {
        this.sendRedBagNum = sendRedBagNum;
    }

    public void setSendRedBagSum(String sendRedBagSum) {
        this.sendRedBagSum = sendRedBagSum;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Prints sendRedBagList through List.toString. The nested records have no toString of
        // their own, so they print in Object's default form.
        return "IssuedRedEnvelopesBean{" +
                "avatarUri='" + avatarUri + '\'' +
                ", sendRedBagSum='" + sendRedBagSum + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sendRedBagNum=" + sendRedBagNum +
                ", rank=" + rank +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", sendRedBagList=" + sendRedBagList +
                '}';
    }

    /**
     * One sent red bag, bound as one adapter row; the adapter reads its getters on each bind.
     */
    public static class SendRedBagListBean {
        /**
         * avatarUriList : []
         * name : name
         * isEstate : is_estate
         * building : building
         * reTime : re_time
         * reMoney : re_money
         * reInfo : 1/10
         * rank : svip_rank
         * redBagType : reb_bag_type
         * userId : user_id
         */

        private String name;
        /**
         * The adapter treats only 1 as set, and even then it shows building only when redBagType
         * is not 2.
         */
        private int isEstate;
        private String building;
        /**
         * Passed as a long to DateFormatUtil in the adapter, with the pattern yyyy-MM-dd HH:mm.
         */
        private long reTime;
        private String reMoney;
        /**
         * Shown unchanged in the proportion text; a value such as 1/10 is displayed as it is, not
         * computed.
         */
        private String reInfo;
        /**
         * Given to SmallLevelIcon to set the row's grade icon.
         */
        private int rank;
        /**
         * 1 selects the single-head block with the grade icon and a clickable head, and 2 selects
         * the three-head block. Other values set neither block.
         */
        private int redBagType;
        /**
         * Passed out through the adapter's OnItemClickListener when a type-1 head is tapped.
         */
        private String userId;
        /**
         * Holds relative paths; the adapter prefixes each with AppConfig.SERVER_RESOURCE_URL. It
         * must be non-null for binding, and only the first three entries are used for type 2.
         */
        private List<String> avatarUriList;


        public List<String> getAvatarUriList() {
            return avatarUriList;
        }

        public String getBuilding() {
            return building;
        }

        public int getIsEstate() {
            return isEstate;
        }

        public String getName() {
            return name;
        }

        public int getRank() {
            return rank;
        }

        public String getReInfo() {
            return reInfo;
        }

        public String getReMoney() {
            return reMoney;
        }

        public long getReTime() {
            return reTime;
        }

        public int getRedBagType() {
            return redBagType;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarUriList(List<String> avatarUriList) {
            this.avatarUriList = avatarUriList;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public void setIsEstate(int isEstate) {
            this.isEstate = isEstate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setReInfo(String reInfo) {
            this.reInfo = reInfo;
        }

        public void setReMoney(String reMoney) {
            this.reMoney = reMoney;
        }

        public void setReTime(long reTime) {
            this.reTime = reTime;
        }

        public void setRedBagType(int redBagType) {
            this.redBagType = redBagType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
