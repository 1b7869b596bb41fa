/*
 * Gathers everything the edit form submits for one SMS-receiving interface: the account and
 * administrator details, status and reserved flags, filtering options, and nested objects for
 * traffic limits, sending times, normal and long SMS signatures, paging and channel selection.
 * Each optional section has a Short switch field that @Range limits to 0 or 1. Bean Validation
 * checks only the annotations on this class's own fields, because none of the nested objects is
 * marked @Valid, so their constraints are not cascaded. A few setters trim strings, so validation
 * of those fields sees the trimmed text.
 */
package com.calrito.rox.web.strategy.model.bo;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Email;
import org.hibernate.validator.constraints.Range;

/**
 * 多渠道接口接收短信实体
 */
public class TIfUserBo {

	   private Long multiId ;//多渠道接口接收短信主键ID
		
	    private Short multiStatus;//多渠道接口接收短信接口状态
	    
	    @NotNull(message="接口名不能为空")
	    private String multiName;//多渠道接口接收短信接口名称
	    
	    @Size(min=0,max=300,message="注释长度最大值300")
	    private String multiRemark;//多渠道接口接收短信接口描述
	    
	    private String multiIncObj;//多渠道接口接收短信包含对象
	    
	    @NotNull(message="账户不能为空")
	    @Size(min=1,max=30,message="接口名最大值30")
	    private String multiUserName;//多渠道接口接收短信接口用户名
	    
	    @NotNull(message="用户密码不能为空")
	    @Size(min=1,max=255,message="接口用户密码最大值255")
	    private String multiPassword;//多渠道接口接收短信接口用户密码
	    
	    /**
	     * Only the length is constrained here, and null passes. This class does not compare the
	     * value with multiPassword.
	     */
	    @Size(max=255,message="接口用户确认密码最大值255")
	    private String confirmPassword;//确认密码
	    
	    @NotNull(message="管理员姓名不能为空")
	    private String managerUser;//管理员用户名
	    
	    @NotNull(message="管理员电话不能为空")
	    private String managerTell;//管理员电话
	    
	    @NotNull(message="管理员邮箱不能为空")
	    @Email(message="管理员邮箱不正确")
	    private String managerEmail;//管理员邮箱
	    
	    
	    /**
	     * The field is a primitive short, so it is never null and an unset value is 0, which
	     * passes the 0 to 1 range. A value of 2 is rejected.
	     */
	    @Range(min=0,max=1,message="多渠道短信接口状态值不正确")
	    private short multiChannelSms;//多渠道短信接口状态  默认值为0，表示不是多渠道短信接口，为1时表示为多渠道短信接口
	    
	    
	    
	    //多渠道短信接口编辑页面需要使用的值
	    private String sysid;
		/**
		 * Separate from multiId; this class stores the two identifiers independently and never
		 * copies one into the other.
		 */
		private Long id;
	    private Long immediate;//是否置顶
	    private Long status;//多渠道接口接收短信接口批量状态

	    /**
	     * The unprefixed name, userName and password fields sit beside the multi-prefixed ones but
	     * have no constraints. Values set in one group are not copied to the other.
	     */
	    private String name;//多渠道接口接收短信接口名称

	    private String userName;//多渠道接口接收短信接口用户名

	    private String password;//多渠道接口接收短信接口用户密码

	    @Range(min=0,max=1,message="保留字1状态值不正确")
	    private Short available1;//保留字1
	    
	    @Range(min=0,max=1,message="保留字2状态值不正确")
	    private Short available2;//保留字2
	    
	    @Range(min=0,max=1,message="保留字3状态值不正确")
	    private Short available3;//保留字3
	    
	    /**
	     * Although the field is declared Long, the range limits the interface type to 0 or 1, the
	     * same as the Short switches.
	     */
	    @Range(min=0,max=1,message="接口类型状态值不正确")
	    private Long interfaceType;//接口类型

	    @Size(min=0,max=300,message="备注长度最大值300")
	    private String remark;	//备注描述信息

	    private Short returnStatus;//短信状态推送

