/*
 * Carries one push request: a message category code, the recipients, a recipient-type code, an
 * untyped payload, the sending CurrentUser, a count and an organisation id. Recipients can be
 * given either as a comma-separated string or as an array. The two forms meet only in getReceives,
 * which prefers the string and otherwise joins the array. Code that reads recipients should
 * therefore call that getter rather than use either field alone.
 */
package com.calrito.rox.web.common.model;

import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

/**
 * 推送实体对象
 */
public class SendVo implements Serializable{

    private static final long serialVersionUID = -7876751921306293700L;

    /**
     * 推送消息类别(短信:1,彩信:2,站内信:3,弹窗消息:4,微信:5,App:6,邮件:7)
     */
    private Integer type;

    /**
     * 接收者ID(type=1,2部门ID;type=3,单个用户ID)
     */
    private String receives;

    /**
     * 接收者ID数组
     */
    private String[] receiveArr;

    /**
     * 接收者类型
     */
    private Integer receivesType;

    /**
     * 推送信息
     */
    private Object info;

    /**
     * 当前用戶
     */
    private CurrentUser currentUser;
    /**
     * 发送个数
     */
    private Integer count;
    private String orgaId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns receives when it is non-empty, otherwise joins receiveArr with commas, and returns
     * null when both are empty. An empty string in receives is never returned as is; it falls
     * through to the array or to null.
     */
    public String getReceives() {
        if(!StringUtils.isEmpty(receives)){
            return receives;
        }else if(receiveArr!=null && receiveArr.length >0){//由接收者数组拼接成逗号分隔的字符串
            String tem = "";
            // For {"12","34"} this loop builds "12,34,". A null element is appended as the text
            // null.
            for(String s: receiveArr){
                tem += s + ",";
            }
            // Drops the trailing comma, giving "12,34". The length check above guarantees at least
            // one comma, so the cut never runs on an empty string.
            tem = tem.substring(0, tem.length()-1);
            return tem;
        } else{
            return null;
        }
    }

    public void setReceives(String receives) {
        this.receives = receives;
    }

    public String[] getReceiveArr() {
        return receiveArr;
    }

    public void setReceiveArr(String[] receiveArr) {
        this.receiveArr = receiveArr;
    }

    public Integer getReceivesType() {
        return receivesType;
    }

    public void setReceivesType(Integer receivesType) {
        this.receivesType = receivesType;
    }

    public Object getInfo() {
        return info;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public String getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(String orgaId) {
        this.orgaId = orgaId;
    }

    @Override
    public String toString() {
        // Prints the raw receives field, not getReceives, so when only the array is set it shows
        // receives=null beside the array. orgaId is not included.
        return "SendVo [type=" + type + ", receives=" + receives + ", receiveArr=" + Arrays.toString(receiveArr)
                + ", receivesType=" + receivesType + ", info=" + info + ", currentUser=" + currentUser + ", count="
                + count + "]";
    }




}
