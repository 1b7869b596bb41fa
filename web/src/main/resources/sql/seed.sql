
-- 008_strategy: the gateways a channel is sent through (protocol type 0 SMS, 2 APP, 3 WeChat) and the
-- parameters each gateway asks for (the WeChat ones keep the ids WechatChannelController checks), and one
-- default-channel row for each operator (1 China Mobile, 2 China Unicom, 3 China Telecom), which the page edits
INSERT IGNORE INTO t_gateway (id, gateway_name, protocol_type, remark) VALUES
  (1, '短信HTTP网关', 0, NULL), (2, 'APP推送网关', 2, NULL), (3, '微信公众号网关', 3, NULL);
INSERT IGNORE INTO t_gateway_metadata (id, gateway_protocol, metadata_key, metadata_name) VALUES
  (101, 1, 'url', '网关地址'), (102, 1, 'account', '账号'), (103, 1, 'password', '密码'),
  (111, 2, 'appKey', 'AppKey'), (112, 2, 'masterSecret', 'MasterSecret'),
  (167, 3, 'wechatNo', '微信号'), (168, 3, 'originalId', '原始ID'), (170, 3, 'token', 'TOKEN'),
  (171, 3, 'encodingAesKey', 'EncodingAESKey'), (172, 3, 'appId', 'APP_ID'), (173, 3, 'appSecret', 'APP_SECRET'),
  (181, 3, 'serverPort', 'SERVERPORT');
INSERT IGNORE INTO t_carr_defa_chnl (id, carrier_mark, remark, channel_id, sub_code, send_priority) VALUES
  (1, 1, '中国移动', NULL, NULL, 1), (2, 2, '中国联通', NULL, NULL, 1), (3, 3, '中国电信', NULL, NULL, 1);

-- 009_sysmgr: the head organization, the administrator (login admin, password admin123 stored as
-- PasswordCoder gives it: salt and PBKDF2 key in hex), the administrators' role (data scope 1: all) in its group, the menu:
-- classes (type 1), one page for each screen (type 2) and the actions of AuthorityConstant (type 3) under their
-- pages, all granted to the role; and the system parameters
INSERT IGNORE INTO t_orga (id, orga_code, orga_name, remark, status, parent_orga_id, sort_num, budget_money, production_money)
VALUES (1, '0001', '总部', NULL, 1, -1, 1, NULL, 0);
INSERT IGNORE INTO t_user (id, login_name, password, name, user_code, sex, mobile, email, available, orga_id, send_status, verify_status)
VALUES (1, 'admin', '6cf49ccec8a22e95c8c984a9f011434e:58caa2867c56a646cfca536e328e8b79d18c09f9aed27235cd00030b19b631c7', '系统管理员', '1', 1,
  '13800000000', 'admin@corp.example', 1, 1, 0, 0);
-- the administrator's information needs no audit (verify_status 0)
UPDATE t_user SET verify_status = 0 WHERE id = 1 AND verify_status IS NULL;
INSERT IGNORE INTO t_role_group (id, group_name) VALUES (1, '系统角色');
INSERT IGNORE INTO t_role (id, role_name, remark, role_group_id, data_scope, user_count) VALUES (1, '系统管理员', '拥有全部权限', 1, 1, 1);
INSERT IGNORE INTO t_user_role (user_id, role_id) VALUES (1, 1);

