/*
 * Holds the census reply that HomeConnectionModel parses from JSON: an integer isExist and a list
 * of CensusListBean rows, each pairing a kind1Name with a whole-number ratio. The JSON parser
 * fills these fields by name.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean;

import java.util.List;

public class HomeConnectBean {

    private int isExist;

    private List<CensusListBean> censusList;

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public List<CensusListBean> getCensusList() {
        return censusList;
    }

    public void setCensusList(List<CensusListBean> censusList) {
        this.censusList = censusList;
    }


    public static class CensusListBean {
        private String kind1Name;
        private int ratio;

        public String getKind1Name() {
            return kind1Name;
        }

        public void setKind1Name(String kind1Name) {
            this.kind1Name = kind1Name;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }
}
