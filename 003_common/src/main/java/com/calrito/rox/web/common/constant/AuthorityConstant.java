/*
 * Fixed Long ids for permissions, one for each module and action such as look, add, update, delete
 * or audit, declared group by group. The ids are not consecutive: many groups begin one past a
 * value that is never defined, and a few ids sit far outside their group's run.
 */
package com.calrito.rox.web.common.constant;

public interface AuthorityConstant {

	/**
	 * Compare these ids with equals: Long autoboxing caches only -128 to 127, so two boxes of 274L
	 * can be different objects and == can be false, while small ids such as 9L compare equal by
	 * reference and hide the difference.
	 */
	public static final Long INFOEDITSELF_ADD_ID = 9L;  // 新闻信息自编

	/**
	 * Look, update and delete, 48 to 50, form a run, while add 9 and audit 13 are low values
	 * outside it.
	 */
	public static final Long INFOEDITSELF_LOOK_ID = 48L;  // 新闻信息自编查看

	public static final Long INFOEDITSELF_UPDATE_ID = 49L;  // 新闻信息自编编辑

	public static final Long INFOEDITSELF_DELETE_ID = 50L;  // 新闻信息自编删除

	public static final Long INFOEDITSELF_AUDIT_ID = 13L;  // 新闻信息自编 审核

	/**
	 * The second news group has the same shape with 8, 44, 45, 46 and 12; 47, between the two
	 * runs, is not defined here.
	 */
	public static final Long INFOSELFWRITE_ADD_ID = 8L;  // 新闻信息自写

	public static final Long INFOSELFWRITE_LOOK_ID = 44L;  // 新闻信息自写查看

	public static final Long INFOSELFWRITE_UPDATE_ID = 45L;  // 新闻信息自写编辑

	public static final Long INFOSELFWRITE_DELETE_ID = 46L;  // 新闻信息自写删除

	public static final Long INFOSELFWRITE_AUDIT_ID = 12L;  // 新闻信息自写 审核

	/**
	 * The attachment ids 274, 275, 277 and 278 come after the rest of the table; there is no
	 * update id, and 276 is not defined in this interface.
	 */
	public static final Long INFOFILE_ADD_ID = 274L;  // 新闻信息附件导入

	public static final Long INFOFILE_LOOK_ID = 277L;  // 新闻信息附件浏览

	public static final Long INFOFILE_DELETE_ID = 278L;  // 新闻信息附件删除

	public static final Long INFOFILE_AUDIT_ID = 275L;  // 新闻信息附件待审核

	/**
	 * History send, 52, follows the news groups; 51 is not defined.
	 */
	public static final Long HISTORYSEND_LOOK_ID = 52L;  // 历史发送

	public static final Long LIBINFOSELF_LOOK_ID = 53L;  // 内容库

	/**
	 * Ids 54 to 56 and 57 to 59 are two add, update and delete triples that only the C_ and I_
	 * infixes tell apart.
	 */
	public static final Long LIBINFOSELF_C_ADD_ID = 54L;  // 内容库

	public static final Long LIBINFOSELF_C_UPDATE_ID = 55L;  // 内容库

	public static final Long LIBINFOSELF_C_DELETE_ID = 56L;  // 内容库

	public static final Long LIBINFOSELF_I_ADD_ID = 57L;  // 内容库

	public static final Long LIBINFOSELF_I_UPDATE_ID = 58L;  // 内容库

	public static final Long LIBINFOSELF_I_DELETE_ID = 59L;  // 内容库

	public static final Long LIBINFOEXT_LOOK_ID = 60L;  // 外部内容库

	public static final Long INFOCOLUMN_LOOK_ID = 61L;  // 信息栏目管理

	public static final Long INFOCOLUMN_ADD_ID = 62L;  // 信息栏目管理添加

	public static final Long INFOCOLUMN_UPDATE_ID = 63L;  // 信息栏目管理编辑

	public static final Long INFOCOLUMN_DELETE_ID = 64L;  // 信息栏目管理删除