INSERT IGNORE INTO t_authority (id, p_id, name, url, icon, type, sort_num) VALUES
  (1, -1, '资讯编辑', '', 'icon-edit', 1, 1), (2, -1, '内容库', '', 'icon-lib', 1, 2),
  (3, -1, '客户管理', '', 'icon-customer', 1, 3), (4, -1, '通道策略', '', 'icon-channel', 1, 4),
  (5, -1, '监控中心', '', 'icon-monitor', 1, 5), (6, -1, '统计报表', '', 'icon-report', 1, 6),
  (7, -1, '系统管理', '', 'icon-system', 1, 7),
  (301, 1, '资讯自编', '/info/edit/create/self/index', NULL, 2, 1), (302, 1, '资讯自写', '/info/edit/write/index', NULL, 2, 2),
  (303, 1, '附件资讯', '/info/fileInfo/file/index', NULL, 2, 3), (304, 1, '自编审核', '/info/auditing/self/index', NULL, 2, 4),
  (305, 1, '自写审核', '/info/write/audit/index', NULL, 2, 5), (306, 1, '附件审核', '/info/fileInfo/auditfile/index', NULL, 2, 6),
  (307, 1, '自编历史', '/info/edit/history/index', NULL, 2, 7), (308, 1, '附件历史', '/info/file/history/index', NULL, 2, 8),
  (309, 1, '历史发送', '/info/edit/historySend/index', NULL, 2, 9), (310, 1, '订阅查询', '/info/auditing/subscribe/index', NULL, 2, 10),
  (311, 1, '客户资讯明细', '/customerDetail/index', NULL, 2, 11),
  (321, 2, '内容库', '/lib/info/self/index', NULL, 2, 1), (322, 2, '外部内容库', '/lib/info/ext/index', NULL, 2, 2),
  (323, 2, '信息栏目管理', '/lib/info/column/index', NULL, 2, 3), (324, 2, '图片库', '/lib/picture/index', NULL, 2, 4),
  (325, 2, '模板库', '/lib/template/index', NULL, 2, 5),
  (331, 3, '客户查看', '/customer/view/index', NULL, 2, 1), (332, 3, '客户分组', '/customer/group/index', NULL, 2, 2),
  (333, 3, '客户查询', '/customerQuery/index', NULL, 2, 3), (334, 3, '黑白名单', '/blackWhiteList/index', NULL, 2, 4),
  (335, 3, '码号设置', '/encodingSettings/index', NULL, 2, 5), (336, 3, '实时互动', '/interaction1/index', NULL, 2, 6),
  (337, 3, '上行信息', '/interaction/index', NULL, 2, 7),
  (341, 4, '业务通道管理', '/channel/index', NULL, 2, 1), (342, 4, '行业码号管理', '/businessIncManage/index', NULL, 2, 2),
  (343, 4, '多通道策略', '/multiChannelPolicyManage/index', NULL, 2, 3), (344, 4, '发送策略匹配', '/sendPolicyMatch/index', NULL, 2, 4),
  (345, 4, '发送策略预案', '/sendPolicyPlan/index', NULL, 2, 5), (346, 4, '接口用户默认通道', '/interfaceUserDChannel/index', NULL, 2, 6),
  (347, 4, '特服号通道管理', '/specNumChnl/index', NULL, 2, 7), (348, 4, '负载均衡策略', '/loadBalancePolicy/index', NULL, 2, 8),
  (349, 4, '承载通道管理', '/carrDefaChnl/index', NULL, 2, 9), (350, 4, '物理节点管理', '/phyNode/index', NULL, 2, 10),
  (351, 4, '接入系统信息类型', '/servSysInfoType/index', NULL, 2, 11), (352, 4, '服务类型匹配', '/servSysInfoTypeSe/index', NULL, 2, 12),
  (353, 4, '移动运营商管理', '/mobileCarries/index', NULL, 2, 13), (354, 4, 'APP通道', '/appChannel/index', NULL, 2, 14),
  (355, 4, '公众号管理', '/wechatChnl/index', NULL, 2, 15),
  (361, 5, '全局监控', '/monitor/globalMonitor/index', NULL, 2, 1), (362, 5, '业务监控', '/monitor/businessMonitor/index', NULL, 2, 2),
  (363, 5, '通道监控', '/monitor/channelMonitor/index', NULL, 2, 3), (364, 5, '节点监控', '/monitor/nodeMonitor/index', NULL, 2, 4),
  (365, 5, '队列监控', '/monitor/queueMonitor/index', NULL, 2, 5),
  (371, 6, '业务统计', '/report/BusStatisReport/list', NULL, 2, 1), (372, 6, '通道统计', '/report/ChannelReport/list', NULL, 2, 2),
  (373, 6, '费用分摊', '/query/CostApportionReport/list', NULL, 2, 3), (374, 6, '栏目计费', '/report/costColumn/index', NULL, 2, 4),
  (375, 6, '费用明细', '/report/costDetailReport/index', NULL, 2, 5), (376, 6, '部门统计', '/report/DepStatisReport/list', NULL, 2, 6),
  (377, 6, '历史记录', '/report/historyRecord/index', NULL, 2, 7), (378, 6, '接口统计', '/report/InterReport/list', NULL, 2, 8),
  (379, 6, '机构通道统计', '/report/OrgaChannelReport/list', NULL, 2, 9),
  (380, 6, '机构费用预警', '/report/OrgaCostOperationReport/list', NULL, 2, 10),
  (381, 6, '定制统计', '/report/statistiCustomMade/list', NULL, 2, 11), (382, 6, '客户统计', '/report/statistiCustomer/list', NULL, 2, 12),
  (383, 6, '个股持仓', '/report/statistiStocksPosition/index', NULL, 2, 13),
  (384, 6, '状态分类统计', '/report/StatusCategoryReport/list', NULL, 2, 14), (385, 6, '用户发送统计', '/report/UserSendReport/list', NULL, 2, 15),
  (391, 7, '机构管理', '/organization/index', NULL, 2, 1), (392, 7, '用户管理', '/user/index', NULL, 2, 2),
  (393, 7, '权限管理', '/authority/index', NULL, 2, 3), (394, 7, '常用功能', '/userMenuNode/index', NULL, 2, 4),
  (395, 7, '系统参数', '/system/parameter/index', NULL, 2, 5), (396, 7, '数据字典', '/dictionary/index', NULL, 2, 6),
  (397, 7, '敏感词管理', '/sensitive/index', NULL, 2, 7), (398, 7, '消息中心', '/messageCenter/index', NULL, 2, 8),
  (399, 7, '系统公告', '/system/announcement/index', NULL, 2, 9), (400, 7, '系统监控', '/system/monitor/index', NULL, 2, 10),
  (401, 7, '操作日志', '/log/index', NULL, 2, 11);

