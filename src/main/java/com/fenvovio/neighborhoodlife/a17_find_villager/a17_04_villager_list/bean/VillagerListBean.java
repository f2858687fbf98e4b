/*
 * Gson target for one page of villager posts: paging numbers plus the post list, each post
 * carrying text, place, coordinates, poster data and times.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.bean;

import java.util.List;

/**
 * 老乡界面
 */
public class VillagerListBean {

    public int pageSize;

    public int totalCount;

    public List<VillagerBean> actList;

    /**
     * startTime, endTime and createTime are read as epoch milliseconds by the adapter.
     */
    public class VillagerBean {
        public String text;
        public String place;
        public String nickName;
        public long endTime;
        public String avatarUri;
        public double lon;
        public String floor;
        public String noteId;
        public long createTime;
        public String picUri;
        public String title;
        public double lat;
        public long startTime;
        public String userId;

    }

}
