-- The schema: each table once.

-- 004_customer: customers, groups, black/white lists, encoding settings, interaction and upgoing messages
CREATE TABLE IF NOT EXISTS t_customer (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(30), name VARCHAR(100), orga_id BIGINT, user_id BIGINT,
  account_create_date VARCHAR(20), binding_mobile VARCHAR(20), binding_webchat_account VARCHAR(100),
  binding_app_account VARCHAR(100), binding_email VARCHAR(100), binding_pc_account VARCHAR(100),
  customer_type VARCHAR(10), customer_status VARCHAR(50), customer_symbol INT, tel VARCHAR(50),
  address VARCHAR(200), id_card VARCHAR(50), birthday VARCHAR(20), remark VARCHAR(200),
  capital_account VARCHAR(200), sh_a_account VARCHAR(50), sz_a_account VARCHAR(50),
  sh_b_account VARCHAR(50), sz_b_account VARCHAR(50), synchronous INT DEFAULT 0,
  account_credit VARCHAR(50), update_code_flag INT, synchronous_time DATETIME, mobile_flag INT DEFAULT 0,
  close_status INT DEFAULT 0, close_date VARCHAR(20), is_by_group INT DEFAULT 0, crm_id BIGINT,
  carrier_mark INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_customer_code (code), KEY idx_customer_mobile (binding_mobile), KEY idx_customer_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_customer_group (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  group_name VARCHAR(100), group_type INT, orga_id BIGINT, user_id BIGINT, synchronous INT DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_customer_group_mapper (
  group_id BIGINT NOT NULL, customer_id BIGINT NOT NULL,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (group_id, customer_id), KEY idx_group_mapper_customer (customer_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_customer_group_share (
  group_id BIGINT NOT NULL, user_id BIGINT NOT NULL,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (group_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_list_data_black (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mobile VARCHAR(20), customer_id BIGINT, customer_code VARCHAR(30), customer_name VARCHAR(100),
  capital_account VARCHAR(200), on_or_off INT DEFAULT 1, user_id BIGINT, login_name VARCHAR(50),
  send_channel VARCHAR(50), remark VARCHAR(200),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_black_mobile (mobile), KEY idx_black_code (customer_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_list_data_white (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  white_list_num VARCHAR(20), b_type INT, channel_id INT, if_send INT, customer_id BIGINT,
  customer_code VARCHAR(30), customer_name VARCHAR(100), capital_account VARCHAR(200), on_or_off INT DEFAULT 1,
  user_id BIGINT, login_name VARCHAR(50), send_channel VARCHAR(50), remark VARCHAR(200),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_white_num (white_list_num), KEY idx_white_code (customer_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_list_handle_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  target_id BIGINT, type INT, user_id BIGINT, login_name VARCHAR(50), switch_name VARCHAR(200), remark VARCHAR(200),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_handle_log_target (target_id, type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_black_tmp (
  val VARCHAR(50)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_encoding_settings (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(50), channel VARCHAR(50), user_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_interaction_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  customer_code VARCHAR(30), customer_name VARCHAR(100), mobile VARCHAR(20), channel_type INT,
  content VARCHAR(1000), reply_content VARCHAR(1000), user_id BIGINT, orga_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_upgoing (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mobile VARCHAR(20), content VARCHAR(1000), server_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_upgoing_time (server_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_capital_account (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  account VARCHAR(50), customer_code VARCHAR(30)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_customer_capital (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  customer_code VARCHAR(30), create_date DATETIME, capital_code VARCHAR(50), capital_balance DOUBLE,
  shares_market_value DOUBLE, capital_total_amount DOUBLE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_customer_position (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  customer_code VARCHAR(30), capital_code VARCHAR(50), shares_code VARCHAR(20), shares_quantity INT,
  shares_market_value DOUBLE, type INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_stock_holder (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  branch_code VARCHAR(20), sub_branch_code VARCHAR(20), capital_account VARCHAR(50), market_code VARCHAR(10),
  seat_code VARCHAR(20), stockholder VARCHAR(50), order_stockholder VARCHAR(50), stockholder_type VARCHAR(10),
  stockhold_grade VARCHAR(10), apply_grade VARCHAR(10), status VARCHAR(10), restriction VARCHAR(10),
  holder_rights VARCHAR(50), assign_flag VARCHAR(10), main_flag VARCHAR(10), open_date VARCHAR(20),
  holder_name VARCHAR(100), certificate_id VARCHAR(50), customer_no BIGINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_thread_import_export (
  id BIGINT NOT NULL PRIMARY KEY,
  file_name VARCHAR(200), temp_path VARCHAR(500), operation_type INT, processing_type INT,
  `count` INT, processing_count INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE SEQUENCE IF NOT EXISTS seq_thread_import_export START WITH 1 INCREMENT BY 1;

-- 006_monitor: the names the monitors list (channels, interface users, organizations, information types,
-- node machines and groups); their live figures come from Redis
CREATE TABLE IF NOT EXISTS t_parent_chnl (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  available SMALLINT, channel_name VARCHAR(100), channel_send_protocol BIGINT, channel_send_type INT DEFAULT 0,
  channel_sort BIGINT, remark VARCHAR(255), freight_basis VARCHAR(50), wechat_type INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_if_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(50), password VARCHAR(100), user_name VARCHAR(100), interface_type SMALLINT,
  sms_if_user_status SMALLINT, mms_if_user_status SMALLINT, return_status SMALLINT, spec_channel_type INT DEFAULT -1,
  status SMALLINT, title1 VARCHAR(50), title2 VARCHAR(50), title3 VARCHAR(50), repeat_filter SMALLINT,
  multi_chnl_user_id BIGINT, available1 INT, available2 INT, available3 INT, remark VARCHAR(255),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_orga (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orga_code VARCHAR(50), orga_name VARCHAR(100), remark VARCHAR(255), status INT, parent_orga_id BIGINT,
  cost_apportion INT, im_verify INT, mms_verify INT, orga_type INT, sms_verify INT, sort_num INT,
  budget_money DOUBLE, production_money DOUBLE, mail_ip VARCHAR(100), mail_port VARCHAR(10),
  mail_user VARCHAR(100), mail_pass VARCHAR(100), syncho_flag SMALLINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_orga_code (orga_code), KEY idx_orga_parent (parent_orga_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_serv_sys_info_type (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  info_type_name VARCHAR(100), info_type_num INT, status INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_node_phys_mach (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  machine_ip VARCHAR(50), machine_name VARCHAR(100), available SMALLINT, create_time DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_node_group (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  node_group_name VARCHAR(50), node_phys_mach BIGINT, available1 SMALLINT, available2 SMALLINT, available3 SMALLINT,
  http_binding_port BIGINT, http_if_swit SMALLINT, stock_binding_port BIGINT, stock_if_swit SMALLINT,
  ws_binding_port BIGINT, ws_if_swit SMALLINT, remark VARCHAR(255),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_node_group_phys (node_phys_mach)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_node_channel (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  channel_id BIGINT, node_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_node_channel_node (node_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 007_reports: the raw send records the SMS gateway writes (t_db_rec, older rows moved to t_db_rec_his by the
-- migration job), the daily report tables the counting jobs fill from them, and the cost tables of the reports
CREATE TABLE IF NOT EXISTS t_db_rec (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sms_info_type INT, status INT, status_name VARCHAR(100), attached_data1 BIGINT, attached_data2 VARCHAR(255),
  creator_id VARCHAR(50), info_type1 BIGINT, info_type2 BIGINT, organ_id VARCHAR(50), reserved1 BIGINT,
  reserved2 VARCHAR(255), reserved3 VARCHAR(255), user_id VARCHAR(50), carrier_mark INT, c_count INT DEFAULT 1,
  cha_end_time DATETIME, client_ip VARCHAR(50), content VARCHAR(2000), control_flag VARCHAR(50), info_code BIGINT,
  info_num BIGINT, intercept_info VARCHAR(100), is_wap INT, join_type INT, mobile VARCHAR(20), policy_id BIGINT,
  policy_type BIGINT, rec_end_time DATETIME, receive_time DATETIME, send_code BIGINT, send_level INT,
  send_time DATETIME, send_type INT, server_num VARCHAR(50), server_time DATETIME, split_num BIGINT,
  status_batch_num BIGINT, status_report BIGINT, status_report_time DATETIME, status_return_flag INT,
  sub_code VARCHAR(50), try_times INT, wap_url VARCHAR(255), info_type1_id BIGINT, info_type2_id BIGINT,
  jg_id BIGINT, jg_name VARCHAR(100), jgyh_id BIGINT, jgyh_name VARCHAR(100), channel_id BIGINT,
  if_user_id BIGINT, if_user_name VARCHAR(100), tunnel_flow_id VARCHAR(100), cust_id VARCHAR(50),
  tunnel_channel_type VARCHAR(50), infomation_id VARCHAR(50), infomation_type VARCHAR(50),
  -- 状态原始码（网关回执码）、信息来源（1接口 2自写）、计费类型（EnumConstant.CostDetailBillingType）、栏目及栏目类型（1管理栏目 3外部栏目）
  status_code VARCHAR(50), sms_from_type VARCHAR(10), billing_type INT, column_id BIGINT, column_type INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_db_rec_send_time (send_time), KEY idx_db_rec_jg (jg_id), KEY idx_db_rec_mobile (mobile)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_db_rec_his LIKE t_db_rec;

-- ReportSMSSendDay: one row a day for each interface user, organization, user, join and send type, channel,
-- source, creator and information type
CREATE TABLE IF NOT EXISTS t_report_sms_send_day (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  data_day BIGINT NOT NULL, if_user_id BIGINT NOT NULL DEFAULT 0, jg_id BIGINT NOT NULL DEFAULT 0,
  jgyh_id BIGINT NOT NULL DEFAULT 0, join_type SMALLINT NOT NULL DEFAULT 0, send_type SMALLINT NOT NULL DEFAULT 0,
  channel_id BIGINT NOT NULL DEFAULT 0, sms_from_type VARCHAR(10) NOT NULL DEFAULT '',
  creator_id VARCHAR(50) NOT NULL DEFAULT '', info_type1_id BIGINT NOT NULL DEFAULT 0,
  info_type2_id BIGINT NOT NULL DEFAULT 0, attached_data1 BIGINT, attached_data2 VARCHAR(255), reserved1 INT,
  reserved2 VARCHAR(255), reserved3 VARCHAR(255),
  fee_num_succ INT NOT NULL DEFAULT 0, fee_num_fail INT NOT NULL DEFAULT 0, fee_num_unknown INT NOT NULL DEFAULT 0,
  num_succ INT NOT NULL DEFAULT 0, num_fail INT NOT NULL DEFAULT 0, num_unknown INT NOT NULL DEFAULT 0,
  etl_time DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  UNIQUE KEY uk_report_sms_send_day (data_day, if_user_id, jg_id, jgyh_id, join_type, send_type, channel_id,
    sms_from_type, creator_id, info_type1_id, info_type2_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ReportSMSChannelDay: one row a day for each channel, organization, user and send type
CREATE TABLE IF NOT EXISTS t_report_sms_channel_day (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  data_day BIGINT NOT NULL, channel_id BIGINT NOT NULL DEFAULT 0, jg_id BIGINT NOT NULL DEFAULT 0,
  jgyh_id BIGINT NOT NULL DEFAULT 0, send_type SMALLINT NOT NULL DEFAULT 0,
  fee_num_succ INT NOT NULL DEFAULT 0, fee_num_fail INT NOT NULL DEFAULT 0, fee_num_unknown INT NOT NULL DEFAULT 0,
  num_succ INT NOT NULL DEFAULT 0, num_fail INT NOT NULL DEFAULT 0, num_unknown INT NOT NULL DEFAULT 0,
  num_mo INT NOT NULL DEFAULT 0, etl_time DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  UNIQUE KEY uk_report_sms_channel_day (data_day, channel_id, jg_id, jgyh_id, send_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ReportSMSSendStatusDay: one row a day for each channel and status report code
CREATE TABLE IF NOT EXISTS t_report_sms_send_status_day (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  data_day INT NOT NULL, channel_id BIGINT NOT NULL DEFAULT 0, status_code VARCHAR(50) NOT NULL DEFAULT '',
  status_report INT, status_name VARCHAR(100), status_num INT NOT NULL DEFAULT 0, etl_time DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  UNIQUE KEY uk_report_sms_send_status_day (data_day, channel_id, status_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 费用明细：每天每个机构、用户、通道、计费类型的计费条数和费用（条数 x 通道资费）
CREATE TABLE IF NOT EXISTS t_report_cost_detail_day (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  data_day BIGINT NOT NULL, orga_id BIGINT NOT NULL DEFAULT 0, user_id BIGINT NOT NULL DEFAULT 0,
  channel_id BIGINT NOT NULL DEFAULT 0, billing_type INT NOT NULL DEFAULT 7,
  send_num INT NOT NULL DEFAULT 0, cost_money DECIMAL(16,4) NOT NULL DEFAULT 0, etl_time DATETIME,
  UNIQUE KEY uk_report_cost_detail_day (data_day, orga_id, user_id, channel_id, billing_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 费用明细（预警）：同上，按统计时段（start_time 起）分开保存，一月的时段之和即本月费用
CREATE TABLE IF NOT EXISTS t_report_cost_detail_warn (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  data_day BIGINT NOT NULL, start_time DATETIME NOT NULL, end_time DATETIME, orga_id BIGINT NOT NULL DEFAULT 0,
  channel_id BIGINT NOT NULL DEFAULT 0, billing_type INT NOT NULL DEFAULT 7,
  send_num INT NOT NULL DEFAULT 0, cost_money DECIMAL(16,4) NOT NULL DEFAULT 0, etl_time DATETIME,
  UNIQUE KEY uk_report_cost_detail_warn (start_time, orga_id, channel_id, billing_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 栏目计费：每天每个栏目（1管理栏目 3外部栏目）和机构的计费条数和费用
CREATE TABLE IF NOT EXISTS t_report_column_cost_day (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  data_day BIGINT NOT NULL, cost_date DATE NOT NULL, column_id BIGINT NOT NULL DEFAULT 0,
  column_type INT NOT NULL DEFAULT 0, orga_id BIGINT NOT NULL DEFAULT 0,
  cost_num INT NOT NULL DEFAULT 0, cost_sum DECIMAL(16,4) NOT NULL DEFAULT 0, etl_time DATETIME,
  UNIQUE KEY uk_report_column_cost_day (data_day, column_id, column_type, orga_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 个股持仓：每天一份客户持仓快照（由客户持仓汇总，每个客户每只股票一行），报表按机构统计持股客户数和持股总数
CREATE TABLE IF NOT EXISTS t_report_stocks_position_day (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  data_day BIGINT NOT NULL, stat_date DATE NOT NULL, customer_id BIGINT NOT NULL DEFAULT 0,
  orga_id BIGINT NOT NULL DEFAULT 0, user_id BIGINT NOT NULL DEFAULT 0, customer_type VARCHAR(10) NOT NULL DEFAULT '',
  stock_code VARCHAR(20) NOT NULL DEFAULT '', stocks_sum BIGINT NOT NULL DEFAULT 0, etl_time DATETIME,
  UNIQUE KEY uk_report_stocks_position_day (data_day, customer_id, stock_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ChannelMonthCost: 通道月成本
CREATE TABLE IF NOT EXISTS t_channel_month_cost (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  channel_id BIGINT, month INT, acount BIGINT, carrier_ccount DOUBLE, plat_ccount DOUBLE,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_channel_month_cost_month (month)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- CostApportionReport / CostApportionDetail: 费用分摊主记录（按统计月份 yyyyMM）和各机构明细
CREATE TABLE IF NOT EXISTS t_cost_apportion_report (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  statistics_month INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_cost_apportion_detail (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  cost_apportion_report_id BIGINT, orga_info_id BIGINT,
  sms_num BIGINT DEFAULT 0, mms_num BIGINT DEFAULT 0, sms_cost DOUBLE DEFAULT 0, mms_cost DOUBLE DEFAULT 0,
  sms_num_modify_value BIGINT DEFAULT 0, mms_num_modify_value BIGINT DEFAULT 0,
  sms_cost_modify_value DOUBLE DEFAULT 0, mms_cost_modify_value DOUBLE DEFAULT 0,
  ccount_total_value DOUBLE DEFAULT 0, orga_total_modify_value DOUBLE DEFAULT 0,
  mms_total_value DOUBLE DEFAULT 0, mms_total_modify_value DOUBLE DEFAULT 0, total_value DOUBLE DEFAULT 0,
  update_time DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_cost_apportion_detail_report (cost_apportion_report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 008_strategy: channels (t_channel, t_parent_chnl and t_parent_telcomm_chnl share one id), gateways and their
-- parameters, interface users with their switches, send policies, number segments, nodes and information types
CREATE TABLE IF NOT EXISTS t_channel (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  common_sms_split_length BIGINT, long_sms_split_length BIGINT, sms_send_pattern BIGINT, support_long_sms SMALLINT,
  common_sms_auto_sign_type BIGINT, common_sms_auto_sign_content VARCHAR(255), common_sms_auto_sign_way BIGINT,
  long_sms_auto_sign_type BIGINT, long_sms_auto_sign_content VARCHAR(255), long_sms_auto_sign_way BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_parent_telcomm_chnl (
  id BIGINT NOT NULL PRIMARY KEY,
  channel_type BIGINT, mobile_spec_serv VARCHAR(255), move_channel SMALLINT, sup_mobile_sub_num SMALLINT,
  sup_telcom_sub_num SMALLINT, sup_unicom_sub_num SMALLINT, telcom_channel SMALLINT, telcom_spec_serv VARCHAR(255),
  unicom_channel SMALLINT, unicom_spec_serv VARCHAR(255), channel_maxnum_of_second BIGINT, connect_num BIGINT,
  backup_channel_id BIGINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_gateway (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  gateway_name VARCHAR(100), protocol_type BIGINT, remark VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_gateway_metadata (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  gateway_protocol BIGINT, metadata_key VARCHAR(64), metadata_name VARCHAR(100),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_gateway_params (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  channel_id BIGINT, gateway_metadata_id BIGINT, `value` VARCHAR(500),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_gateway_params_channel (channel_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_long_sms_charge (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  channel_id BIGINT, charge_length BIGINT, charge_num BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_long_sms_charge_channel (channel_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_multi_channel_interface_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100), user_name VARCHAR(100), password VARCHAR(255), status SMALLINT, remark VARCHAR(300),
  inc_obj VARCHAR(255), manager_user VARCHAR(100), manager_tell VARCHAR(50), manager_email VARCHAR(100),
  multi_channel_sms SMALLINT, interface_type BIGINT, show_top DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_swit_conf (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active SMALLINT, switch_key BIGINT, switch_name VARCHAR(64), switch_type BIGINT, if_user_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_swit_conf_user (if_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_if_flow (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  swit_conf_id BIGINT, maxnum_of_day BIGINT, maxnum_of_month BIGINT, mobile_maxnum_of_day BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_if_flow_swit (swit_conf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_if_time (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  swit_conf_id BIGINT, begin_time DATETIME, end_time DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_if_time_swit (swit_conf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_common_sms_sign (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  swit_conf_id BIGINT, sign_content VARCHAR(255), sign_way BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_common_sms_sign_swit (swit_conf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_long_sms_sign (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  swit_conf_id BIGINT, sign_content VARCHAR(255), sign_way BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_long_sms_sign_swit (swit_conf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_page (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  swit_conf_id BIGINT, add_page_way BIGINT, page_content VARCHAR(1000),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_page_swit (swit_conf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_if_chnl (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  swit_conf_id BIGINT, channel_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_if_chnl_swit (swit_conf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_if_ip (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  swit_conf_id BIGINT, ip VARCHAR(64),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_if_ip_swit (swit_conf_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_multi_channel_policy_manage (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  multi_channel_user_id BIGINT, multi_policy_name VARCHAR(50), orga_id BIGINT, user_id BIGINT, info_type1_id BIGINT,
  info_type2_id BIGINT, multi_send_mode SMALLINT, send_channel VARCHAR(255), remark VARCHAR(255), status INT,
  match_num INT, app_channel_id BIGINT, wx_channel_id BIGINT, show_top DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_send_policy_plan (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  plan_name VARCHAR(50), is_active SMALLINT, remark VARCHAR(255), show_top DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_send_policy_match (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  creator_id VARCHAR(50), info_type1 BIGINT, info_type2 BIGINT, organ_id VARCHAR(50), reserved1 BIGINT,
  reserved2 VARCHAR(255), reserved3 VARCHAR(255), user_id VARCHAR(50), available SMALLINT, filter_backlist SMALLINT,
  match_num INT, mobile_sub_num VARCHAR(50), move_mobile_priority BIGINT, policy_name VARCHAR(50), remark VARCHAR(255),
  telcom_mobile_priority BIGINT, telcom_sub_num VARCHAR(50), unicom_mobile_priority BIGINT, unicom_sub_num VARCHAR(50),
  if_user_id BIGINT, move_channel_id BIGINT, send_policy_plan_id BIGINT, telcom_channel_id BIGINT,
  unicom_channel_id BIGINT, jg_id BIGINT, jgyh_id BIGINT, info_type1_id BIGINT, info_type2_id BIGINT, show_top DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_spec_num_chnl (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mobile VARCHAR(20), channel_id BIGINT, remark VARCHAR(255), show_top DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_spec_num_chnl_mobile (mobile)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_mobile_carries (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mobile_prefix VARCHAR(10), carrier_mark INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_mobile_carries_prefix (mobile_prefix)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_carr_defa_chnl (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  carrier_mark INT, remark VARCHAR(255), channel_id BIGINT, sub_code VARCHAR(50), send_priority INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_interface_user_dchannel (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mobile_sub_num VARCHAR(50), move_mobile_priority INT, remark VARCHAR(255), telcom_mobile_priority INT,
  telcom_sub_num VARCHAR(50), unicom_mobile_priority INT, unicom_sub_num VARCHAR(50), if_user_id BIGINT,
  move_channel_id BIGINT, telcom_channel_id BIGINT, unicom_channel_id BIGINT, show_top DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_load_balance_policy (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  arrive_speed INT, fail_rate DOUBLE, queue_sms_sum INT, transfer_num DOUBLE, transfer_type INT,
  dest_channel_id BIGINT, source_channel_id BIGINT, show_top DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_serv_sys_info_type_se (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  info_type_name VARCHAR(100), info_type_num BIGINT, status SMALLINT, serv_sys_info_type_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_serv_sys_info_type_se_one (serv_sys_info_type_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_whitelist_data (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  b_type BIGINT, `time` DATETIME, whitelist_num VARCHAR(50), channel_id BIGINT, ifsended SMALLINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 009_sysmgr: users, roles and their groups, authorities (menu nodes), system parameters, password states,
-- dictionary, message center, sensitive words, the organizations' extra attributes, budgets and warnings,
-- and the home page's daily send summary
CREATE TABLE IF NOT EXISTS t_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  login_name VARCHAR(50) NOT NULL, password VARCHAR(100), name VARCHAR(100), user_code VARCHAR(50), sex SMALLINT,
  tel VARCHAR(50), mobile VARCHAR(20), email VARCHAR(255), remark VARCHAR(255), photo_url VARCHAR(255),
  available INT DEFAULT 1, orga_id BIGINT, p_user_id BIGINT, audit_user_id BIGINT, verify_status BIGINT,
  first_verify_user BIGINT, second_verify_user BIGINT, spare_status INT, send_quota DOUBLE, send_quota_type INT,
  special_channel BIGINT, send_channel VARCHAR(50), send_status INT DEFAULT 0, oa_login_name VARCHAR(50),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  UNIQUE KEY uk_user_login_name (login_name), KEY idx_user_orga (orga_id), KEY idx_user_parent (p_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_role_group (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  group_name VARCHAR(50),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- data_scope: Constants.ROLE_SCOPE (1 all, 2 organization and below, 3 organization, 4 user and subordinates, 5 user)
CREATE TABLE IF NOT EXISTS t_role (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_name VARCHAR(50), remark VARCHAR(100), amount_limit INT, role_group_id BIGINT, data_scope INT,
  user_count INT DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_role_group (role_group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_user_role (
  user_id BIGINT NOT NULL, role_id BIGINT NOT NULL,
  PRIMARY KEY (user_id, role_id), KEY idx_user_role_role (role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- authorities are the menu nodes: type 1 a menu class, 2 a page under a class (p_id), 3 an action on a page;
-- url is the request path the node guards ('' for actions)
CREATE TABLE IF NOT EXISTS t_authority (
  id BIGINT NOT NULL PRIMARY KEY,
  p_id BIGINT, name VARCHAR(100), url VARCHAR(255) NOT NULL DEFAULT '', icon VARCHAR(100), type INT, sort_num INT,
  KEY idx_authority_parent (p_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_role_authority (
  role_id BIGINT NOT NULL, authority_id BIGINT NOT NULL,
  PRIMARY KEY (role_id, authority_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_user_menu_node (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL, menu_node_id BIGINT NOT NULL,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_user_menu_node_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_system_parameter (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  param_key VARCHAR(100) NOT NULL, param_value VARCHAR(1000), remark VARCHAR(255),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  UNIQUE KEY uk_system_parameter_key (param_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- type: Constants.PASSWORD_STATUS_* (0 ok, 1 expired, 2 reset by an administrator)
CREATE TABLE IF NOT EXISTS t_password_resetting (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL, type INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_password_resetting_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_dictionary (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  content VARCHAR(50), code VARCHAR(50), remark VARCHAR(500), type INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_dictionary_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- message center: the message as sent (receiver: user ids joined by commas, sender -1 the system) and one
-- in-box row for each receiver; both take their ids from seq_message_center, so no id names rows of both
CREATE SEQUENCE IF NOT EXISTS seq_message_center START WITH 1 INCREMENT BY 1;

CREATE TABLE IF NOT EXISTS t_message_center (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(200), content TEXT, sender BIGINT, receiver VARCHAR(4000), reading_state INT DEFAULT 0,
  msg_type SMALLINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_message_center_sender (sender)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_message_center_inbox (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(200), content TEXT, sender BIGINT, receiver BIGINT, reading_state INT DEFAULT 0, msg_type SMALLINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_message_center_inbox_receiver (receiver)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_sensitive_word_classify (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  classify_name VARCHAR(50), create_user BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- operation_grade: EnumConstant.SenctivekeyOperationGrade; send_channel: channel codes joined by commas
CREATE TABLE IF NOT EXISTS t_sensitive_word (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  classify_id BIGINT, content VARCHAR(100), remark VARCHAR(255), operation_grade INT, send_channel VARCHAR(50),
  swit_conf_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_sensitive_word_classify (classify_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- an organization's notice settings and warning thresholds (percent of the budget, joined by commas)
CREATE TABLE IF NOT EXISTS t_orga_attr (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orga_id BIGINT NOT NULL, notic_name VARCHAR(50), notice_email VARCHAR(100), notice_phone VARCHAR(50),
  notice_type INT, orga_threshold VARCHAR(100), stop_send_threshold VARCHAR(20), notice_leader_name VARCHAR(50),
  notice_leader_email VARCHAR(100), notice_leader_phone VARCHAR(50), notice_leader_type INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_orga_attr_orga (orga_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_orga_temp_budget (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orga_id BIGINT NOT NULL, temp_budget DOUBLE, effect_date DATETIME,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_orga_temp_budget_orga (orga_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- warnings sent to an organization (notice_type 1 SMS, 2 mail; category_type 0 budget, 1 frozen money)
CREATE TABLE IF NOT EXISTS t_orga_cost_warninfo (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orga_id BIGINT, orga_code VARCHAR(50), orga_name VARCHAR(100), title VARCHAR(200), contentstr TEXT,
  notice_phone VARCHAR(1000), notice_type INT, orga_threshold VARCHAR(20), create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  category_type INT DEFAULT 0,
  KEY idx_orga_cost_warninfo_orga (orga_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- which budget warning area (percent range) each user has already been shown on the home page
CREATE TABLE IF NOT EXISTS t_orga_warning_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orga_id BIGINT, user_id BIGINT, warning_area VARCHAR(20),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_orga_warning_log (orga_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- cost monitors of organizations (monitor_way: EnumConstant.OrgaCostMonitorWay)
CREATE TABLE IF NOT EXISTS t_orga_cost_monitor (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orga_id BIGINT, monitor_pro_money DOUBLE, monitor_way INT, monitor_date DATETIME, remark VARCHAR(255),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_orga_cost_monitor_orga (orga_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the home page's send summary: one row a day for each organization, user, send channel type
-- (EnumConstant.SendChannelType) and billing type (EnumConstant.CostDetailBillingType), filled from t_db_rec
CREATE TABLE IF NOT EXISTS t_sms_home_count (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  count_date DATE NOT NULL, orga_id BIGINT NOT NULL DEFAULT 0, user_id BIGINT NOT NULL DEFAULT 0,
  channel_type INT NOT NULL DEFAULT 1, billing_type INT NOT NULL DEFAULT 7,
  success_num BIGINT NOT NULL DEFAULT 0, fail_num BIGINT NOT NULL DEFAULT 0, cost_money DECIMAL(16,4) NOT NULL DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  UNIQUE KEY uk_sms_home_count (count_date, orga_id, user_id, channel_type, billing_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 002_essence: information columns and subscriptions, the own and outside information libraries, templates,
-- pictures, the three kinds of information (column t_edit_info_self, written t_edit_info_writing, file
-- t_edit_info_file) with their audit logs and receivers, and the per-user send settings.
-- Each column's subscribers are also held in a table T_COCU_<column id> (CC_CODE, CAPITAL_ACCOUNT) kept outside
-- the program; a column without one counts no subscriber.
CREATE TABLE IF NOT EXISTS t_info_column (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  column_name VARCHAR(100), remark VARCHAR(500), status INT DEFAULT 1, type INT DEFAULT 0, parent_column_id BIGINT,
  first_send INT DEFAULT 0, input_share_code INT DEFAULT 0, send_channel VARCHAR(50), is_top INT DEFAULT 0,
  show_top DATETIME, belong INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_info_column_parent (parent_column_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_info_column_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  column_id BIGINT, user_id BIGINT, is_parent SMALLINT DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_info_column_user (column_id), KEY idx_info_column_user_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_info_column_orga (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  column_id BIGINT, orga_id BIGINT, is_parent SMALLINT DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_info_column_orga (column_id), KEY idx_info_column_orga_orga (orga_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_column_belong (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a customer's subscription to a column
CREATE TABLE IF NOT EXISTS t_customer_column_order (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  customer_code VARCHAR(30), column_id BIGINT, capital_accout VARCHAR(50), status INT DEFAULT 1,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_column_order_code (customer_code), KEY idx_column_order_column (column_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the own information library: its columns (column_type 0 headquarters, 1 organization; the root is id 1) and items
CREATE TABLE IF NOT EXISTS t_info_column_self (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  column_name VARCHAR(100), column_desc VARCHAR(1000), column_status INT DEFAULT 1, column_type SMALLINT DEFAULT 0,
  parent_id BIGINT, orga_id BIGINT, create_user BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_info_column_self_parent (parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_lib_info_self (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  column_id BIGINT, title VARCHAR(100), content TEXT, create_user BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_lib_info_self_column (column_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the outside (ext) information: column ids are codes whose leading characters name the parent ("0102" under "01")
CREATE TABLE IF NOT EXISTS t_info_column_ext (
  id VARCHAR(50) NOT NULL PRIMARY KEY,
  column_name VARCHAR(100), column_full_name VARCHAR(200), column_type INT, relation_stock INT, remark VARCHAR(500),
  delete_flag INT DEFAULT 0, open_flag INT DEFAULT 1,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_lib_info_ext (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  column_id VARCHAR(50), title VARCHAR(200), content TEXT, share_code VARCHAR(200),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_lib_info_ext_column (column_id), KEY idx_lib_info_ext_update (united_update_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- verify_status: 0 waiting, 1 refused, 2 passed, 3 no audit needed; send_status: 0 waiting, 1 sent, 2 partly sent
CREATE TABLE IF NOT EXISTS t_edit_info_self (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(100), send_channel VARCHAR(50), strategy_id INT, stock_code VARCHAR(20), content TEXT,
  info_self_content TEXT, verify_status INT DEFAULT 0, verify_user_id BIGINT, verify_user_org BIGINT,
  create_user_id BIGINT, create_user_org BIGINT, create_user_code VARCHAR(50), is_timer_send INT DEFAULT 0,
  send_time DATETIME, send_status INT DEFAULT 0, column_id BIGINT, unicom_channel BIGINT DEFAULT -1,
  telecom_channel BIGINT DEFAULT -1, cmcc_channel BIGINT DEFAULT -1, rec_count BIGINT DEFAULT 0, is_delete INT DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_edit_info_self_column (column_id), KEY idx_edit_info_self_creator (create_user_id),
  KEY idx_edit_info_self_verify (verify_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_edit_info_writing (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(100), content TEXT, self_write_content TEXT, send_channel VARCHAR(50), strategy_id BIGINT,
  verify_status INT DEFAULT 0, verify_user_id BIGINT, verify_user_org BIGINT, create_user_id BIGINT,
  create_user_code VARCHAR(50), create_user_org BIGINT, receive_count INT DEFAULT 0, receive_type INT,
  is_group BIGINT DEFAULT 0, receive_group_id VARCHAR(1000), is_time_send BIGINT DEFAULT 0, send_time DATETIME,
  send_status INT DEFAULT 0, receive_group_code VARCHAR(1000), unicom_channel BIGINT DEFAULT -1,
  telecom_channel BIGINT DEFAULT -1, cmcc_channel BIGINT DEFAULT -1, is_delete INT DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_edit_info_writing_creator (create_user_id), KEY idx_edit_info_writing_verify (verify_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- the ids of column, written and file information: the send records name an information by its id alone
CREATE SEQUENCE IF NOT EXISTS seq_edit_info_writing START WITH 1 INCREMENT BY 1;

CREATE TABLE IF NOT EXISTS t_edit_info_file (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(100), content TEXT, self_write_content TEXT, send_channel VARCHAR(50), strategy_id BIGINT,
  verify_status INT DEFAULT 0, verify_user_id BIGINT, verify_user_org BIGINT, create_user_id BIGINT,
  create_user_code VARCHAR(50), create_user_org_code VARCHAR(50), create_user_org BIGINT, receive_count INT DEFAULT 0,
  is_group BIGINT DEFAULT 0, receive_group_id VARCHAR(1000), is_time_send BIGINT DEFAULT 0, send_time DATETIME,
  send_status INT DEFAULT 0, receive_group_code VARCHAR(1000), unicom_channel BIGINT DEFAULT -1,
  telecom_channel BIGINT DEFAULT -1, is_delete INT DEFAULT 0, cmcc_channel BIGINT DEFAULT -1, receive_type INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_edit_info_file_creator (create_user_id), KEY idx_edit_info_file_verify (verify_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the Excel files of a file information, stored on the FTP server under file_path
CREATE TABLE IF NOT EXISTS t_edit_info_file_list (
  id BIGINT NOT NULL PRIMARY KEY,
  file_info_id BIGINT, file_name VARCHAR(200), file_path VARCHAR(200), orig_file_name VARCHAR(200),
  data_num INT DEFAULT 0, is_deal INT DEFAULT 0, url VARCHAR(500),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_edit_info_file_list_info (file_info_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE SEQUENCE IF NOT EXISTS seq_edit_info_file_list START WITH 1 INCREMENT BY 1;

CREATE TABLE IF NOT EXISTS t_info_self_audit_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  info_self_id BIGINT, approval_user BIGINT, audit_user BIGINT, audit_user_name VARCHAR(100),
  audit_user_org_name VARCHAR(100), audit_message VARCHAR(500), audit_status INT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_info_self_audit_log_info (info_self_id), KEY idx_info_self_audit_log_user (audit_user)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_info_file_audit_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  info_file_id BIGINT, approval_user BIGINT, audit_user BIGINT, audit_user_name VARCHAR(100),
  audit_user_org_name VARCHAR(100), audit_message VARCHAR(500), audit_status BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_info_file_audit_log_info (info_file_id), KEY idx_info_file_audit_log_user (audit_user)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_self_write_audit_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  self_write_info_id BIGINT, approval_user BIGINT, audit_user BIGINT, audit_user_name VARCHAR(100),
  audit_user_org_name VARCHAR(100), audit_message VARCHAR(500), audit_status BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_self_write_audit_log_info (self_write_info_id), KEY idx_self_write_audit_log_user (audit_user)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the receivers of written (info_type 2) and other information; rows older than 7 days belong in the _his table
CREATE TABLE IF NOT EXISTS t_temp_info_customer_code (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  info_id BIGINT, info_type INT, receive_type INT, cus_code VARCHAR(30), cus_mobile VARCHAR(20),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_temp_info_cus_code_info (info_id, info_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_temp_info_customer_code_his LIKE t_temp_info_customer_code;

-- the customers a user drew at random (sp_cus_obtain)
CREATE TABLE IF NOT EXISTS t_user_cus_obtain (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT, cus_code VARCHAR(30), cus_mobile VARCHAR(20),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_user_cus_obtain_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_info_template_group (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100), create_user_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_info_template (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(100), content TEXT, group_id BIGINT, create_user_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_info_template_group (group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_picture_group (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_picture (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  file_name VARCHAR(200), file_path VARCHAR(500), group_id BIGINT,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_picture_group (group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_user_channel (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT, login_name VARCHAR(50), default_channel VARCHAR(50),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  UNIQUE KEY uk_user_channel_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- customers and messages one information sends for a user (info_type 1 column, 2 written)
CREATE TABLE IF NOT EXISTS t_user_send_node (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  orga_id BIGINT, user_id BIGINT, info_id BIGINT, info_type INT, channel_id VARCHAR(50),
  customer_count BIGINT DEFAULT 0, send_count BIGINT DEFAULT 0,
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_user_send_node_info (info_id, info_type), KEY idx_user_send_node_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- key_word, author and share_code hold JSON lists
CREATE TABLE IF NOT EXISTS t_announcement (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(200), content TEXT, key_word VARCHAR(1000), author VARCHAR(1000), share_code VARCHAR(1000),
  united_create_date DATETIME DEFAULT CURRENT_TIMESTAMP, united_update_date DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- sp_cus_obtain: draws obtain_num customers at random for a user into t_user_cus_obtain (type 1 by customer
-- code, 0 by mobile), replacing the user's earlier draw.
-- sp_send_info_write: hands a written information to the gateway's database side: one t_db_rec row for each of
-- its receivers; result is the number of rows (0 when none).
DELIMITER //
CREATE OR REPLACE PROCEDURE sp_cus_obtain(IN p_obtain_num BIGINT, IN p_user_id BIGINT, IN p_obtain_type SMALLINT)
BEGIN
  DELETE FROM t_user_cus_obtain WHERE user_id = p_user_id;
  IF p_obtain_type = 1 THEN
    INSERT INTO t_user_cus_obtain (user_id, cus_code, cus_mobile)
      SELECT p_user_id, code, binding_mobile FROM t_customer WHERE code IS NOT NULL AND code <> ''
      ORDER BY RAND() LIMIT p_obtain_num;
  ELSE
    INSERT INTO t_user_cus_obtain (user_id, cus_code, cus_mobile)
      SELECT p_user_id, code, binding_mobile FROM t_customer WHERE binding_mobile IS NOT NULL AND binding_mobile <> ''
      ORDER BY RAND() LIMIT p_obtain_num;
  END IF;
END //
CREATE OR REPLACE PROCEDURE sp_send_info_write(IN p_info_write_id BIGINT, IN p_user_code VARCHAR(50),
    IN p_orga_code VARCHAR(50), OUT p_result VARCHAR(20))
BEGIN
  INSERT INTO t_db_rec (user_id, organ_id, content, cust_id, mobile, infomation_id, infomation_type,
      tunnel_channel_type, send_time, sms_from_type)
    SELECT p_user_code, p_orga_code, w.self_write_content, c.cus_code, c.cus_mobile, CAST(w.id AS CHAR), '2',
      w.send_channel, NOW(), '2'
    FROM t_edit_info_writing w JOIN t_temp_info_customer_code c ON c.info_id = w.id AND c.info_type = 2
    WHERE w.id = p_info_write_id;
  SET p_result = CAST(ROW_COUNT() AS CHAR);
END //
DELIMITER ;

-- 007_reports: sp_count_migrate moves the send records sent before the cut-off time (t_db_rec) into the history
-- table (t_db_rec_his); the first argument bounds the delete, the second the copy (the migration job passes one time).
DELIMITER //
CREATE OR REPLACE PROCEDURE sp_count_migrate(IN p_temp_start_date VARCHAR(19), IN p_t_start_date VARCHAR(19))
BEGIN
  INSERT IGNORE INTO t_db_rec_his SELECT * FROM t_db_rec WHERE send_time < p_t_start_date;
  DELETE FROM t_db_rec WHERE send_time < p_temp_start_date AND id IN (SELECT id FROM t_db_rec_his);
END //
DELIMITER ;

-- 005_log: the operate log and its backup
CREATE TABLE IF NOT EXISTS t_operate_log (
  id VARCHAR(64) NOT NULL PRIMARY KEY, user_id VARCHAR(100), host_ip VARCHAR(64), module VARCHAR(100),
  `function` VARCHAR(100), operate_id INT, operate_content VARCHAR(4000), operate_details TEXT, operate_date DATETIME,
  KEY idx_operate_log_date (operate_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS t_operate_log_his LIKE t_operate_log;