INSERT IGNORE INTO t_authority (id, p_id, name, url, icon, type, sort_num) VALUES
  (9, 301, '新增', '', NULL, 3, 1), (48, 301, '查看', '', NULL, 3, 2), (49, 301, '编辑', '', NULL, 3, 3),
  (50, 301, '删除', '', NULL, 3, 4), (13, 304, '审核', '', NULL, 3, 1),
  (8, 302, '新增', '', NULL, 3, 1), (44, 302, '查看', '', NULL, 3, 2), (45, 302, '编辑', '', NULL, 3, 3),
  (46, 302, '删除', '', NULL, 3, 4), (12, 305, '审核', '', NULL, 3, 1),
  (274, 303, '导入', '', NULL, 3, 1), (277, 303, '浏览', '', NULL, 3, 2), (278, 303, '删除', '', NULL, 3, 3),
  (275, 306, '审核', '', NULL, 3, 1), (52, 309, '查看', '', NULL, 3, 1),
  (53, 321, '查看', '', NULL, 3, 1), (54, 321, '栏目新增', '', NULL, 3, 2), (55, 321, '栏目编辑', '', NULL, 3, 3),
  (56, 321, '栏目删除', '', NULL, 3, 4), (57, 321, '资讯新增', '', NULL, 3, 5), (58, 321, '资讯编辑', '', NULL, 3, 6),
  (59, 321, '资讯删除', '', NULL, 3, 7), (60, 322, '查看', '', NULL, 3, 1),
  (61, 323, '查看', '', NULL, 3, 1), (62, 323, '新增', '', NULL, 3, 2), (63, 323, '编辑', '', NULL, 3, 3), (64, 323, '删除', '', NULL, 3, 4),
  (65, 324, '查看', '', NULL, 3, 1), (66, 324, '上传', '', NULL, 3, 2), (67, 324, '编辑', '', NULL, 3, 3), (68, 324, '删除', '', NULL, 3, 4),
  (69, 324, '移动分组', '', NULL, 3, 5), (70, 324, '新增分组', '', NULL, 3, 6), (71, 324, '编辑分组', '', NULL, 3, 7),
  (72, 324, '删除分组', '', NULL, 3, 8),
  (73, 325, '查看', '', NULL, 3, 1), (74, 325, '新增', '', NULL, 3, 2), (75, 325, '编辑', '', NULL, 3, 3), (76, 325, '删除', '', NULL, 3, 4),
  (77, 325, '移动分组', '', NULL, 3, 5), (78, 325, '新增分组', '', NULL, 3, 6), (79, 325, '编辑分组', '', NULL, 3, 7),
  (80, 325, '删除分组', '', NULL, 3, 8),
  (81, 331, '订购查看', '', NULL, 3, 1), (82, 331, '订购新增', '', NULL, 3, 2), (83, 331, '订购取消', '', NULL, 3, 3),
  (84, 331, '查看', '', NULL, 3, 4), (218, 331, '新增', '', NULL, 3, 5), (85, 331, '修改', '', NULL, 3, 6),
  (86, 331, '发送', '', NULL, 3, 7), (87, 331, '设置', '', NULL, 3, 8), (88, 331, '转移', '', NULL, 3, 9),
  (89, 331, '导出', '', NULL, 3, 10), (90, 331, '导入', '', NULL, 3, 11), (91, 331, '删除', '', NULL, 3, 12),
  (92, 332, '查询', '', NULL, 3, 1), (93, 332, '新增', '', NULL, 3, 2), (94, 332, '编辑', '', NULL, 3, 3), (95, 332, '删除', '', NULL, 3, 4),
  (96, 332, '移动', '', NULL, 3, 5), (97, 332, '移除客户', '', NULL, 3, 6), (98, 332, '添加客户', '', NULL, 3, 7),
  (99, 332, '共享', '', NULL, 3, 8), (219, 332, '复制', '', NULL, 3, 9),
  (101, 334, '黑名单查看', '', NULL, 3, 1), (102, 334, '黑名单添加', '', NULL, 3, 2), (103, 334, '黑名单修改', '', NULL, 3, 3),
  (104, 334, '黑名单删除', '', NULL, 3, 4), (106, 334, '白名单查看', '', NULL, 3, 5), (107, 334, '白名单添加', '', NULL, 3, 6),
  (108, 334, '白名单修改', '', NULL, 3, 7), (109, 334, '白名单删除', '', NULL, 3, 8),
  (114, 335, '查询', '', NULL, 3, 1), (115, 335, '添加', '', NULL, 3, 2), (116, 335, '编辑', '', NULL, 3, 3), (117, 335, '删除', '', NULL, 3, 4),
  (111, 336, '查看', '', NULL, 3, 1), (112, 336, '回复', '', NULL, 3, 2),
  (124, 341, '查询', '', NULL, 3, 1), (125, 341, '保存', '', NULL, 3, 2), (126, 341, '编辑', '', NULL, 3, 3), (127, 341, '删除', '', NULL, 3, 4),
  (119, 342, '查询', '', NULL, 3, 1), (120, 342, '保存', '', NULL, 3, 2), (121, 342, '编辑', '', NULL, 3, 3), (122, 342, '删除', '', NULL, 3, 4),
  (128, 343, '查询', '', NULL, 3, 1), (129, 343, '保存', '', NULL, 3, 2), (130, 343, '编辑', '', NULL, 3, 3), (131, 343, '删除', '', NULL, 3, 4),
  (133, 344, '查询', '', NULL, 3, 1), (134, 344, '添加', '', NULL, 3, 2), (135, 344, '编辑', '', NULL, 3, 3), (136, 344, '删除', '', NULL, 3, 4),
  (176, 345, '查询', '', NULL, 3, 1), (177, 345, '添加', '', NULL, 3, 2), (178, 345, '编辑', '', NULL, 3, 3), (179, 345, '删除', '', NULL, 3, 4),
  (138, 346, '接口用户查询', '', NULL, 3, 1), (139, 346, '接口用户保存', '', NULL, 3, 2), (140, 346, '接口用户编辑', '', NULL, 3, 3),
  (141, 346, '接口用户删除', '', NULL, 3, 4),
  (143, 347, '查询', '', NULL, 3, 1), (144, 347, '添加', '', NULL, 3, 2), (145, 347, '编辑', '', NULL, 3, 3), (146, 347, '删除', '', NULL, 3, 4),
  (148, 348, '查询', '', NULL, 3, 1), (149, 348, '添加', '', NULL, 3, 2), (150, 348, '编辑', '', NULL, 3, 3), (151, 348, '删除', '', NULL, 3, 4),
  (153, 349, '查询', '', NULL, 3, 1), (154, 349, '编辑', '', NULL, 3, 2),
  (156, 350, '节点查询', '', NULL, 3, 1), (157, 350, '节点保存', '', NULL, 3, 2), (158, 350, '节点编辑', '', NULL, 3, 3),
  (159, 350, '节点删除', '', NULL, 3, 4), (161, 350, '集群查询', '', NULL, 3, 5), (162, 350, '集群保存', '', NULL, 3, 6),
  (163, 350, '集群编辑', '', NULL, 3, 7), (164, 350, '集群删除', '', NULL, 3, 8),
  (166, 351, '查询', '', NULL, 3, 1), (167, 351, '添加', '', NULL, 3, 2), (168, 351, '编辑', '', NULL, 3, 3), (169, 351, '删除', '', NULL, 3, 4),
  (171, 352, '查询', '', NULL, 3, 1), (172, 352, '添加', '', NULL, 3, 2), (173, 352, '编辑', '', NULL, 3, 3), (174, 352, '删除', '', NULL, 3, 4),
  (181, 353, '查询', '', NULL, 3, 1), (182, 353, '保存', '', NULL, 3, 2), (183, 353, '编辑', '', NULL, 3, 3), (184, 353, '删除', '', NULL, 3, 4),
  (251, 355, '查询', '', NULL, 3, 1), (252, 355, '添加', '', NULL, 3, 2), (253, 355, '编辑', '', NULL, 3, 3), (254, 355, '删除', '', NULL, 3, 4),
  (185, 391, '查询', '', NULL, 3, 1), (186, 391, '添加', '', NULL, 3, 2), (187, 391, '编辑', '', NULL, 3, 3), (188, 391, '删除', '', NULL, 3, 4),
  (189, 392, '查询', '', NULL, 3, 1), (190, 392, '添加', '', NULL, 3, 2), (191, 392, '编辑', '', NULL, 3, 3), (192, 392, '删除', '', NULL, 3, 4),
  (193, 393, '角色查询', '', NULL, 3, 1), (194, 393, '角色添加', '', NULL, 3, 2), (195, 393, '角色编辑', '', NULL, 3, 3),
  (196, 393, '角色删除', '', NULL, 3, 4), (197, 393, '角色组添加', '', NULL, 3, 5), (198, 393, '角色组编辑', '', NULL, 3, 6),
  (199, 393, '角色组删除', '', NULL, 3, 7),
  (200, 395, '查询', '', NULL, 3, 1), (201, 395, '设置', '', NULL, 3, 2),
  (202, 396, '查询', '', NULL, 3, 1), (203, 396, '添加', '', NULL, 3, 2), (204, 396, '编辑', '', NULL, 3, 3), (205, 396, '删除', '', NULL, 3, 4),
  (207, 397, '敏感词查询', '', NULL, 3, 1), (208, 397, '敏感词添加', '', NULL, 3, 2), (209, 397, '敏感词编辑', '', NULL, 3, 3),
  (210, 397, '敏感词删除', '', NULL, 3, 4), (212, 397, '类别查询', '', NULL, 3, 5), (213, 397, '类别添加', '', NULL, 3, 6),
  (214, 397, '类别编辑', '', NULL, 3, 7), (215, 397, '类别删除', '', NULL, 3, 8),
  (279, 398, '留言信息管理', '/messageCenter/index', NULL, 3, 1),
  (216, 401, '查询', '', NULL, 3, 1);

