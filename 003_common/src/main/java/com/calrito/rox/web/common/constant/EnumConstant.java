/*
 * Groups the codes that the application uses for statuses, types and options into nested enums.
 * Each constant carries one code, fixed when it is constructed and returned by getValue. Callers
 * reach a code as EnumConstant.Name.constant.getValue(), since nested enums in an interface are
 * implicitly public and static. Codes are set per enum rather than by declaration order, so
 * ordinal() and getValue() differ in some enums (IsOk.yes has ordinal 0 but code 1). The same idea
 * can also map to different numbers in different enums. Most enums hold a primitive short, while
 * some hold an int, a String or a boxed Short, and several also expose setValue.
 */
package com.calrito.rox.web.common.constant;

public interface EnumConstant {

	/**
	 * ColumnSelfType and SelfLeftColumnType below both use 0 for headquarters and 1 for
	 * organization, so a code read through either enum matches the other's constant of the same
	 * meaning.
	 */
	public enum ColumnSelfType {
		columnTypeHQ((short) 0), // 总部栏目
		columnTypeOrga((short) 1); // 机构栏目

		/**
		 * Set only by the constructor; this enum has no setter, so each constant's code stays the
		 * same for the life of the JVM.
		 */
		private short value;

		ColumnSelfType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Closed is 0 here, while ChannelAvailable below uses 2 for closed, so status codes cannot be
	 * passed between the two enums.
	 */
	public enum BussinessAvailableStatus {
		close((short) 0), // 业务不可用
		open((short) 1); // 业务可用

		private short value;