	    @Range(min=0,max=1,message="短信接口状态状态值不正确")
	    private Short smsIfUserStatus;//短信接口状态状态
	    
	    
	    @Range(min=0,max=2,message="指定通道类型状态值不正确")
	    private Long specChannelType;//指定通道类型：0、不指定；1、指定单个；2、指定组
	    
	    /**
	     * The setters trim the titles, so the 255-character limit applies after surrounding
	     * whitespace is removed.
	     */
	    @Size(min=0,max=255,message="保留字1标题长度最大值255")
	    private String title1;//保留字1标题长度
	    
	    @Size(min=0,max=255,message="保留字2标题长度最大值255")
	    private String title2;//保留字2标题长度
	    
	    @Size(min=0,max=255,message="保留字3标题长度最大值255")
	    private String title3;//保留字3标题长度
	    
	    private Date unitedCreateDate ;//创建时间
	    
	    private Date unitedUpdateDate;//修改时间
	    
	    /**
	     * Null passes, so the filter may be left unset, but any set value outside 0 to 2 is
	     * rejected.
	     */
	    @Range(min=0,max=2,message="过重过滤状态值不正确")
	    private Long repeatFilter;//过重过滤  0、不过滤，1、今日过滤，2、本月过滤
	    
	    private TIfFlowBo ifFlowBo;//接口流量控制信息
	    
	    /**
	     * Switch for the ifFlowBo section. This class does not tie it to ifFlowBo being non-null
	     * or to the nested object's own isActive.
	     */
	    @Range(min=0,max=1,message="短信流量控制开关状态值不正确")
	    private Short ifFlowBoActive;//流量控制开关
	    
	    private TIfTimeBo ifTimeBo;//接口时间配置信息
	    
	    @Range(min=0,max=1,message="接口时间开关状态值不正确")
	    private Short ifTimeBoActive;//接口时间控制开关
	    
	    private TCommonSmsSignBo tCommonSmsSignBo;//普通短信接口签名信息
	    
	    @Range(min=0,max=1,message="短信签名配置开关状态值不正确")
	    private Short tCommonSmsSignBoActive;//普通短信签名配置开关
	    
	    private TLongSmsSignBo tLongSmsSignBo;//长短信接口签名信息
	    
	    @Range(min=0,max=1,message="长短信签名配置开关状态值不正确")
	    private Short tLongSmsSignBoActive;//长短信接口签名配置开关
	    
	    private TPageBo tPageBo;//分页查询条件
	    
	    @Range(min=0,max=1,message="分页配置开关状态值不正确")
	    private Short tPageBoActive;//分页配置开关
	    
	    /**
	     * The setter stores the given list and the getter returns that same instance, so a
	     * caller's changes through either side show in this object.
	     */
	    private List<TIfChnlBo> ifChnnlList;//通道列表信息
	    
	    @Range(min=0,max=1,message="通道选择信息开关状态值不正确")
	    private Short ifChnnlListActive;//通道选择信息开关
	    
	    /**
	     * Only the total length is checked here, and null passes. The content of the IP list is
	     * not parsed or validated in this class.
	     */
	    @Size(max=2000,message="客户端IP过滤信息不能超过2000字符")
	    private String ifIPStr;//客户端IP过滤信息 
	    
	    @Range(min=0,max=1,message="IP过滤开关状态值不正确")
	    private Short ifIpActive;//IP过滤开关
	    
	    /**
	     * Stored as a List of ParentChnlArrayVo with no constraints, and the getter returns the
	     * same list instance.
	     */
	    private List<ParentChnlArrayVo> parentChnlMap;//接口通道列表配置信息，配置类型和接口配置ＩＤ

	    @Range(min=0,max=1,message="黑名单过滤开关状态值不正确")
	    private Short blackActive;//黑名单过滤开关
	    
	    
		/**
		 * A Date, whereas immediate is a Long. The two are separate fields and neither is derived
		 * from the other.
		 */
		private Date showTop;//置顶
		

		public Long getStatus() {
			return status;
		}