INSERT IGNORE INTO t_role_authority (role_id, authority_id) SELECT 1, id FROM t_authority;

INSERT IGNORE INTO t_system_parameter (param_key, param_value, remark) VALUES
  ('SESSION_EXPIRATUON_DATE', '30', 'session失效时间（分钟）'),
  ('PWDEXPIRATIONDATE', '3', '密码失效期限（月）'),
  ('DEFAULTSIGNATURE', '', '默认资讯签名'),
  ('MESSAGELENGTH', '140', '短信长度'),
  ('REPEATTIME', '3', '重发次数'),
  ('FILE_SERVER_ADDRESS', '', '下载文件服务器地址'),
  ('SERVERADDRESS', 'localhost', '邮件服务器地址'),
  ('PORT', '2525', '邮件服务器端口'),
  ('USERNAME', '', '邮件用户名'),
  ('PASSWORD', '', '邮件密码'),
  ('FTP_IPADDR', 'localhost', 'FTP服务器地址'),
  ('FTP_PORT', '2121', 'FTP端口'),
  ('FTP_USERNAME', 'rox', 'FTP用户名'),
  ('FTP_PWD', 'rox', 'FTP密码'),
  ('WORDSWITCH', '1', '敏感词检测开关（1开 0关）'),
  ('SYSIMMEDIATE', '1', '系统基本参数是否立即生效'),
  ('offLineSwitch', '0', '离线提醒开关'),
  ('remindContentType', '', '离线提醒内容类型'),
  ('offlineImmediate', '0', '离线提醒参数是否立即生效'),
  ('ORAG_COST_WARNING_MAIL_ADDR', '', '机构成本警告抄送邮箱');

