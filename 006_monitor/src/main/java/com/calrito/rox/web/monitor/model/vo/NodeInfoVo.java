/*
 * Holds the state of one node group across three stages (receive, middle and send), with a node
 * name, counts, speeds and a status string for each stage. Field names are prefixed with their
 * stage, and the accessors follow those prefixes. Every number except the success ratio is a boxed
 * Integer, so an unset value reads as null rather than 0. Each accessor only reads or writes its
 * own field, and nothing here derives one value from another.
 */
package com.calrito.rox.web.monitor.model.vo;

public class NodeInfoVo {

    /**
     * Name of the node group the three stages belong to.
     */
    private String nodeGroupName;
    /**
     * Name of the receive-stage node; its accessors sit near the end of the class alongside those
     * of the other two stage names.
     */
    private String receivenodeName;
    /**
     * 接收数量-总
     */
    private Integer receiverecSum;
    /**
     * 接收峰值速度
     */
    private Integer receivemaxSpeed;
    /**
     * 当前速度
     */
    private Integer receivecurrSpeed;

    /**
     * 接收来自socket总量
     */
    private Integer receivesocketRecSum;

    /**
     * 接收来自http总量
     */
    private Integer receivehttpRecSum;

    /**
     * 接收来自webservice总量
     */
    private Integer receivewsRecSum;

    /**
     * 接收来自DB总量
     */
    private Integer receivedbRecSum;

    /**
     * Status text of the receive stage; the class places no limit on its values.
     */
    private String receivestatus;

    /**
     * Name of the middle-stage node, which the field comments below describe as processing
     * messages and filtering blacklist, sensitive-word and repeat numbers.
     */
    private String middlenodeName;
    /**
     * 处理数量-总
     */
    private Integer middlerecSum;
    /**
     * 处理峰值速度
     */
    private Integer middlemaxSpeed;
    /**
     * 当前速度
     */
    private Integer middlecurrSpeed;

    /**
     * 过滤黑名单数量
     */
    private Integer middlefilteBlackSum;

    /**
     * 过滤敏感词数量
     */
    private Integer middlefilteSensSum;

    /**
     * 过滤重号数量
     */
    private Integer middlefilteRepeatSum;

    /**
     * Status text of the middle stage.
     */
    private String middlestatus;

    /**
     * Name of the send-stage node.
     */
    private String sendnodeName;
    /**
     * 发送总量
     */
    private Integer sendsendSum;

    /**
     * 失败总量
     */
    private Integer sendfailSum;

    /**
     * 成功总量
     */
    private Integer sendsuccSum;

    /**
     * 成功率
     */
    private double sendsucesslv;

    /**
     * 峰值速度
     */
    private Integer sendmaxSpeed;
    /**
     * 当前速度
     */
    private Integer sendcurrSpeed;

    /**
     * 计费数量
     */
    private Integer sendbillSum;

    /**
     * Status text of the send stage.
     */
    private String sendstatus;

    public String getNodeGroupName() {
        return nodeGroupName;
    }

    public void setNodeGroupName(String nodeGroupName) {
        this.nodeGroupName = nodeGroupName;
    }

    /**
     * Total received count. The socket, http, webservice and DB totals are separate fields and are
     * not summed into this one here.
     */
    public Integer getReceiverecSum() {
        return receiverecSum;
    }

    public void setReceiverecSum(Integer receiverecSum) {
        this.receiverecSum = receiverecSum;
    }

    /**
     * Peak and current receive speeds are stored as given, and nothing here checks that the
     * current speed stays at or below the peak.
     */
    public Integer getReceivemaxSpeed() {
        return receivemaxSpeed;
    }

    public void setReceivemaxSpeed(Integer receivemaxSpeed) {
        this.receivemaxSpeed = receivemaxSpeed;
    }

    public Integer getReceivecurrSpeed() {
        return receivecurrSpeed;
    }

    public void setReceivecurrSpeed(Integer receivecurrSpeed) {
        this.receivecurrSpeed = receivecurrSpeed;
    }

    public String getReceivestatus() {
        return receivestatus;
    }

    public void setReceivestatus(String receivestatus) {
        this.receivestatus = receivestatus;
    }

    /**
     * Receive total from socket sources. Like the http, webservice and DB totals, it is an Integer
     * that stays null until set.
     */
    public Integer getReceivesocketRecSum() {
        return receivesocketRecSum;
    }

    public void setReceivesocketRecSum(Integer receivesocketRecSum) {
        this.receivesocketRecSum = receivesocketRecSum;
    }

    public Integer getReceivehttpRecSum() {
        return receivehttpRecSum;
    }

    public void setReceivehttpRecSum(Integer receivehttpRecSum) {
        this.receivehttpRecSum = receivehttpRecSum;
    }

    public Integer getReceivewsRecSum() {
        return receivewsRecSum;
    }

    public void setReceivewsRecSum(Integer receivewsRecSum) {
        this.receivewsRecSum = receivewsRecSum;
    }