		public void setStatus(Long status) {
			this.status = status;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public Long getMultiId() {
			return multiId;
		}

		public void setMultiId(Long multiId) {
			this.multiId = multiId;
		}

		public Short getMultiStatus() {
			return multiStatus;
		}

		public void setMultiStatus(Short multiStatus) {
			this.multiStatus = multiStatus;
		}

		public String getMultiName() {
			return multiName;
		}

		public void setMultiName(String multiName) {
			this.multiName = multiName;
		}

		public String getMultiRemark() {
			return multiRemark;
		}

		public void setMultiRemark(String multiRemark) {
			this.multiRemark = multiRemark;
		}

		public String getMultiIncObj() {
			return multiIncObj;
		}

		public void setMultiIncObj(String multiIncObj) {
			this.multiIncObj = multiIncObj;
		}

		public String getMultiUserName() {
			return multiUserName;
		}

		public void setMultiUserName(String multiUserName) {
			this.multiUserName = multiUserName;
		}

		public String getMultiPassword() {
			return multiPassword;
		}

		public void setMultiPassword(String multiPassword) {
			this.multiPassword = multiPassword;
		}

		

		/**
		 * Returns the primitive value, so a caller gets 0 rather than null when the field was
		 * never set.
		 */
		public short getMultiChannelSms() {
			return multiChannelSms;
		}

		public void setMultiChannelSms(short multiChannelSms) {
			this.multiChannelSms = multiChannelSms;
		}

		

		public String getConfirmPassword() {
			return confirmPassword;
		}

		public void setConfirmPassword(String confirmPassword) {
			this.confirmPassword = confirmPassword;
		}

		public String getManagerUser() {
			return managerUser;
		}

		public void setManagerUser(String managerUser) {
			this.managerUser = managerUser;
		}

		public String getManagerTell() {
			return managerTell;
		}

		public void setManagerTell(String managerTell) {
			this.managerTell = managerTell;
		}

		public String getManagerEmail() {
			return managerEmail;
		}

		public void setManagerEmail(String managerEmail) {
			this.managerEmail = managerEmail;
		}

		

		public Date getShowTop() {
			return showTop;
		}

		public void setShowTop(Date showTop) {
			this.showTop = showTop;
		}

		public Short getIfFlowBoActive() {
			return ifFlowBoActive;
		}

		public void setIfFlowBoActive(Short ifFlowBoActive) {
			this.ifFlowBoActive = ifFlowBoActive;
		}

		public Short getIfTimeBoActive() {
			return ifTimeBoActive;
		}

		public void setIfTimeBoActive(Short ifTimeBoActive) {
			this.ifTimeBoActive = ifTimeBoActive;
		}

		public Short gettCommonSmsSignBoActive() {
			return tCommonSmsSignBoActive;
		}

		public void settCommonSmsSignBoActive(Short tCommonSmsSignBoActive) {
			this.tCommonSmsSignBoActive = tCommonSmsSignBoActive;
		}

		public Short gettLongSmsSignBoActive() {
			return tLongSmsSignBoActive;
		}

		public void settLongSmsSignBoActive(Short tLongSmsSignBoActive) {
			this.tLongSmsSignBoActive = tLongSmsSignBoActive;
		}

		public Short gettPageBoActive() {
			return tPageBoActive;
		}

		public void settPageBoActive(Short tPageBoActive) {
			this.tPageBoActive = tPageBoActive;
		}

		public Short getIfChnnlListActive() {
			return ifChnnlListActive;
		}

		public void setIfChnnlListActive(Short ifChnnlListActive) {
			this.ifChnnlListActive = ifChnnlListActive;
		}

		public Short getIfIpActive() {
			return ifIpActive;
		}

		public void setIfIpActive(Short ifIpActive) {
			this.ifIpActive = ifIpActive;
		}

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		
		public Short getAvailable1() {
			return available1;
		}

		public void setAvailable1(Short available1) {
			this.available1 = available1;
		}

		public Short getAvailable2() {
			return available2;
		}

		public void setAvailable2(Short available2) {
			this.available2 = available2;
		}

		public Short getAvailable3() {
			return available3;
		}

		public void setAvailable3(Short available3) {
			this.available3 = available3;
		}

		public Long getInterfaceType() {
			return interfaceType;
		}

		public void setInterfaceType(Long interfaceType) {
			this.interfaceType = interfaceType;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			// Null stays null; otherwise surrounding whitespace is removed, so "  note " is stored
			// as "note" before the 300-character @Size check.
			this.remark = remark == null ? null : remark.trim();
		}

		public Short getReturnStatus() {
			return returnStatus;
		}

		public void setReturnStatus(Short returnStatus) {
			this.returnStatus = returnStatus;
		}

		public Short getSmsIfUserStatus() {
			return smsIfUserStatus;
		}

		public void setSmsIfUserStatus(Short smsIfUserStatus) {
			this.smsIfUserStatus = smsIfUserStatus;
		}

		public Long getSpecChannelType() {
			return specChannelType;
		}

		public void setSpecChannelType(Long specChannelType) {
			this.specChannelType = specChannelType;
		}

		public String getTitle1() {
			return title1;
		}

		public void setTitle1(String title1) {
			this.title1 = title1 == null ? null : title1.trim();
		}

		public String getTitle2() {
			return title2;
		}

		public void setTitle2(String title2) {
			this.title2 = title2 == null ? null : title2.trim();
		}

		public String getTitle3() {
			return title3;
		}

		public void setTitle3(String title3) {
			this.title3 = title3 == null ? null : title3.trim();
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			// userName is trimmed here, but multiUserName and password are stored exactly as
			// given.
			this.userName = userName == null ? null : userName.trim();
		}

		public Date getUnitedCreateDate() {
			return unitedCreateDate;
		}

		public void setUnitedCreateDate(Date unitedCreateDate) {
			this.unitedCreateDate = unitedCreateDate;
		}

		public Date getUnitedUpdateDate() {
			return unitedUpdateDate;
		}

		public void setUnitedUpdateDate(Date unitedUpdateDate) {
			this.unitedUpdateDate = unitedUpdateDate;
		}

		public Long getRepeatFilter() {
			return repeatFilter;
		}

		public void setRepeatFilter(Long repeatFilter) {
			this.repeatFilter = repeatFilter;
		}

		

		public TIfTimeBo getIfTimeBo() {
			return ifTimeBo;
		}

		public void setIfTimeBo(TIfTimeBo ifTimeBo) {
			this.ifTimeBo = ifTimeBo;
		}

		public TCommonSmsSignBo gettCommonSmsSignBo() {
			return tCommonSmsSignBo;
		}

		public void settCommonSmsSignBo(TCommonSmsSignBo tCommonSmsSignBo) {
			this.tCommonSmsSignBo = tCommonSmsSignBo;
		}

		public TLongSmsSignBo gettLongSmsSignBo() {
			return tLongSmsSignBo;
		}

		public void settLongSmsSignBo(TLongSmsSignBo tLongSmsSignBo) {
			this.tLongSmsSignBo = tLongSmsSignBo;
		}

		public TPageBo gettPageBo() {
			return tPageBo;
		}

		public void settPageBo(TPageBo tPageBo) {
			this.tPageBo = tPageBo;
		}

		public List<TIfChnlBo> getIfChnnlList() {
			return ifChnnlList;
		}

		public void setIfChnnlList(List<TIfChnlBo> ifChnnlList) {
			this.ifChnnlList = ifChnnlList;
		}

		public String getIfIPStr() {
			return ifIPStr;
		}

		public void setIfIPStr(String ifIPStr) {
			this.ifIPStr = ifIPStr;
		}

		public List<ParentChnlArrayVo> getParentChnlMap() {
			return parentChnlMap;
		}

		public void setParentChnlMap(List<ParentChnlArrayVo> parentChnlMap) {
			this.parentChnlMap = parentChnlMap;
		}

		public Short getBlackActive() {
			return blackActive;
		}

		public void setBlackActive(Short blackActive) {
			this.blackActive = blackActive;
		}

		public TIfFlowBo getIfFlowBo() {
			return ifFlowBo;
		}

		public void setIfFlowBo(TIfFlowBo ifFlowBo) {
			this.ifFlowBo = ifFlowBo;
		}

		public Long getImmediate() {
			return immediate;
		}

		public void setImmediate(Long immediate) {
			this.immediate = immediate;
		}

		public String getSysid() {
			return sysid;
		}

		public void setSysid(String sysid) {
			this.sysid = sysid;
		}
	
}