		BussinessAvailableStatus(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Open is 1 and closed is 2, and there is no 0 member, so a zero code matches neither
	 * constant.
	 */
	public enum ChannelAvailable {
		open((short) 1), close((short) 2);

		private short value;

		ChannelAvailable(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum PhyNodeSwitStatus {
		close((short) 0), // 不可用
		open((short) 1); // 可用

		private short value;

		PhyNodeSwitStatus(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Carrier codes start at 1, so 0 maps to no channel type.
	 */
	public enum ChannelType {
		unicom((short) 1), // 联通通道
		telcom((short) 2), // 电信通道
		move((short) 3); // 移动通道

		private short value;

		ChannelType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum SelfLeftColumnType {
		headquarters((short) 0), // 总部栏目
		organization((short) 1); // 机构栏目

		private short value;

		SelfLeftColumnType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * SMS is code 1 here, but ChannelSortType and ChannelSendType use 0 for SMS, so a code from
	 * one of those enums means something else in this one.
	 */
	public enum SendChannelType {
		note((short) 1), // 短信
		weixin((short) 2),
		APP((short) 3), // app
		email((short) 4), // 邮件
		PC((short) 5); // pc端

		private short value;

		SendChannelType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * yes is declared first, so yes.ordinal() is 0 while yes.getValue() is 1; compare codes
	 * through getValue(), never through ordinal().
	 */
	public enum IsOk {
		yes((short) 1), no((short) 0);

		private short value;

		IsOk(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Uses the same yes-first layout as IsOk, so ordinal 0 is yes with code 1.
	 */
	public enum IsCostApportion {
		yes((short) 1), no((short) 0);

		private short value;

		IsCostApportion(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Shares sms 0 and mms 1 with ChannelSendType, which adds app as 2; a code from this enum
	 * therefore reads the same in that one.
	 */
	public enum ChannelSortType {
		sms((short) 0), // 短信
		mms((short) 1); // 彩信

		private short value;

		ChannelSortType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum ChannelSendType {
		sms((short) 0), // 短信
		mms((short) 1), // 彩信
		app((short) 2); // app

		private short value;

		ChannelSendType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum SheetType {
		report((short) 1), query((short) 2);

		private short value;

		SheetType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Codes are a plain sequence, not sums or bit flags: orga 2 plus customMadeDate 1 gives 3,
	 * which is columnName, while the combination of those two is 4.
	 */
	public enum StatistiCustomMadeWay {
		customMadeDate((short) 1), // 按定制日期统计
		orga((short) 2),// 按机构统计
		columnName((short) 3),// 按栏目统计
		orgaAndCustomMadeDate((short) 4),// 按机构、定制日期统计
		columnNameAndCustomMadeDate((short) 5),// 按栏目、定制日期统计
		orgaAndColumnName((short) 6),// 按机构、栏目统计
		orgaAndColumnNameAndCustomMadeDate((short) 7);// 按机构、栏目、定制日期统计

		private short value;

		StatistiCustomMadeWay(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Each combined code equals the sum of its parts, for example orgaAndCusGroupAndChannel 10 =
	 * orga 1 + cusGroup 3 + channel 6. A sum is not unique, though (orga 1 + user 2 = 3 =
	 * cusGroup), so codes must be looked up, not split apart.
	 */
	public enum StatistiCustomerWay {
		orga((short) 1), // 按所属机构
		user((short) 2), // 按负责人
		cusGroup((short) 3), // 按客户分组
		orgaAndCusGroup((short) 4), // 按所属机构、客户分组
		userAndCusGroup((short) 5), // 按负责人、客户分组
		channel((short) 6), // 按服务渠道
		orgaAndChannel((short) 7), // 按所属机构、服务渠道
		userAndChannel((short) 8), // 按负责人、服务渠道
		channelAndCusGroup((short) 9), // 按服务渠道、客户分组代码的级联
		orgaAndCusGroupAndChannel((short) 10), // 按所属机构、客户分组代码、服务渠道的级联
		userAndCusGroupAndChannel((short) 11); // 按负责人、客户分组代码、服务渠道的级联

		private short value;

		StatistiCustomerWay(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Uses the same pairing (0 unavailable, 1 available) as ServSysInfoTypeStatus and OrgaStatus
	 * below, so the three enums agree by code but not by type.
	 */
	public enum ChannelAvailableStatus {
		no((short) 0), // 不可用
		yes((short) 1); // 可用

		private short value;

		ChannelAvailableStatus(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum ServSysInfoTypeStatus {
		no((short) 0), // 不可用
		yes((short) 1); // 可用

		private short value;

		ServSysInfoTypeStatus(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Per the constant comments, yes means person (1) and no means institution (0), so the names
	 * do not describe a true/false condition.
	 */
	public enum IfUserStatus {
		no((short) 0), // 机构
		yes((short) 1); // 人员

		private short value;

		IfUserStatus(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum OrgaStatus {
		no((short) 0), // 不可用
		yes((short) 1); // 可用

		private short value;

		OrgaStatus(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Constants are declared in code order from 0 to 5, so ordinal() equals getValue() here;
	 * reordering them would break that match.
	 */
	public enum RankType {
		unknow((short) 0), // 未知
		immediate((short) 1), // 马上发送
		urgency((short) 2), // 紧急通知
		high((short) 3), // 重要信息
		general((short) 4), // 普通信息
		low((short) 5); // 一般信息

		private short value;

		RankType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Declared in code order 0, 1, 2, so ordinal() equals getValue().
	 */
	public enum VerifyStatus {
		auditing((short) 0), // 待审核
		auditNoPass((short) 1), // 审核不通过
		auditPass((short) 2); // 审核通过

		private short value;

		VerifyStatus(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Codes start at 1, so 0 matches neither grade.
	 */
	public enum SenctivekeyOperationGrade {
		forbidden((short) 1), // 禁发
		open((short) 2); // 受控

		private short value;

		SenctivekeyOperationGrade(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum InfoColumnColumnType {
		noExist((short) 0), // 不存在
		exist((short) 1); // 存在

		private short value;

		InfoColumnColumnType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Numbered the opposite way from InfoColumnColumnType: exist is 0 here but 1 there, so the two
	 * enums' codes must not be mixed.
	 */
	public enum InfoColumnExtColumnType {
		exist((short) 0), // 存在
		noExist((short) 1); // 不存在

		private short value;

		InfoColumnExtColumnType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum InfoColumnExtDeleteFlag {
		normal((short) 0), // 正常
		delete((short) 1); // 已删除

		private short value;

		InfoColumnExtDeleteFlag(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum ThreadImportExportOperationType {
		upload((short) 1), // 导入
		download((short) 2); // 导出
		private short value;

		ThreadImportExportOperationType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/**
	 * Codes run from 1 to 4 in declaration order, so ordinal() is always one less than getValue(),
	 * e.g. failure has ordinal 3 and code 4.
	 */
	public enum ThreadImportExportProcessingType {
		untreated((short) 1), // 未处理
		processing((short) 2), // 处理中
		succeed((short) 3), // 成功
		failure((short) 4); // 失败
		private short value;

		ThreadImportExportProcessingType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum CustomerIsByGroup {
		default_group((short) 0), // 未分组
		grouped((short) 1); // 已分组

		private short value;

		CustomerIsByGroup(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	/***************************************************************************************
	 * 导出标示
	 */
	public enum ExportOrgaUserSign {
		interface_sign((short) 1), // 接口导出
		writing_sign((short) 2); // 页面导出

		private short value;

		ExportOrgaUserSign(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	}

	public enum CostDetailBillingType {
		self_info((short) 1), // 1：自有资讯
		self_witer((short) 2), // 2：自写
		crm_self((short) 3), // 3：CRM自写
		head_notice((short) 4), // 4：CRM总部通知
		verification((short) 5), // 5：独立核验类型计费
		invest((short) 6), // 6：投资类型计费
		other((short) 7); // 7：其它

		private short value;

		CostDetailBillingType(short value) {
			this.value = value;
		}

		/**
		 * The field is a short, but this getter widens it to int, unlike the short getters
		 * elsewhere in this interface.
		 */
		public int getValue() {
			return value;
		}
	}
	
	/*
	 * 客户类型
	 */
	public enum CustomerType {
		/**
		 * Codes are strings, with general as "1" and credit as "0", so compare them with equals
		 * rather than with numeric checks.
		 */
		general("1"), //普通客户
		credit("0"); //授信客户

		private String value;

		CustomerType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
	
	/*
	 * 客户标签类型
	 */
	public enum CustomerGroupType {
		head((short) 1), //总部客户标签
		orga((short) 2), //机构客户标签
		personage((short) 3); //个人客户标签

		/**
		 * The short literals are autoboxed into Short, so getValue returns an object; compare it
		 * with equals or after unboxing rather than with ==.
		 */
		private Short value;

		CustomerGroupType(Short value) {
			this.value = value;
		}

		public Short getValue() {
			return value;
		}
	}
	
	/*
	 * 判断栏目是否为父栏目
	 */
	public enum ColumnIsParent {
		/**
		 * yes is declared first, so yes.ordinal() is 0 while its code is 1, the same split as in
		 * IsOk.
		 */
		yes((short) 1), //是
		no((short) 0); //否

		private Short value;

		ColumnIsParent(Short value) {
			this.value = value;
		}

		public Short getValue() {
			return value;
		}
	}

	public enum ObtainType {
		mobile((short) 0), // 按手机获取
		code((short) 1); // 按归属地获取

		private short value;

		ObtainType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}

		/**
		 * Enum constants are single shared instances, so after this call every later getValue on
		 * that constant anywhere in the JVM returns the new code.
		 */
		public void setValue(short value) {
			this.value = value;
		}
	}
	
	/*
	 * 信息类型
	 */
	public enum MessageType {
		upload((short) 1), // 上行
		down((short) 2); // 下行

		private short value;

		MessageType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}

		public void setValue(short value) {
			this.value = value;
		}
	}
	
	/*
	 * 信息阅读状态
	 */
	public enum MessageReadingState {
		unRead((short) 0), // 未读
		readed((short) 1); // 已读

		private short value;

		MessageReadingState(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}

		public void setValue(short value) {
			this.value = value;
		}
	}
	
	/*
	 * 预算预警通知（默认短信 或者 email） 
	 */
	public enum OrgaWarnNoticeType {
		/**
		 * Uses the same 0/1/2 codes as OrgaWarnNoticeLeaderType; 0 stands for no notice.
		 */
		defalut((short) 0), // 无
		sms((short) 1), // 短信
		email((short) 2); // email

		private short value;

		OrgaWarnNoticeType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}

		public void setValue(short value) {
			this.value = value;
		}
	}
	
	/*
	 * 预算预警通知（领导 短信 或者 email） 
	 */
	public enum OrgaWarnNoticeLeaderType {
		defalut((short) 0), // 无
		sms((short) 1), // 短信
		email((short) 2); // email

		private short value;

		OrgaWarnNoticeLeaderType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}

		public void setValue(short value) {
			this.value = value;
		}
	}
	
	/*
	 * 预算预警提醒方式
	 */
	public enum OrgaCostWarninfoNoticeType {
		/**
		 * Holds an int with no 0 member, so the "none" code 0 from OrgaWarnNoticeType matches no
		 * constant here.
		 */
		sms(1), // 短信提醒
		email(2); // email提醒

		private int value;

		OrgaCostWarninfoNoticeType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
	
	/*
	 * 费用明细 预算预警 与 短信明细 预算预警（0：余额；1：消费）
	 */
	public enum OrgaCostWarninfoCategoryType {
		/**
		 * The names spell out their own codes (_0 is 0 and _1 is 1), which stays true only while
		 * setValue is not called on them.
		 */
		_0(0), // 余额
		_1(1); // 消费

		private int value;

		OrgaCostWarninfoCategoryType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	/*
	 * 费用明细 预算监测方式（0：费用明细；1：短信明细；2: 不监测）
	 */
	public enum OrgaCostMonitorWay {
		/**
		 * 0 is an active monitoring mode here, so a nonzero test cannot tell monitored from
		 * unmonitored; only 2 marks the off state.
		 */
		_0(0), // 费用明细
		_1(1), // 短信明细
		_2(2); // 不监测

		private int value;

		OrgaCostMonitorWay(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
	
	/*
	 * 用户发送情况（0：可发送；1：不可发送；）
	 */
	public enum UserSendStatus {
		/**
		 * 0 means sending is allowed, the opposite sense from IsOk, where 0 is no.
		 */
		is_send(0), // 可发送
		is_no_send(1); // 不可发送

		private int value;

		UserSendStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
	
}
