/*
 * Gathers the scope, filter and sort criteria for a customer search into one mutable bean, and
 * inherits PageBo so paging state goes with them. The class has no logic: each getter returns its
 * field and each setter stores the value it is given. Every field is a boxed or reference type, so
 * a criterion that was never set stays null and can be told apart from zero or false. List and
 * date setters keep the caller's object rather than a copy, so later changes to those objects show
 * through the getters.
 */
package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.Date;
import java.util.List;

/**
 * 客户搜索bo
 * 
 */
public class CustomerSearchBo extends PageBo {

    /**
     * Both the single target group id and the target group list are kept. Setting one never
     * updates or clears the other.
     */
    private Long targetGroupId;
    
    private List<Long> targetGroupIds;

    private Long nowId;
    
    /**
     * Keeps a reference to the CurrentUser passed in. This bean neither copies it nor reads it.
     */
    private CurrentUser currentUser;

    private Long transferUserId;

    private Long transferOrgaId;
    
    /**
     * These lists hold Long values, while userId and orgaId below are Strings. Any conversion
     * between the two forms is left to the caller.
     */
    private List<Long> userIds;// 直线人员

    private List<Long> orgaIds;// 直线机构

    private String userId;// 用户id

    private String orgaId;// 机构id
    
    /**
     * The list groupId and the fields groups and group are three independent fields, and none is
     * computed from another.
     */
    private List<Long> groupId;// 组ID

    private List<Long> groups;
    
    private Long group;
    
    private String customerName;// 客户名称

    private String mobile;// 手机号

    private String idCard;// 身份证

    private String email;// 电子邮件

    /**
     * The string form and the List<Short> form of the channel type are stored separately. Filling
     * one does not parse into or update the other.
     */
    private String chnlType;// 通道类型

    private List<Short> chnlTypeList;//渠道类型list
    
    /**
     * As with the channel type, sendChannel and sendChannelList are set independently of each
     * other.
     */
    private String sendChannel;
    
    private List<Short> sendChannelList;
    
    private Integer blackWhite;// 黑白名单
    
    private String storageMode;// 存储方式

    private Integer customerType;// 客户类型
    
    private Integer customerSymbol;//客户标识
    
    /**
     * Each start and end pair is two unrelated fields. Nothing here checks that the start comes
     * before the end, or that both bounds are set.
     */
    private Date bornDateStart;// 出生日期开始

    private Date bornDateEnd;// 出生日期结束

    private Date regDateStart;// 注册日期开始

    private Date regDateEnd;// 注册日期结束
    
    private Date lastUpdateDateStart;// 更新日期开始

    private Date lastUpdateDateEnd;// 更新日期结束

    private String capitalCode;// 资金账户

    private String shA;// 沪A账号

    private String szA;// 深A账号

    private String customerCode;// 客户编号

    private String stockCode;// 证券代码
    
    /**
     * Held as a Double, so a value such as 0.1 is not exact, and null means no amount was given.
     */
    private Double stockValue;
    
    /**
     * This is a numbered code whose values are not defined in this class. Each numbered gtOrLt
     * field is declared after an amount or quantity field.
     */
    private Integer gtOrLt1;//大小于关系  
    
    /**
     * The sort field is a free String. Any text is accepted here, and no order values are checked.
     */
    private String stockValueSort;

    private Integer stockQuantity;

    private Integer gtOrLt2;
    
    private String stockQuantitySort;

    private Double fundBalance;
    
    private Integer gtOrLt3;
    
    private String fundBalanceSort;

    /**
     * The two currency codes are Integers with no range check. Null is a possible value.
     */
    private Integer currency1;
    
    private Double generalAssets;
    
    private Integer gtOrLt4;
    
    private Integer currency2;
    
    private String generalAssetsSort;
    
    /**
     * Both service id lists are stored by reference, and either may be null or empty.
     */
    private List<Long> selfServiceId;// 直线归属协助人员（自己服务客户）
    
    private List<Long> outServiceId;// 跨直线归属人员（外部服务客户）
    
    /**
     * A single Long, unlike the group lists above, so only one group id fits in it.
     */
    private Long excludeGroupId;//排除粉丝群
    
    private String keyWord;
    
    /**
     * A String rather than a Boolean, so any text is accepted, including null.
     */
    private String isShare;
    
    private Integer closeStatus;//消户状态
    
    private Date closeDateStart;//消户日期开始
    
    private Date closeDateEnd;//消户日期结束
    
    private Integer isByGroup;//返回列表是否按分组显示
    
    /**
     * A Short holds values from -32768 to 32767. Boxing means null is also possible when the
     * filter is unset.
     */
    private Short codeOrMobileType;//手机号或客户编码筛选