-- 002_essence: the root column of the own information library (id 1, a headquarters column; it cannot be deleted)
INSERT IGNORE INTO t_info_column_self (id, column_name, column_desc, column_status, column_type, parent_id, orga_id, create_user)
VALUES (1, '自有资讯库', NULL, 1, 0, -1, 1, 1);

-- 008_strategy: the default APP channel (9999) and the default WeChat channel (9998), which the delete calls
-- refuse to remove; each as a saved channel of its kind is: main, parent and telecom rows, send types 2 and 1
INSERT IGNORE INTO t_channel (id, common_sms_split_length, long_sms_split_length, sms_send_pattern, support_long_sms,
  common_sms_auto_sign_type, common_sms_auto_sign_way, long_sms_auto_sign_type, long_sms_auto_sign_way) VALUES
  (9998, 0, 0, 0, 1, 0, 0, 0, 0), (9999, 0, 0, 0, 1, 0, 0, 0, 0);
INSERT IGNORE INTO t_parent_chnl (id, available, channel_name, channel_send_protocol, channel_send_type, channel_sort, remark, freight_basis)
VALUES (9998, 1, '默认微信通道', 3, 1, 0, NULL, '0'), (9999, 1, '默认APP通道', 2, 2, 0, NULL, '0');
INSERT IGNORE INTO t_parent_telcomm_chnl (id, channel_type, move_channel, sup_mobile_sub_num, sup_telcom_sub_num, sup_unicom_sub_num,
  telcom_channel, unicom_channel, channel_maxnum_of_second, connect_num, backup_channel_id) VALUES
  (9998, 1, 1, 0, 0, 0, 0, 0, 100, 1, 0), (9999, 1, 1, 0, 0, 0, 0, 0, 100, 1, 0);
