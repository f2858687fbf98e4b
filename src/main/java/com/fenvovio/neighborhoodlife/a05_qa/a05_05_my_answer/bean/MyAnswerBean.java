package com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.bean;

public class MyAnswerBean {

        public int okNum; //有用数
        public String userId; //用户id
        public long time; //时间
        public String title; //标题
        public int redFlowersNum; //红花数
        public int ngNum; //无用数
        public int replyNum; //回答量
        /**
         * MyAnswerAdapter renders only 0, 1 and 2; the flag text and flower views depend on this
         * value.
         */
        public int responseType; //回复类型 0 (待采纳) 1(未采纳)  2(最佳答案)
        public String wikiId; //问答ID
}
