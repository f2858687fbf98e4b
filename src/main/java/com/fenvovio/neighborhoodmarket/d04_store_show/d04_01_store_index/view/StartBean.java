/*
 * Holds a scroll flag and a start flag in one lazily created shared instance; the start flag is
 * stored as 1 or 0 and read and written as a boolean.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view;

public class StartBean {
    public  boolean hasScroll = false;
    public  int isStart =0 ;

    private StartBean() {
    }

    private final static class Bulider{
        final static  StartBean startBean = new StartBean();
    }
    public static  StartBean newInstance(){
        return Bulider.startBean;
    }

    public   boolean isStart() {
        return isStart==1 ;
    }

    public   void setStart(boolean start) {
        if(start){
            isStart = 1  ;
        }else{
            isStart = 0 ;
        }
    }
}