    public Integer getReceivedbRecSum() {
        return receivedbRecSum;
    }

    public void setReceivedbRecSum(Integer receivedbRecSum) {
        this.receivedbRecSum = receivedbRecSum;
    }

    /**
     * Total processed count of the middle stage, stored apart from the three filter counts and not
     * computed from them.
     */
    public Integer getMiddlerecSum() {
        return middlerecSum;
    }

    public void setMiddlerecSum(Integer middlerecSum) {
        this.middlerecSum = middlerecSum;
    }

    public Integer getMiddlemaxSpeed() {
        return middlemaxSpeed;
    }

    public void setMiddlemaxSpeed(Integer middlemaxSpeed) {
        this.middlemaxSpeed = middlemaxSpeed;
    }

    /**
     * Current speed of the middle stage, independent of middlemaxSpeed.
     */
    public Integer getMiddlecurrSpeed() {
        return middlecurrSpeed;
    }

    public void setMiddlecurrSpeed(Integer middlecurrSpeed) {
        this.middlecurrSpeed = middlecurrSpeed;
    }

    public String getMiddlestatus() {
        return middlestatus;
    }

    public void setMiddlestatus(String middlestatus) {
        this.middlestatus = middlestatus;
    }

    /**
     * Total sent count of the send stage. It, sendsuccSum and sendfailSum are each stored
     * independently, and nothing ties them together.
     */
    public Integer getSendsendSum() {
        return sendsendSum;
    }

    public void setSendsendSum(Integer sendsendSum) {
        this.sendsendSum = sendsendSum;
    }

    public Integer getSendfailSum() {
        return sendfailSum;
    }

    public void setSendfailSum(Integer sendfailSum) {
        this.sendfailSum = sendfailSum;
    }

    public Integer getSendsuccSum() {
        return sendsuccSum;
    }

    public void setSendsuccSum(Integer sendsuccSum) {
        this.sendsuccSum = sendsuccSum;
    }

    /**
     * Success ratio of the send stage, the only numeric field kept as a primitive double, so it
     * reads 0.0 rather than null when never set. It is not derived from the success and send
     * counts here, and the field comment does not say whether it is a fraction or a percentage.
     */
    public double getSendsucesslv() {
        return sendsucesslv;
    }

    public void setSendsucesslv(double sendsucesslv) {
        this.sendsucesslv = sendsucesslv;
    }

    public Integer getSendmaxSpeed() {
        return sendmaxSpeed;
    }

    public void setSendmaxSpeed(Integer sendmaxSpeed) {
        this.sendmaxSpeed = sendmaxSpeed;
    }

    /**
     * Current send speed, stored apart from sendmaxSpeed; neither value is computed here.
     */
    public Integer getSendcurrSpeed() {
        return sendcurrSpeed;
    }

    public void setSendcurrSpeed(Integer sendcurrSpeed) {
        this.sendcurrSpeed = sendcurrSpeed;
    }

    /**
     * Billing count of the send stage, an Integer that stays null until set.
     */
    public Integer getSendbillSum() {
        return sendbillSum;
    }

    public void setSendbillSum(Integer sendbillSum) {
        this.sendbillSum = sendbillSum;
    }

    public String getSendstatus() {
        return sendstatus;
    }

    public void setSendstatus(String sendstatus) {
        this.sendstatus = sendstatus;
    }

    /**
     * The getters for the three middle-stage filter counts are grouped here, away from their
     * setters further down.
     */
    public Integer getMiddlefilteBlackSum() {
        return middlefilteBlackSum;
    }

    public Integer getMiddlefilteSensSum() {
        return middlefilteSensSum;
    }

    public Integer getMiddlefilteRepeatSum() {
        return middlefilteRepeatSum;
    }

    /**
     * The setters for the three stage node names come before their getters.
     */
    public void setReceivenodeName(String receivenodeName) {
        this.receivenodeName = receivenodeName;
    }

    public void setMiddlenodeName(String middlenodeName) {
        this.middlenodeName = middlenodeName;
    }

    public void setSendnodeName(String sendnodeName) {
        this.sendnodeName = sendnodeName;
    }

    /**
     * The stage name getters read through this, which behaves the same as the unqualified reads
     * elsewhere in the class.
     */
    public String getReceivenodeName() {
        return this.receivenodeName;
    }

    public String getMiddlenodeName() {
        return this.middlenodeName;
    }

    public String getSendnodeName() {
        return this.sendnodeName;
    }

    /**
     * Setters for the middle stage's blacklist, sensitive-word and repeat filter counts; each
     * stores its value unchanged.
     */
    public void setMiddlefilteBlackSum(Integer middlefilteBlackSum) {
        this.middlefilteBlackSum = middlefilteBlackSum;
    }

    public void setMiddlefilteSensSum(Integer middlefilteSensSum) {
        this.middlefilteSensSum = middlefilteSensSum;
    }

    public void setMiddlefilteRepeatSum(Integer middlefilteRepeatSum) {
        this.middlefilteRepeatSum = middlefilteRepeatSum;
    }

}