	/**
	 * Picture library 65 to 72 and template library 73 to 80 have the same eight actions in the
	 * same order: look, upload or add, update, delete, move, then group add, update and delete.
	 */
	public static final Long PICTURE_LOOK_ID = 65L;  // 图片库查看

	public static final Long PICTURE_UPLOAD_ID = 66L;  // 图片库上传

	public static final Long PICTURE_UPDATE_ID = 67L;  // 图片库编辑

	public static final Long PICTURE_DELETE_ID = 68L;  // 图片库删除

	public static final Long PICTURE_MOVE_ID = 69L;  // 图片库移动分组

	public static final Long PICTURE_GROUP_ADD_ID = 70L;  // 图片库添加分组

	public static final Long PICTURE_GROUP_UPDATE_ID = 71L;  // 分组编辑

	public static final Long PICTURE_GROUP_DELETE_ID = 72L;  // 分组删除

	public static final Long TEMPLATE_LOOK_ID = 73L;  // 模板库查看

	public static final Long TEMPLATE_ADD_ID = 74L;  // 模板库添加

	public static final Long TEMPLATE_UPDATE_ID = 75L;  // 模板库编辑

	public static final Long TEMPLATE_DELETE_ID = 76L;  // 模板库删除

	public static final Long TEMPLATE_MOVE_ID = 77L;  // 模板库移动分组

	public static final Long TEMPLATE_GROUP_ADD_ID = 78L;  // 模板库添加分组

	public static final Long TEMPLATE_GROUP_UPDATE_ID = 79L;  // 模板库编辑分组

	public static final Long TEMPLATE_GROUP_DELETE_ID = 80L;  // 模板库删除分组

	/**
	 * Column ordering uses CANCEL, 83, where other groups use DELETE.
	 */
	public static final Long COLUMNORDER_LOOK_ID = 81L;  // 订购查看

	public static final Long COLUMNORDER_ADD_ID = 82L;  // 订购新增

	public static final Long COLUMNORDER_CANCEL_ID = 83L;  // 订购取消

	/**
	 * CUSTOMER_ADD_ID is 218, outside the 84 to 91 run of the other customer actions, so a range
	 * check over 84 to 91 would miss it.
	 */
	public static final Long CUSTOMER_LOOK_ID = 84L;  // 客户查看

	public static final Long CUSTOMER_ADD_ID = 218L;  // 新增客户

	public static final Long CUSTOMER_UPDATE_ID = 85L;  // 客户修改

	public static final Long CUSTOMER_SEND_ID = 86L;  // 客户发送

	public static final Long CUSTOMER_SETTING_ID = 87L;  // 客户设置

	public static final Long CUSTOMER_TRANSFER_ID = 88L;  // 客户转移

	public static final Long CUSTOMER_EXPORT_ID = 89L;  // 客户导出

	public static final Long CUSTOMER_IMPORT_ID = 90L;  // 客户导入

	public static final Long CUSTOMER_DELETE_ID = 91L;  // 客户删除

	/**
	 * Customer group actions run 92 to 99 without a gap, and the copy action is again far outside
	 * the run, at 219.
	 */
	public static final Long CUSTOMER_GROUP_LOOK_ID = 92L;  // 客户分组查询

	public static final Long CUSTOMER_GROUP_ADD_ID = 93L;  // 客户分组添加

	public static final Long CUSTOMER_GROUP_UPDATE_ID = 94L;  // 客户分组编辑

	public static final Long CUSTOMER_GROUP_DELETE_ID = 95L;  // 客户分组删除

	public static final Long CUSTOMER_GROUP_MOVE_ID = 96L;  // 客户分组移动

	public static final Long CUSTOMER_GROUP_DELETECUSTOMER_ID = 97L;  // 客户分组移除客户

	public static final Long CUSTOMER_GROUP_ADDCUSTOMER_ID = 98L;  // 客户分组添加客户

	public static final Long CUSTOMER_GROUP_SHARE_ID = 99L;  // 客户分组共享

	public static final Long CUSTOMER_GROUP_COPY_ID = 219L;  // 客户分组复制

