/*
 * Keeps one SMS channel in step across a main channel table and its parent, parent-telecom,
 * gateway-parameter and long-SMS charge tables. saveTChannelInfoAll writes the main row first so
 * its id can key every dependent row. It then replaces the gateway parameters and, for send type
 * 0, the charge lengths. channelShow builds display data by reusing selectTChannelInfoBoByid and
 * the charge-length string builder. The count, occupation and validation methods query referencing
 * tables to report how many or whether rows point at a channel, and whether a title or gateway
 * value already exists.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.InterfaceUserDChannel;
import com.calrito.rox.web.strategy.dao.IInterfaceUserDChannelDao;
import com.calrito.rox.web.strategy.dao.ITChannelDao;
import com.calrito.rox.web.strategy.dao.ITMultiChannelPolicyManageDao;
import com.calrito.rox.web.strategy.dao.ITSendPolicyMatchDao;
import com.calrito.rox.web.strategy.dao.ITSpecNumChnlDao;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoBo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.bo.TGatewayParamsBo;
import com.calrito.rox.web.strategy.model.entity.TChannel;
import com.calrito.rox.web.strategy.model.entity.TGatewayParams;
import com.calrito.rox.web.strategy.model.entity.TLongSmsCharge;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.model.entity.TParentTelcommChnl;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyMatch;
import com.calrito.rox.web.strategy.model.entity.TSpecNumChnl;
import com.calrito.rox.web.strategy.service.ITChannelService;
import com.calrito.rox.web.strategy.service.ITGatewayParamsService;
import com.calrito.rox.web.strategy.service.ITLongSmsChargeService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;
import com.calrito.rox.web.strategy.service.ITParentTelcommChnlService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TChannelServiceImpl implements ITChannelService {

	private static final Logger LOGGER = LoggerFactory.getLogger(TChannelServiceImpl.class);

	@Autowired
	private ITChannelDao itChannelDao;
	@Autowired
	private ITSpecNumChnlDao itSpecNumChnlDao;
	@Autowired
	private ITSendPolicyMatchDao itSendPolicyMatchDao;
	@Autowired
	private IInterfaceUserDChannelDao interfaceUserDChannelDao;

	@Autowired
	private ITParentChnlService itParentChnlService;
	@Autowired
	private ITParentTelcommChnlService itParentTelcommChnlService;
	@Autowired
	private ITLongSmsChargeService itLongSmsChargeService;
	@Autowired
	private ITGatewayParamsService itGatewayParamsService;
	/**
	 * Used only by verifyMultiChannelPolicyManageByAppchannelId.
	 */
	@Autowired
	private ITMultiChannelPolicyManageDao tMultiChannelPolicyManageDao;

	/**
	 * 删除一条通道数据，同时删除父通道、父电信通道、网关参数数据；发送类型为0时同时删除长短信计费数据
	 */
	@Override
	public int deleteByPrimaryKey(Long id, Long channelSendType) throws Exception {
		// Removes the main row, then the parent, parent-telecom and gateway-parameter rows keyed
		// by the same id; their affected-row counts are discarded.
		itChannelDao.deleteByPrimaryKey(id);
		itParentChnlService.deleteByPrimaryKey(id);
		itParentTelcommChnlService.deleteByPrimaryKey(id);
		itGatewayParamsService.deleteByChannelId(id);

		// channelSendType is unboxed for this comparison, so it must be non-null; only type 0 has
		// long-SMS charge rows, matching the save path that creates them only for type 0.
		if (channelSendType == 0L) {
			// 长短信计费
			itLongSmsChargeService.deleteByChannelId(id);
		}

		// Returns 1 whenever every delete above finishes without throwing.
		return 1;
	}

	@Override
	public int insert(TChannel record) throws Exception {
		itChannelDao.insert(record);
		return 0;
	}

	@Override
	public TChannel selectByPrimaryKey(TChannel record) {
		return itChannelDao.selectByPrimaryKey(record);
	}

	@Override
	public int updateByPrimaryKey(TChannel record) throws Exception {
		return itChannelDao.updateByPrimaryKey(record);
	}

	/**
	 * 根据通道ID获取长短信计费长度，以逗号分隔
	 */
	@Override
	public String getLongSmsChargeInfoListStrOfChannel(TChannel record) {
		StringBuffer sbu = new StringBuffer();
		// A null record or null id yields an empty string; otherwise the charge lengths are joined
		// with commas and no trailing comma, e.g. lengths 2, 3, 4 give "2,3,4".
		if (null != record && null != record.getId()) {
			List<TLongSmsCharge> listLongSmsCharge = itLongSmsChargeService.getRecordByChannelId(record);
			if (listLongSmsCharge.size() > 0) {
				for (int i = 0; i < listLongSmsCharge.size(); i++) {
					sbu.append(listLongSmsCharge.get(i).getChargeLength());
					if (i < (listLongSmsCharge.size() - 1)) {
						sbu.append(",");
					}
				}

			}
		}
		return sbu.toString();
	}

	/**
	 * 修改或新增通道（主通道，父通道、父电信通道、网关参数、长短信计费）
	 */
	@Override
	public boolean saveTChannelInfoAll(Map<String, Object> paramMap) throws Exception {
		// Set to true only after the try completes, so the method returns true whenever it
		// returns; any failure leaves through the rethrown exception instead.
		boolean result = false;// 执行结果 true：成功 ；false：失败
		try {
			Date dateNow = new Date();// 当前时间

			// Map entries are cast without checks; the parent channel is dereferenced at once by
			// the send-type test, so it must be present and of the right type.
			String operateType = (String) paramMap.get("operateType");// 操作类型：insert：新增；其他：修改
			TChannel tChannelAdd = (TChannel) paramMap.get("tChannel");// 主通道
			TParentChnl tParentChnlAdd = (TParentChnl) paramMap.get("tParentChnl");// 父通道
			TParentTelcommChnl tParentTelcommChnlAdd = (TParentTelcommChnl) paramMap.get("tParentTelcommChnl");// 父电信通道

			// For send types 1, 2 and 4, the submitted split, signing, billing and carrier
			// settings are overwritten with fixed defaults, so caller values for those fields are
			// ignored; type 0 and any other type keep the submitted values.
			if (tParentChnlAdd.getChannelSendType() == 2L || tParentChnlAdd.getChannelSendType() == 4L || tParentChnlAdd.getChannelSendType() == 1L) {// 这几种发送类型统一设置成默认值
				tParentChnlAdd.setFreightBasis("0"); // 计费方式默认成发送量
				tChannelAdd.setCommonSmsSplitLength(0L);
				tChannelAdd.setLongSmsSplitLength(0L);
				tChannelAdd.setSmsSendPattern(0L);
				tChannelAdd.setSupportLongSms((short) 1);
				tChannelAdd.setCommonSmsAutoSignType(0L);
				tChannelAdd.setCommonSmsAutoSignWay(0L);
				tChannelAdd.setLongSmsAutoSignType(0L);
				tChannelAdd.setLongSmsAutoSignWay(0L);

				tParentTelcommChnlAdd.setMoveChannel((short) 1);
				tParentTelcommChnlAdd.setSupMobileSubNum((short) 0);
				tParentTelcommChnlAdd.setSupTelcomSubNum((short) 0);
				tParentTelcommChnlAdd.setSupUnicomSubNum((short) 0);
				tParentTelcommChnlAdd.setTelcomChannel((short) 0);
				tParentTelcommChnlAdd.setUnicomChannel((short) 0);
				tParentTelcommChnlAdd.setBackupChannelId(0L);
			}

			// Any operateType other than the exact string "insert", null included, takes the
			// update branch.
			if ("insert".equals(operateType)) {// 新增
				// 1.主通道表
				itChannelDao.insert(tChannelAdd);

				// 2.父通道表
				tParentChnlAdd.setId(tChannelAdd.getId());
				// The parent row reuses the id read from tChannelAdd after its insert, so the main
				// row must be written first and its id set on the object for both parent rows to
				// share it.
				tParentChnlAdd.setUnitedCreateDate(dateNow);
				tParentChnlAdd.setUnitedUpdateDate(dateNow);
				itParentChnlService.insert(tParentChnlAdd);

				// 3.父电信通道表
				tParentTelcommChnlAdd.setId(tChannelAdd.getId());
				itParentTelcommChnlService.insert(tParentTelcommChnlAdd);

			} else {// 修改
				// 1.主通道表、父通道表
				tParentChnlAdd.setUnitedUpdateDate(dateNow);
				// Unlike the insert branch, no id is copied onto the parent or parent-telecom
				// record here, so those records must arrive with their ids already set.
				itChannelDao.updateByPrimaryKey(tChannelAdd);
				itParentChnlService.updateByPrimaryKey(tParentChnlAdd);

				// 2.父电信通道表
				itParentTelcommChnlService.updateByPrimaryKey(tParentTelcommChnlAdd);
			}

			// 4.网关参数表
			itGatewayParamsService.deleteByChannelId(tChannelAdd.getId());// 先删除
			// Gateway parameters are replaced wholesale: all rows for the channel were deleted
			// just above, each submitted item is stamped with the channel id, and inserts skips
			// blank values or non-positive metadata ids. A null list throws here after the delete
			// has already run.
			List<TGatewayParams> tGatewayParams = (List<TGatewayParams>) paramMap.get("tGatewayParams");
			for (int i = 0; i < tGatewayParams.size(); i++) {
				tGatewayParams.get(i).setChannelId(tChannelAdd.getId());
			}
			itGatewayParamsService.inserts(tGatewayParams);// 后新增

			// 长短信计费
			if (tParentChnlAdd.getChannelSendType() == 0) {
				// 5.长短信计费表
				// 第一步先删除原有数据，第二步，再新增传递过来的新数据
				itLongSmsChargeService.deleteByChannelId(tChannelAdd.getId());// 先删除

				// 计费长度以逗号分隔的字符串传入
				String tLongSmsChargeStr = (String) paramMap.get("tLongSmsCharge");
				// 把字符串先分割，放入数组，例如：[2,3,4]
				String[] longSmsChargeLengths = tLongSmsChargeStr.split(",");
				// Only tokens that pass isNumber become rows, numbered by chargeNum in the order
				// kept; e.g. "2,3,x,04" keeps 2 and 3 with chargeNum 0 and 1 and skips "x" and
				// "04". A null string throws on split after the old rows were deleted.
				List<TLongSmsCharge> tlonglist = new ArrayList<TLongSmsCharge>();
				Long chargeNum = 0L;
				for (String length : longSmsChargeLengths) {
					if (isNumber(length)) {
						TLongSmsCharge tl = new TLongSmsCharge();
						tl.setChannelId(tChannelAdd.getId());
						tl.setUnitedCreateDate(dateNow);
						tl.setUnitedUpdateDate(dateNow);
						// A digit string too long for a Long passes the regex but makes
						// Long.valueOf throw NumberFormatException, which the catch below logs and
						// rethrows.
						tl.setChargeLength(Long.valueOf(length));
						tl.setChargeNum(chargeNum);
						tlonglist.add(tl);
						chargeNum++;
					}
				}

				itLongSmsChargeService.inserts(tlonglist);// 后新增
			}

		} catch (Exception e) {
			// Only the message is logged, without the stack trace; the original exception is then
			// rethrown unchanged.
			LOGGER.error(e.getMessage());
			throw e;
		}

		result = true;
		return result;
	}

	/**
	 * 查询出所有通道信息列表
	 */
	@Override
	public List<TChannelInfoListBo> getTChannelInfoListBoAll() {
		return itChannelDao.getTChannelInfoListBoAll();
	}

	@Override
	public TChannelInfoBo selectTChannelInfoBoByid(TChannel record) {
		return itChannelDao.selectTChannelInfoBoByid(record.getId());
	}

	/**
	 * 统计通道被各处引用的数量
	 */
	@Override
	public Map<Integer, Integer> countAssociationByChannelId(Long id) {
		// Keys are fixed codes: 1 send-policy matches, 2 interface-user channel rows, 3
		// special-number channel rows, 4 carrier filter rows. Each value is the DAO count for this
		// channel id.
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		// 通道发送策略
		map.put(1, itChannelDao.countSendPolicyMatch(id));
		// 接口账号通道策略
		map.put(2, itChannelDao.countInterfaceUserDchannel(id));
		// 特殊号码通道策略
		map.put(3, itChannelDao.countSpecNumChnl(id));
		// 运营商过滤策略
		map.put(4, itChannelDao.countCarrDeafChnl(id));
		return map;
	}

	@Override
	public boolean validateChannelTitle(String title, Long id, Long channelSendType) {
		// Title, id and send type go together into one DAO query; true means the query returned
		// null or no rows, false means at least one match.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("title", title);
		params.put("id", id);
		params.put("channelSendType", channelSendType);
		List<TChannelInfoListBo> listChannelByTitle = itChannelDao.listChannelByTitle(params);
		if (CollectionUtils.isEmpty(listChannelByTitle)) {
			return true;// 不重复
		}
		return false;// 重复
	}

	/**
	 * Accepts only positive decimal integers with no sign, spaces or leading zero: "12" passes,
	 * while "0", "012", "-3" and "" fail. A null argument makes the matcher throw
	 * NullPointerException.
	 */
	public static boolean isNumber(String str) {
		// 匹配模板 ^[1-9]\d*$
		String regx = "^[1-9]\\d*$";
		// 调用匹配
		return match(regx, str);
	}

	// 正则匹配整个字符串
	private static boolean match(String regex, String str) {
		// The pattern is compiled on every call, and matches() requires the whole string to fit,
		// not just a prefix.
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 用于返回通道是否被占用
	 */
	@Override
	public boolean checkoutISChannelOccupation(Long channalId, Short type) throws Exception {
		boolean falg = false;
		List<TSpecNumChnl> tSpecNumChnlList = null;
		List<InterfaceUserDChannel> interfaceUserDChannelList = null;
		List<TSendPolicyMatch> tSendPolicyMatchList = null;

		Map<String, Object> parmas = new HashMap<String, Object>();
		parmas.put("channelId", channalId);
		try {
			// The special-number lookup always uses channelId, whatever the type.
			tSpecNumChnlList = itSpecNumChnlDao.selectSpecNumChnlByParams(parmas);
		} catch (Exception e) {
			LOGGER.error("<== 查询查询特殊号码通道策略，异常", e);
			throw e;
		}
		// type is unboxed through shortValue, so null throws. Each carrier type clears the map and
		// puts in its own key (unicomChannelId, telcomChannelId or moveChannelId), so channelId is
		// not sent along. A type matching none of the three leaves both policy lists null, and
		// only the special-number result decides.
		if (type.shortValue() == EnumConstant.ChannelType.unicom.getValue()) {
			parmas.clear();
			parmas.put("unicomChannelId", channalId);
			try {
				interfaceUserDChannelList = interfaceUserDChannelDao.selectInterfaceUserDchannelByParams(parmas);
				tSendPolicyMatchList = itSendPolicyMatchDao.selectTSendPolicyMatchByParams(parmas);
			} catch (Exception e) {
				LOGGER.error("<== 查询查询接口账号通道策略或者是机构用户通道策略，异常", e);
				throw e;
			}
		} else if (type.shortValue() == EnumConstant.ChannelType.telcom.getValue()) {
			parmas.clear();
			parmas.put("telcomChannelId", channalId);
			try {
				interfaceUserDChannelList = interfaceUserDChannelDao.selectInterfaceUserDchannelByParams(parmas);
				tSendPolicyMatchList = itSendPolicyMatchDao.selectTSendPolicyMatchByParams(parmas);
			} catch (Exception e) {
				LOGGER.error("<== 查询查询接口账号通道策略或者是机构用户通道策略，异常", e);
				throw e;
			}
		} else if (type.shortValue() == EnumConstant.ChannelType.move.getValue()) {
			parmas.clear();
			parmas.put("moveChannelId", channalId);
			try {
				interfaceUserDChannelList = interfaceUserDChannelDao.selectInterfaceUserDchannelByParams(parmas);
				tSendPolicyMatchList = itSendPolicyMatchDao.selectTSendPolicyMatchByParams(parmas);
			} catch (Exception e) {
				LOGGER.error("<== 查询查询接口账号通道策略或者是机构用户通道策略，异常", e);
				throw e;
			}
		}
		// 任意一处出现过，说明已经被占用
		if ((null != tSpecNumChnlList && tSpecNumChnlList.size() > 0)
				|| (null != interfaceUserDChannelList && interfaceUserDChannelList.size() > 0)
				|| (null != tSendPolicyMatchList && tSendPolicyMatchList.size() > 0)) {
			falg = true;
		}

		return falg;

	}

	@Override
	public boolean checkoutISChannelOccupation(Long channalId) throws Exception {
		boolean falg = false;
		List<TSpecNumChnl> tSpecNumChnlList = null;
		List<InterfaceUserDChannel> interfaceUserDChannelList = null;
		List<TSendPolicyMatch> tSendPolicyMatchList = null;

		Map<String, Object> parmas = new HashMap<String, Object>();
		// Checks occupation without a carrier type. The special-number query uses channelId; the
		// map is then cleared, and a single moveTelUnicomChannelId key serves both policy queries.
		// A failure is logged with its stack trace and rethrown, so false means all three lookups
		// ran and found nothing.
		parmas.put("channelId", channalId);
		try {
			tSpecNumChnlList = itSpecNumChnlDao.selectSpecNumChnlByParams(parmas);
			parmas.clear();
			parmas.put("moveTelUnicomChannelId", channalId);
			interfaceUserDChannelList = interfaceUserDChannelDao.selectInterfaceUserDchannelByParams(parmas);
			tSendPolicyMatchList = itSendPolicyMatchDao.selectTSendPolicyMatchByParams(parmas);
		} catch (Exception e) {
			LOGGER.error("<== 查询查询特殊号码通道策略，接口账号通道策略，机构用户通道策略，异常", e);
			throw e;
		}

		// 判断是否被占用
		if ((null != tSpecNumChnlList && tSpecNumChnlList.size() > 0)
				|| (null != interfaceUserDChannelList && interfaceUserDChannelList.size() > 0)
				|| (null != tSendPolicyMatchList && tSendPolicyMatchList.size() > 0)) {
			falg = true;
		}

		return falg;
	}

	/**
	 * 点击查看通道用户看到的信息
	 */
	@Override
	public Map<String, Object> channelShow(Long id) {
		Map<String, Object> resultMap = new HashMap<String, Object>();

		// A probe holding only the id feeds both the detail query and the charge-length string.
		TChannel tChannelSC = new TChannel();
		tChannelSC.setId(id);
		// 主通道信息
		TChannelInfoBo tChannel = selectTChannelInfoBoByid(tChannelSC);

		// 防止前页面因为后台返回null而报错，给一个新的提供
		if (tChannel != null) {
			// 网关数据
			List<TGatewayParamsBo> tGatewayParamsList = itGatewayParamsService.selectByChannelId(id);
			// Gateway parameters are attached only when the channel row exists.
			tChannel.settGatewayParamsBo(tGatewayParamsList);
		} else {
			// A missing channel becomes an empty object rather than null; its id is null, so
			// channelFlag below stays "1".
			tChannel = new TChannelInfoBo();
		}

		// 长短信计费数据（用于设计页面展现）
		String longSmsChargeLengthText = getLongSmsChargeInfoListStrOfChannel(tChannelSC);

		// 判断页面是否可点击
		boolean flag = false;// 是否正常：true:正常 ；false:不正常
		// For a found channel, an available value of 0 changes the flag to "2".
		String channelFlag = "1";// 状态标识：1：启用（按钮可点击）2:禁用 3:启用且正常
		if (tChannel != null && tChannel.getId() != null) {
			if (tChannel.getAvailable() == 1) {
			}
			if (tChannel.getAvailable() == 1 && flag) {
				channelFlag = "3";
			} else if (tChannel.getAvailable() == 0) {
				channelFlag = "2";
			}
		}

		// Callers read the result back under the keys tChannel, longSmsChargeLengthText and
		// channelFlag.
		resultMap.put("tChannel", tChannel);
		resultMap.put("longSmsChargeLengthText", longSmsChargeLengthText);
		resultMap.put("channelFlag", channelFlag);

		return resultMap;
	}

	@Override
	public boolean verifyMultiChannelPolicyManageByAppchannelId(Long appchannelId) {
		boolean falg = false;

		// Returns true only when the id is non-null and the count of status-yes policy rows for
		// this app channel is zero; a null id or a failed count both yield false.
		if (null != appchannelId) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("status", EnumConstant.IsOk.yes.getValue());
			params.put("appChannelId", appchannelId);
			try {
				int count = tMultiChannelPolicyManageDao.countMultiChannelPolicyManageByParams(params);
				falg = count == 0 ? true : falg;
			} catch (Exception e) {
				// Failures are swallowed: the stack trace is printed, an info line is logged, and
				// the method goes on to return false.
				e.printStackTrace();
				LOGGER.info("<== 根据app通道ID，检查渠道策略管理，是否存在，异常");
			}
		}
		return falg;
	}

	@Override
	public boolean validateChannelWechatConfig(String value, Long gatewayMetadataId, Long id) {
		// The polarity is the reverse of validateChannelTitle: true here means the DAO found at
		// least one gateway parameter matching the value, metadata id and id, and false means
		// none.
		TGatewayParams record = new TGatewayParams();
		record.setGatewayMetadataId(gatewayMetadataId);
		record.setValue(value);
		record.setId(id);
		List<TGatewayParamsBo> listChannelByTitle = itGatewayParamsService.selectByValueAndMetaId(record);
		if (CollectionUtils.isEmpty(listChannelByTitle)) {
			return false;// 不重复
		}
		return true;// 重复
	}

	@Override
	public Map<Integer, Integer> countAssociation2ByChannelId(Map<String, Object> map) {
		// The caller's map goes unchanged into each count; keys 1 to 3 hold the channel-policy,
		// interface-manager and system-logic-node counts.
		Map<Integer, Integer> mapRes = new HashMap<Integer, Integer>();
		// 通道发送策略
		mapRes.put(1, itChannelDao.countChannelPolicyMatch(map));
		// 接口账号通道策略
		mapRes.put(2, itChannelDao.countInterfaceManager(map));
		// 系统逻辑集合
		mapRes.put(3, itChannelDao.countSystemLogicNode(map));
		return mapRes;
	}

}
