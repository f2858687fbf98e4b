/*
 * Cuts the last character off one of two city names.
 */
package com.fenvovio.mine.e04_housebinding.util;

public class StringUtils {

    /**
     * localCity:上海市 cityName：上海
     */
    public static String extractLocation(String localCity,String cityName){
        // cityName is used only if it holds that character; an empty chosen string makes substring
        // throw.
        if(cityName.contains("县")){
            return cityName.substring(0,cityName.length()-1);
        }else{
            return  localCity.substring(0,localCity.length()-1);
        }

    }

}