	/**
	 * Blacklist 101 to 104 and whitelist 106 to 109 skip 100 and 105. Their comments give only the
	 * action, so the field prefix is what names the list, and CANCEL stands where the comment says
	 * delete.
	 */
	public static final Long BLACKLIST_LOOK_ID = 101L;  // 查看

	public static final Long BLACKLIST_ADD_ID = 102L;  // 添加

	public static final Long BLACKLIST_UPDATE_ID = 103L;  // 修改

	public static final Long BLACKLIST_CANCEL_ID = 104L;  // 删除

	public static final Long WHITELIST_LOOK_ID = 106L;  // 查看

	public static final Long WHITELIST_ADD_ID = 107L;  // 添加

	public static final Long WHITELIST_UPDATE_ID = 108L;  // 修改

	public static final Long WHITELIST_CANCEL_ID = 109L;  // 删除

	/**
	 * Real-time interaction has only look and reply, 111 and 112; 110 and 113 are skipped.
	 */
	public static final Long INTERACTION_LOOK_ID = 111L;  // 实时互动查看

	public static final Long INTERACTION_REPLY_ID = 112L;  // 实时互动回复

	/**
	 * From here most groups are four ids (look, add or save, update, delete), each placed one past
	 * a skipped value: 113 before 114, 118 before 119, 123 before 124.
	 */
	public static final Long ENCODINGSETTINGS_LOOK_ID = 114L;  // 码号设置查询

	public static final Long ENCODINGSETTINGS_ADD_ID = 115L;  // 码号设置添加

	public static final Long ENCODINGSETTINGS_UPDATE_ID = 116L;  // 码号设置编辑

	public static final Long ENCODINGSETTINGS_DELETE_ID = 117L;  // 码号设置删除

	public static final Long BUSINESSINCMANAGE_LOOK_ID = 119L;  // 行业码号管理查询

	/**
	 * Some groups call their create action SAVE and others ADD; either name is the second id of
	 * its group, here 120.
	 */
	public static final Long BUSINESSINCMANAGE_SAVE_ID = 120L;  // 行业码号管理保存

	public static final Long BUSINESSINCMANAGE_UPDATE_ID = 121L;  // 行业码号管理编辑

	public static final Long BUSINESSINCMANAGE_DELETE_ID = 122L;  // 行业码号管理删除

	public static final Long CHANNEL_LOOK_ID = 124L;  // 业务通道管理查询

	public static final Long CHANNEL_SAVE_ID = 125L;  // 业务通道管理保存

	public static final Long CHANNEL_UPDATE_ID = 126L;  // 业务通道管理编辑

	public static final Long CHANNEL_DELETE_ID = 127L;  // 业务通道管理删除

	/**
	 * Multi-channel policy, 128 to 131, follows the channel ids directly, with no skipped value.
	 */
	public static final Long MULTICHANNELPOLICY_LOOK_ID = 128L;  // 多通道策略查询

	public static final Long MULTICHANNELPOLICY_ADD_ID = 129L;  // 多通道策略保存

	public static final Long MULTICHANNELPOLICY_UPDATE_ID = 130L;  // 多通道策略编辑

	public static final Long MULTICHANNELPOLICY_DELETE_ID = 131L;  // 多通道策略删除

	public static final Long SENDPOLICYMATCH_LOOK_ID = 133L;  // 发送策略匹配查询

	public static final Long SENDPOLICYMATCH_ADD_ID = 134L;  // 发送策略匹配添加

	public static final Long SENDPOLICYMATCH_UPDATE_ID = 135L;  // 发送策略匹配编辑

	public static final Long SENDPOLICYMATCH_DELETE_ID = 136L;  // 发送策略匹配删除

	public static final Long INTERFACEUSER_LOOK_ID = 138L;  // 接口用户管理查询

	public static final Long INTERFACEUSER_ADD_ID = 139L;  // 接口用户管理保存

	public static final Long INTERFACEUSER_UPDATE_ID = 140L;  // 接口用户管理编辑