    public Long getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(Long targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    /**
     * Returns the live list, so adding to it changes this bean's criteria too.
     */
    public List<Long> getTargetGroupIds() {
        return targetGroupIds;
    }

    /**
     * Stores the given list as is; null and empty lists are both kept unchanged.
     */
    public void setTargetGroupIds(List<Long> targetGroupIds) {
        this.targetGroupIds = targetGroupIds;
    }

    public Long getNowId() {
        return nowId;
    }

    public void setNowId(Long nowId) {
        this.nowId = nowId;
    }

    public Long getGroup() {
        return group;
    }

    public void setGroup(Long group) {
        this.group = group;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public List<Long> getGroups() {
        return groups;
    }

    public void setGroups(List<Long> groups) {
        this.groups = groups;
    }
    
    public Long getTransferUserId() {
        return transferUserId;
    }

    public void setTransferUserId(Long transferUserId) {
        this.transferUserId = transferUserId;
    }

    public Long getTransferOrgaId() {
        return transferOrgaId;
    }

    public void setTransferOrgaId(Long transferOrgaId) {
        this.transferOrgaId = transferOrgaId;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<Long> getOrgaIds() {
        return orgaIds;
    }

    public void setOrgaIds(List<Long> orgaIds) {
        this.orgaIds = orgaIds;
    }

    public String getStockValueSort() {
		return stockValueSort;
	}

	public void setStockValueSort(String stockValueSort) {
		this.stockValueSort = stockValueSort;
	}

	public String getStockQuantitySort() {
		return stockQuantitySort;
	}

	public void setStockQuantitySort(String stockQuantitySort) {
		this.stockQuantitySort = stockQuantitySort;
	}

	public String getFundBalanceSort() {
		return fundBalanceSort;
	}

	public void setFundBalanceSort(String fundBalanceSort) {
		this.fundBalanceSort = fundBalanceSort;
	}

	public String getGeneralAssetsSort() {
		return generalAssetsSort;
	}

	public void setGeneralAssetsSort(String generalAssetsSort) {
		this.generalAssetsSort = generalAssetsSort;
	}

	/**
	 * Returns null unless setCurrentUser was called earlier on this instance.
	 */
	public CurrentUser getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(CurrentUser currentUser) {
		this.currentUser = currentUser;
	}

	public List<Long> getGroupId() {
		return groupId;
	}

	public void setGroupId(List<Long> groupId) {
		this.groupId = groupId;
	}

	public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getBlackWhite() {
        return blackWhite;
    }

    public void setBlackWhite(Integer blackWhite) {
        this.blackWhite = blackWhite;
    }

    /**
     * Returns the same mutable Date instance that was stored. Calling setTime on it changes this
     * bean's bound as well.
     */
    public Date getBornDateStart() {
        return bornDateStart;
    }

    public void setBornDateStart(Date bornDateStart) {
        this.bornDateStart = bornDateStart;
    }

    public Date getBornDateEnd() {
        return bornDateEnd;
    }

    public void setBornDateEnd(Date bornDateEnd) {
        this.bornDateEnd = bornDateEnd;
    }

    public Date getRegDateStart() {
        return regDateStart;
    }

    public void setRegDateStart(Date regDateStart) {
        this.regDateStart = regDateStart;
    }

    public Date getRegDateEnd() {
        return regDateEnd;
    }

    public void setRegDateEnd(Date regDateEnd) {
        this.regDateEnd = regDateEnd;
    }

    public Date getLastUpdateDateStart() {
		return lastUpdateDateStart;
	}

	public void setLastUpdateDateStart(Date lastUpdateDateStart) {
		this.lastUpdateDateStart = lastUpdateDateStart;
	}

	public Date getLastUpdateDateEnd() {
		return lastUpdateDateEnd;
	}

	public void setLastUpdateDateEnd(Date lastUpdateDateEnd) {
		this.lastUpdateDateEnd = lastUpdateDateEnd;
	}

	public String getCapitalCode() {
        return capitalCode;
    }

    public void setCapitalCode(String capitalCode) {
        this.capitalCode = capitalCode;
    }

    public String getShA() {
        return shA;
    }

    public void setShA(String shA) {
        this.shA = shA;
    }

    public String getSzA() {
        return szA;
    }

    public void setSzA(String szA) {
        this.szA = szA;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Returns the stored list itself. Nothing here merges it with outServiceId or removes
     * duplicates between them.
     */
    public List<Long> getSelfServiceId() {
		return selfServiceId;
	}

	public void setSelfServiceId(List<Long> selfServiceId) {
		this.selfServiceId = selfServiceId;
	}

	public List<Long> getOutServiceId() {
		return outServiceId;
	}

	public void setOutServiceId(List<Long> outServiceId) {
		this.outServiceId = outServiceId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrgaId() {
		return orgaId;
	}

	public void setOrgaId(String orgaId) {
		this.orgaId = orgaId;
	}

	public Long getExcludeGroupId() {
		return excludeGroupId;
	}

	public void setExcludeGroupId(Long excludeGroupId) {
		this.excludeGroupId = excludeGroupId;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getSendChannel() {
		return sendChannel;
	}

	public void setSendChannel(String sendChannel) {
		this.sendChannel = sendChannel;
	}

	public Integer getCustomerSymbol() {
		return customerSymbol;
	}

	public void setCustomerSymbol(Integer customerSymbol) {
		this.customerSymbol = customerSymbol;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	/**
	 * Returns null when unset. Unboxing into a primitive double, as in double v = getStockValue(),
	 * then throws NullPointerException.
	 */
	public Double getStockValue() {
		return stockValue;
	}

	public void setStockValue(Double stockValue) {
		this.stockValue = stockValue;
	}

	/**
	 * Returns the code exactly as set. Nothing here ties it to any particular amount field.
	 */
	public Integer getGtOrLt1() {
		return gtOrLt1;
	}

	public void setGtOrLt1(Integer gtOrLt1) {
		this.gtOrLt1 = gtOrLt1;
	}

	public Integer getStockQuantity() {
		return stockQuantity;
	}

	public void setStockQuantity(Integer stockQuantity) {
		this.stockQuantity = stockQuantity;
	}

	public Integer getGtOrLt2() {
		return gtOrLt2;
	}

	public void setGtOrLt2(Integer gtOrLt2) {
		this.gtOrLt2 = gtOrLt2;
	}

	/**
	 * Like stockValue, this returns a nullable Double and keeps its floating-point rounding.
	 */
	public Double getFundBalance() {
		return fundBalance;
	}

	public void setFundBalance(Double fundBalance) {
		this.fundBalance = fundBalance;
	}

	public Integer getGtOrLt3() {
		return gtOrLt3;
	}

	public void setGtOrLt3(Integer gtOrLt3) {
		this.gtOrLt3 = gtOrLt3;
	}

	public Integer getCurrency1() {
		return currency1;
	}

	public void setCurrency1(Integer currency1) {
		this.currency1 = currency1;
	}

	public Double getGeneralAssets() {
		return generalAssets;
	}

	public void setGeneralAssets(Double generalAssets) {
		this.generalAssets = generalAssets;
	}

	public Integer getGtOrLt4() {
		return gtOrLt4;
	}

	public void setGtOrLt4(Integer gtOrLt4) {
		this.gtOrLt4 = gtOrLt4;
	}

	public Integer getCurrency2() {
		return currency2;
	}

	public void setCurrency2(Integer currency2) {
		this.currency2 = currency2;
	}

	public String getChnlType() {
		return chnlType;
	}

	public void setChnlType(String chnlType) {
		this.chnlType = chnlType;
	}

	public String getStorageMode() {
		return storageMode;
	}

	public void setStorageMode(String storageMode) {
		this.storageMode = storageMode;
	}

	public Integer getCustomerType() {
		return customerType;
	}

	public void setCustomerType(Integer customerType) {
		this.customerType = customerType;
	}

	public Integer getCloseStatus() {
		return closeStatus;
	}

	public void setCloseStatus(Integer closeStatus) {
		this.closeStatus = closeStatus;
	}

	public Date getCloseDateStart() {
		return closeDateStart;
	}

	public void setCloseDateStart(Date closeDateStart) {
		this.closeDateStart = closeDateStart;
	}

	public Date getCloseDateEnd() {
		return closeDateEnd;
	}

	public void setCloseDateEnd(Date closeDateEnd) {
		this.closeDateEnd = closeDateEnd;
	}

	/**
	 * Live reference to the stored list of Short values. Callers must treat a null result as no
	 * channel filter.
	 */
	public List<Short> getSendChannelList() {
		return sendChannelList;
	}

	public void setSendChannelList(List<Short> sendChannelList) {
		this.sendChannelList = sendChannelList;
	}

	public Integer getIsByGroup() {
		return isByGroup;
	}

	public void setIsByGroup(Integer isByGroup) {
		this.isByGroup = isByGroup;
	}

	/**
	 * Returns the stored list unchanged, with no conversion from chnlType.
	 */
	public List<Short> getChnlTypeList() {
		return chnlTypeList;
	}

	public void setChnlTypeList(List<Short> chnlTypeList) {
		this.chnlTypeList = chnlTypeList;
	}

	public Short getCodeOrMobileType() {
		return codeOrMobileType;
	}

	/**
	 * Stores the Short as given. There is no check that the value is one this search understands.
	 */
	public void setCodeOrMobileType(Short codeOrMobileType) {
		this.codeOrMobileType = codeOrMobileType;
	}

}
