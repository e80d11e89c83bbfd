/*
 * Holds the city and class lists and turns a city area code or a grade code into its display name
 * by scanning the matching list.
 */
package com.elbevio.cloudlearning.login.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityGradeList {
    @SerializedName("cities")
    List<CityBean> cityList;
    @SerializedName("classes")
    List<GradeBean> gradeList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public List<GradeBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeBean> gradeList) {
        this.gradeList = gradeList;
    }

    public String getCityName(String areaCode) {
        String cityName = null;
        if (cityList != null) {
            for (int i = 0; i < cityList.size(); i++) {
                // The loop never breaks, so when codes repeat the last match wins. For entries
                // ("01","X") and ("01","Y"), getCityName("01") returns "Y". With no match, or a
                // null list, it returns null.
                cityName = cityList.get(i).getAreaCode().equals(areaCode) ? cityList.get(i).getCityName() : cityName;
            }
        }
        return cityName;
    }

    public String getGradeName(int gradeCode) {
        String gradeName = null;
        if (gradeList != null) {
            for (int i = 0; i < gradeList.size(); i++) {
                // Grades are matched by == on the code, and the last match wins, as in
                // getCityName.
                gradeName = gradeList.get(i).getGradeCode() == gradeCode ? gradeList.get(i).getGradeName() : gradeName;
            }
        }
        return gradeName;
    }
}