	public static final Long INTERFACEUSER_DELETE_ID = 141L;  // 接口用户管理删除

	public static final Long SPECNUMCHNL_LOOK_ID = 143L;  // 特服号通道管理查询

	public static final Long SPECNUMCHNL_ADD_ID = 144L;  // 特服号通道管理添加

	public static final Long SPECNUMCHNL_UPDATE_ID = 145L;  // 特服号通道管理编辑

	public static final Long SPECNUMCHNL_DELETE_ID = 146L;  // 特服号通道管理删除

	public static final Long LOADBALANCEPOLICY_LOOK_ID = 148L;  // 负载均衡策略查询

	public static final Long LOADBALANCEPOLICY_ADD_ID = 149L;  // 负载均衡策略添加

	public static final Long LOADBALANCEPOLICY_UPDATE_ID = 150L;  // 负载均衡策略编辑

	public static final Long LOADBALANCEPOLICY_DELETE_ID = 151L;  // 负载均衡策略删除

	/**
	 * This group has only look 153 and update 154; 155 is skipped before the physical node ids.
	 */
	public static final Long CARRDEFACHNL_LOOK_ID = 153L;  // 承载通道管理查询

	public static final Long CARRDEFACHNL_UPDATE_ID = 154L;  // 承载通道管理编辑

	public static final Long PHYNODE_LOOK_ID = 156L;  // 物理节点管理查询

	public static final Long PHYNODE_SAVE_ID = 157L;  // 物理节点管理保存

	public static final Long PHYNODE_UPDATE_ID = 158L;  // 物理节点管理编辑

	public static final Long PHYNODE_DELETE_ID = 159L;  // 物理节点管理删除

	public static final Long PHY_LOOK_ID = 161L;  // 物理集群管理查询

	public static final Long PHY_SAVE_ID = 162L;  // 物理集群管理保存

	public static final Long PHY_UPDATE_ID = 163L;  // 物理集群管理编辑

	public static final Long PHY_DELETE_ID = 164L;  // 物理集群管理删除

	/**
	 * The two service type groups, 166 to 169 and 171 to 174, each follow a skipped id, 165 and
	 * 170.
	 */
	public static final Long SERVSYSINFOTYPE_LOOK_ID = 166L;  // 接入系统信息类型划分查询

	public static final Long SERVSYSINFOTYPE_ADD_ID = 167L;  // 接入系统信息类型划分添加

	public static final Long SERVSYSINFOTYPE_UPDATE_ID = 168L;  // 接入系统信息类型划分编辑

	public static final Long SERVSYSINFOTYPE_DELETE_ID = 169L;  // 接入系统信息类型划分删除

	public static final Long SERVSYSINFOTYPESE_LOOK_ID = 171L;  // 服务类型匹配接入信息类型查询

	public static final Long SERVSYSINFOTYPESE_SAVE_ID = 172L;  // 服务类型匹配接入信息类型添加

	public static final Long SERVSYSINFOTYPESE_UPDATE_ID = 173L;  // 服务类型匹配接入信息类型编辑

	public static final Long SERVSYSINFOTYPESE_DELETE_ID = 174L;  // 服务类型匹配接入信息类型删除

	public static final Long SENDPOLICYPLAN_LOOK_ID = 176L;  // 发送策略预案查询

	public static final Long SENDPOLICYPLAN_ADD_ID = 177L;  // 发送策略预案添加

	public static final Long SENDPOLICYPLAN_UPDATE_ID = 178L;  // 发送策略预案编辑

	public static final Long SENDPOLICYPLAN_DELETE_ID = 179L;  // 发送策略预案删除

	public static final Long MOBILECARRIES_LOOK_ID = 181L;  // 移动运营商管理查询

	public static final Long MOBILECARRIES_ADD_ID = 182L;  // 移动运营商管理保存

	public static final Long MOBILECARRIES_UPDATE_ID = 183L;  // 移动运营商管理编辑

	public static final Long MOBILECARRIES_DELETE_ID = 184L;  // 移动运营商管理删除

