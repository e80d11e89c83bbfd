/*
 * Groups one question's answer under queId with up to three optional lists: strings in data,
 * integers in result and image entries in img, as in the sample below. The fields carry no
 * annotations, so their names must equal the keys shown there.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;
import java.util.List;

public class SetUserAnswerBean implements Serializable {

    /**
     * queId : 0
     * data : ["string9874001677359556","stringuser2"]
     * result : []
     * img : [{"id":"1","value":"...","index":0},{"id":"2","value":"...","index":0}]
     */

    private String queId;
    /**
     * Constructors and setters store list references without copying, so a caller's later edits to
     * a passed list change this bean.
     */
    private List<String> data;
    private List<Integer> result;
    private List<SetUserAnswerImgBean> img;

    public SetUserAnswerBean() {
    }

    /**
     * Each shorter constructor leaves the lists it omits null rather than empty, so readers must
     * check before iterating.
     */
    public SetUserAnswerBean(String queId, List<SetUserAnswerImgBean> img) {
        this.queId = queId;
        this.img = img;
    }

    public SetUserAnswerBean(String queId, List<String> data, List<Integer> result) {
        this.queId = queId;
        this.data = data;
        this.result = result;
    }

    public SetUserAnswerBean(String queId, List<String> data, List<Integer> result, List<SetUserAnswerImgBean> img) {
        this.queId = queId;
        this.data = data;
        this.result = result;
        this.img = img;
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<Integer> getResult() {
        return result;
    }

    public void setResult(List<Integer> result) {
        this.result = result;
    }

    public List<SetUserAnswerImgBean> getImg() {
        return img;
    }

    public void setImg(List<SetUserAnswerImgBean> img) {
        this.img = img;
    }

}
