/*
 * Holds one channel's full settings: split lengths, send mode, automatic signature rules,
 * per-carrier flags and service numbers, speed and connection limits, a backup channel and a list
 * of gateway parameters. Bean Validation annotations reject out-of-range input, but only when a
 * caller runs a validator on an instance; the annotations do nothing on their own. Getters and
 * setters mirror the fields. The two exceptions are the "Long" getters, which fall back to their
 * base field until their own value is set, so the order of setter calls decides which value they
 * return.
 */
package com.calrito.rox.web.strategy.model.bo;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TChannelInfoBo {

    private List<TGatewayParamsBo> tGatewayParamsBo;
    /**
     * Unconstrained, so validation accepts null here.
     */
    private Long id;

    //普通短信拆分长度
    @NotNull(message = "普通短信拆分长度不能为空")
    @Min(value = 0, message = "普通短信拆分长度必须大于0")
    private Long commonSmsSplitLength;

    //长短信拆分长度
    @Range(min = 0, max = 999999999, message = "长短信通道长度只能为数字")
    private Long longSmsSplitLength;

    //短信发送模式
    @NotNull(message = "短信发送模式不能为空")
    @Range(min = 0, max = 2, message = "短信发送模式状态值不正确")
    private Long smsSendPattern;

    //支持长短信
    @NotNull(message = "支持长短信不能为空")
    @Range(min = 0, max = 1, message = "支持长短信状态值不正确")
    private Short supportLongSms;

    //普通短信自动签名类型
    @NotNull(message = "普通短信自动签名类型不能为空")
    @Range(min = 0, max = 2, message = "普通短信自动签名类型状态值不正确")
    private Long commonSmsAutoSignType;

    //强制签名内容
    @Size(max = 255, message = "强制签名内容最大值255!")
    private String commonSmsAutoSignContent;

    //普通短信自动签名方式
    @NotNull(message = "普通短信自动签名方式不能为空")
    @Range(min = 0, max = 3, message = "普通短信自动签名方式状态值不正确")
    private Long commonSmsAutoSignWay;

    //长短信自动签名类型
    @NotNull(message = "长短信自动签名类型")
    @Range(min = 0, max = 2, message = "长短信自动签名类型状态值不正确")
    private Long longSmsAutoSignType;

    //长短信自动签名内容
    @Size(max = 255, message = "长短信强制签名内容最大值255!")
    private String longSmsAutoSignContent;

    //长短信自动签名方式
    @NotNull(message = "长短信自动签名方式不能为空")
    @Range(min = 0, max = 3, message = "长短信自动签名方式状态值不正确")
    private Long longSmsAutoSignWay;

    //状态
    @NotNull(message = "状态不能为空")
    @Range(min = 0, max = 1, message = "状态值不正确")
    private Short available;

    //通道名
    @NotNull(message = "通道名不能为空")
    @Size(max = 255, min = 1, message = "通道名最大值255!")
    private String channelName;

    //通道计费标准
    @NotNull(message = "通道计费标准不能为空")
    private String freightBasis;
    //通道发送协议
    @NotNull(message = "通道发送协议不能为空")
    @Min(value = 1, message = "通道发送协议状态值不正确!")
    private Long channelSendProtocol;
    //通道种类
    @Range(min = 0, max = 1, message = "通道种类状态值不正确")
    private Long channelSort;
    //备注
    @Size(max = 1000, message = "通道名最大长度值1000!")
    private String remark;

    //通道类型
    @NotNull(message = "通道类型不能为空")
    @Range(min = 1, max = 2, message = "通道类型状态值不正确")
    private Long channelType;

    //移动特服号
    @Size(max = 255, message = "移动特服号最大长度值255!")
    private String mobileSpecServ;

    //移动通道
    @Range(min = 0, max = 1, message = "移动通道状态值不正确")
    private Short moveChannel;

    //是否支持移动子码
    @NotNull(message = "请选择是否支持移动子码")
    @Range(min = 0, max = 1, message = "支持移动子码状态值不正确")
    private Short supMobileSubNum;

    //是否支持电信子码
    @NotNull(message = "请选择是否支持电信子码")
    @Range(min = 0, max = 1, message = "支持电信子码状态值不正确")
    private Short supTelcomSubNum;

    //是否支持联通子码
    @NotNull(message = "请选择是否支持联通子码")
    @Range(min = 0, max = 1, message = "支持联通子码状态值不正确")
    private Short supUnicomSubNum;

    //电信通道
    @Range(min = 0, max = 1, message = "电信通道状态值不正确")
    private Short telcomChannel;

    //电信特服号
    @Size(max = 255, message = "移动特服号最大长度值255!")
    private String telcomSpecServ;

    //联通通道
    @Range(min = 0, max = 1, message = "移动通道状态值不正确")
    private Short unicomChannel;

    //联通特服号
    @Size(max = 255, message = "联通特服号最大长度值255!")
    private String unicomSpecServ;
    //通道最高速度装换值
    private Long channelMaxnumOfSecondLong;
    //通道最高速度
    @NotNull(message = "通道最高速度不能为空")
    @Max(value = 9999, message = "通道最高速度的最大值为9999")
    @Min(value = 1, message = "通道最高速度最小值为1")
    private Long channelMaxnumOfSecond;
    //用于连接网关装换值
    private Long connectNumLong;
    //用于连接网关的条数
    @NotNull(message = "网关连接数不能为空")
    @Max(value = 99, message = "网关连接数的最大值为99")
    @Min(value = 1, message = "网关连接数的最小值为1")
    private Long connectNum;

    //备用通道ID
    @Min(value = 0,message = "备用通道id错误!")
    private Long backupChannelId;

    //短信备用通道信息
    private String backupChannelText;

    /**
     * No constraint applies, so any Integer, including null, passes validation.
     */
    private Integer wechatType;

	public Integer getWechatType() {
		return wechatType;
	}

	public void setWechatType(Integer wechatType) {
		this.wechatType = wechatType;
	}

	/**
     * 设置通道最高速度装换值
     * @param channelMaxnumOfSecondLong
     */
    public void setChannelMaxnumOfSecondLong(Long channelMaxnumOfSecondLong) {
        // getChannelMaxnumOfSecondLong returns the value stored here, or channelMaxnumOfSecond
        // when it is null.
        this.channelMaxnumOfSecondLong = channelMaxnumOfSecondLong;
    }

    /**
     * 设置连接网关装换值
     * @param connectNumLong
     */
    public void setConnectNumLong(Long connectNumLong) {
        // getConnectNumLong returns the value stored here, or connectNum when it is null.
        this.connectNumLong = connectNumLong;
    }

    /**
     * backupChannelText has no constraint and no length limit, unlike the other strings in this
     * class.
     */
    public String getBackupChannelText() {
        return backupChannelText;
    }

    public void setBackupChannelText(String backupChannelText) {
        this.backupChannelText = backupChannelText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCommonSmsSplitLength() {
        return commonSmsSplitLength;
    }

    public void setCommonSmsSplitLength(Long commonSmsSplitLength) {
        this.commonSmsSplitLength = commonSmsSplitLength;
    }

    /**
     * Optional; when present it must lie in 0 to 999999999, so 1000000000 fails while null passes.
     */
    public Long getLongSmsSplitLength() {
        return longSmsSplitLength;
    }

    public void setLongSmsSplitLength(Long longSmsSplitLength) {
        this.longSmsSplitLength = longSmsSplitLength;
    }

    /**
     * Required and limited to 0, 1 or 2; 3 fails validation.
     */
    public Long getSmsSendPattern() {
        return smsSendPattern;
    }

    public void setSmsSendPattern(Long smsSendPattern) {
        this.smsSendPattern = smsSendPattern;
    }

    /**
     * Required and restricted to 0 or 1.
     */
    public Short getSupportLongSms() {
        return supportLongSms;
    }

    public void setSupportLongSms(Short supportLongSms) {
        this.supportLongSms = supportLongSms;
    }

    /**
     * Required, 0 to 2; the paired content field is optional but capped at 255 characters.
     */
    public Long getCommonSmsAutoSignType() {
        return commonSmsAutoSignType;
    }

    public void setCommonSmsAutoSignType(Long commonSmsAutoSignType) {
        this.commonSmsAutoSignType = commonSmsAutoSignType;
    }

    public String getCommonSmsAutoSignContent() {
        return commonSmsAutoSignContent;
    }

    public void setCommonSmsAutoSignContent(String commonSmsAutoSignContent) {
        this.commonSmsAutoSignContent = commonSmsAutoSignContent;
    }

    /**
     * Required, 0 to 3, which is one value wider than the sign type's 0 to 2.
     */
    public Long getCommonSmsAutoSignWay() {
        return commonSmsAutoSignWay;
    }

    public void setCommonSmsAutoSignWay(Long commonSmsAutoSignWay) {
        this.commonSmsAutoSignWay = commonSmsAutoSignWay;
    }

    /**
     * The long-message signature trio follows the same rules as the common one: type required in 0
     * to 2, content up to 255 characters, and way required in 0 to 3.
     */
    public Long getLongSmsAutoSignType() {
        return longSmsAutoSignType;
    }

    public void setLongSmsAutoSignType(Long longSmsAutoSignType) {
        this.longSmsAutoSignType = longSmsAutoSignType;
    }

    public String getLongSmsAutoSignContent() {
        return longSmsAutoSignContent;
    }

    public void setLongSmsAutoSignContent(String longSmsAutoSignContent) {
        this.longSmsAutoSignContent = longSmsAutoSignContent;
    }

    public Long getLongSmsAutoSignWay() {
        return longSmsAutoSignWay;
    }

    public void setLongSmsAutoSignWay(Long longSmsAutoSignWay) {
        this.longSmsAutoSignWay = longSmsAutoSignWay;
    }

    /**
     * Required, 0 or 1.
     */
    public Short getAvailable() {
        return available;
    }

    public void setAvailable(Short available) {
        this.available = available;
    }

    /**
     * Must be non-null and 1 to 255 characters long, so an empty string "" fails on the minimum
     * even though it is not null.
     */
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Required and at least 1; there is no upper bound, so any positive Long passes.
     */
    public Long getChannelSendProtocol() {
        return channelSendProtocol;
    }

    public void setChannelSendProtocol(Long channelSendProtocol) {
        this.channelSendProtocol = channelSendProtocol;
    }

    /**
     * Optional; when set it must be 0 or 1.
     */
    public Long getChannelSort() {
        return channelSort;
    }

    public void setChannelSort(Long channelSort) {
        this.channelSort = channelSort;
    }

    /**
     * Optional and up to 1000 characters; 1001 characters fails.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Required and must be 1 or 2, so 0 is rejected here although most other flags in this class
     * accept 0.
     */
    public Long getChannelType() {
        return channelType;
    }

    public void setChannelType(Long channelType) {
        this.channelType = channelType;
    }

    /**
     * Each of the three carrier service-number strings is optional and capped at 255 characters.
     */
    public String getMobileSpecServ() {
        return mobileSpecServ;
    }

    public void setMobileSpecServ(String mobileSpecServ) {
        this.mobileSpecServ = mobileSpecServ;
    }

    /**
     * moveChannel, telcomChannel and unicomChannel are optional 0-or-1 flags, whereas the three
     * sub-number flags are required.
     */
    public Short getMoveChannel() {
        return moveChannel;
    }

    public void setMoveChannel(Short moveChannel) {
        this.moveChannel = moveChannel;
    }

    /**
     * Required 0 or 1, like supTelcomSubNum and supUnicomSubNum.
     */
    public Short getSupMobileSubNum() {
        return supMobileSubNum;
    }

    public void setSupMobileSubNum(Short supMobileSubNum) {
        this.supMobileSubNum = supMobileSubNum;
    }

    public Short getSupTelcomSubNum() {
        return supTelcomSubNum;
    }

    public void setSupTelcomSubNum(Short supTelcomSubNum) {
        this.supTelcomSubNum = supTelcomSubNum;
    }

    public Short getSupUnicomSubNum() {
        return supUnicomSubNum;
    }

    public void setSupUnicomSubNum(Short supUnicomSubNum) {
        this.supUnicomSubNum = supUnicomSubNum;
    }

    public Short getTelcomChannel() {
        return telcomChannel;
    }

    public void setTelcomChannel(Short telcomChannel) {
        this.telcomChannel = telcomChannel;
    }

    public String getTelcomSpecServ() {
        return telcomSpecServ;
    }

    public void setTelcomSpecServ(String telcomSpecServ) {
        this.telcomSpecServ = telcomSpecServ;
    }

    public Short getUnicomChannel() {
        return unicomChannel;
    }

    public void setUnicomChannel(Short unicomChannel) {
        this.unicomChannel = unicomChannel;
    }

    public String getUnicomSpecServ() {
        return unicomSpecServ;
    }

    public void setUnicomSpecServ(String unicomSpecServ) {
        this.unicomSpecServ = unicomSpecServ;
    }

    /**
     * Example: with channelMaxnumOfSecond set to 500 and the Long field never set, this returns
     * 500. After setChannelMaxnumOfSecondLong(800), it returns 800 whatever channelMaxnumOfSecond
     * holds. The Long field carries no constraint, so a value supplied there is not held to the 1
     * to 9999 range.
     */
    public Long getChannelMaxnumOfSecondLong() {
        return channelMaxnumOfSecondLong != null ? channelMaxnumOfSecondLong : channelMaxnumOfSecond;
    }

    /**
     * Required and validated to 1 through 9999, so 10000 or 0 fails.
     */
    public Long getChannelMaxnumOfSecond() {
        return channelMaxnumOfSecond;
    }

    public void setChannelMaxnumOfSecond(Long channelMaxnumOfSecond) {
        this.channelMaxnumOfSecond = channelMaxnumOfSecond;
    }

    /**
     * Same fallback as getChannelMaxnumOfSecondLong: with connectNum 5 and nothing set here it
     * yields 5, while an explicit 12 set here wins. The result is null only when both fields are
     * null.
     */
    public Long getConnectNumLong() {
        return connectNumLong != null ? connectNumLong : connectNum;
    }

    /**
     * Required, 1 through 99.
     */
    public Long getConnectNum() {
        return connectNum;
    }

    public void setConnectNum(Long connectNum) {
        this.connectNum = connectNum;
    }

    /**
     * Optional; when set it must be 0 or more, so -1 fails.
     */
    public Long getBackupChannelId() {
        return backupChannelId;
    }

    public void setBackupChannelId(Long backupChannelId) {
        this.backupChannelId = backupChannelId;
    }

    public List<TGatewayParamsBo> gettGatewayParamsBo() {
        return tGatewayParamsBo;
    }

    public void settGatewayParamsBo(List<TGatewayParamsBo> tGatewayParamsBo) {
        this.tGatewayParamsBo = tGatewayParamsBo;
    }

    /**
     * Required to be non-null but has no length rule, so an empty string passes.
     */
    public String getFreightBasis() {
        return freightBasis;
    }

    public void setFreightBasis(String freightBasis) {
        this.freightBasis = freightBasis;
    }
}