	/**
	 * Organization, user and role ids run 185 to 196 with no gaps, directly after the carrier
	 * group ends at 184.
	 */
	public static final Long ORGA_LOOK_ID = 185L;  // 组织架构管理查询

	public static final Long ORGA_ADD_ID = 186L;  // 组织架构管理添加

	public static final Long ORGA_UPDATE_ID = 187L;  // 组织架构管理编辑

	public static final Long ORGA_DELETE_ID = 188L;  // 组织架构管理删除

	public static final Long USER_LOOK_ID = 189L;  // 用户维护查询

	public static final Long USER_ADD_ID = 190L;  // 用户维护添加

	public static final Long USER_UPDATE_ID = 191L;  // 用户维护编辑

	public static final Long USER_DELETE_ID = 192L;  // 用户维护删除

	public static final Long ROLE_LOOK_ID = 193L;  // 角色管理查询

	public static final Long ROLE_ADD_ID = 194L;  // 角色管理添加

	public static final Long ROLE_UPDATE_ID = 195L;  // 角色管理编辑

	public static final Long ROLE_DELETE_ID = 196L;  // 角色管理删除

	/**
	 * The role group has add, update and delete, 197 to 199, but no look id.
	 */
	public static final Long ROLEGROUP_ADD_ID = 197L;  // 角色组管理添加

	public static final Long ROLEGROUP_UPDATE_ID = 198L;  // 角色组管理编辑

	public static final Long ROLEGROUP_DELETE_ID = 199L;  // 角色组管理删除

	/**
	 * System parameters have look 200 and SETTING 201 in place of add, update and delete.
	 */
	public static final Long SYSPARAMETER_LOOK_ID = 200L;  // 系统状态参数查询

	public static final Long SYSPARAMETER_SETTING_ID = 201L;  // 系统状态参数设置

	public static final Long DICTIONARY_LOOK_ID = 202L;  // 字典维护查询

	public static final Long DICTIONARY_ADD_ID = 203L;  // 字典维护添加

	public static final Long DICTIONARY_UPDATE_ID = 204L;  // 字典维护编辑

	public static final Long DICTIONARY_DELETE_ID = 205L;  // 字典维护删除

	/**
	 * Sensitive word ids 207 to 210 and category ids 212 to 215 each follow a skipped value, 206
	 * and 211.
	 */
	public static final Long SENSITIVE_LOOK_ID = 207L;  // 敏感词管理查询

	public static final Long SENSITIVE_ADD_ID = 208L;  // 敏感词管理添加

	public static final Long SENSITIVE_UPDATE_ID = 209L;  // 敏感词管理编辑

	public static final Long SENSITIVE_DELETE_ID = 210L;  // 敏感词管理删除

	public static final Long SENSITIVECLASS_LOOK_ID = 212L;  // 敏感词类别管理查询

	public static final Long SENSITIVECLASS_ADD_ID = 213L;  // 敏感词类别管理添加

	public static final Long SENSITIVECLASS_UPDATE_ID = 214L;  // 敏感词类别管理编辑

	public static final Long SENSITIVECLASS_DELETE_ID = 215L;  // 敏感词类别管理删除

	/**
	 * 216 ends this run; 218 and 219 are declared with the customer ids above, and 217 is not
	 * defined here.
	 */
	public static final Long LOG_LOOK_ID = 216L;  // 日志管理查询
	
	/**
	 * Ids for this channel type jump ahead to 251 to 254.
	 */
	public static final Long WECHATCHNL_LOOK_ID = 251L;  // 公众号类 查询
	
	public static final Long WECHATCHNL_ADD_ID = 252L;  // 公众号类 添加
	
	public static final Long WECHATCHNL_UPDATE_ID = 253L;  // 公众号类 编辑
	
	public static final Long WECHATCHNL_DELETE_ID = 254L;  // 公众号类 删除
	
	/**
	 * 279 is the highest id here, one past the attachment ids that end at 278.
	 */
	public static final Long NOTICEMANAGERMENT_LOOK_ID = 279L;  // 留言信息管理查询
	
}
