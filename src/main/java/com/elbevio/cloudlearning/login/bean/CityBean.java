/*
 * Serializable holder for a city's area code and name, read through getters only, with no setters.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class CityBean implements Serializable {

    private String areaCode;
    private String cityName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityName() {
        return cityName;
    }
}
