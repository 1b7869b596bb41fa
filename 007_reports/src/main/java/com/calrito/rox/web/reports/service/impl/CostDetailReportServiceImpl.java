/*
 * Builds the cost-statistics report broken down by channel. setParams turns request fields into a
 * query map. It expands dates to whole days, limits organisation ids to the current user's data
 * scope and parses billing types into Integer[]. It also takes the channel ids given, or else
 * loads every normal SMS channel and sets isAllChannel. mergeData drops channels whose names match
 * 玄武 and can add one merged 玄武 id in their place before the DAO query. The list call returns those
 * rows. The export call also builds channel-name headers and the billing-type list, then streams
 * an XLSX built by ExportCostDetailData to the HTTP response.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.reports.dao.ICostDetailReportDao;
import com.calrito.rox.web.reports.dao.IOrgaDao;
import com.calrito.rox.web.reports.dao.IParentChnlDao;
import com.calrito.rox.web.reports.model.vo.CostDetailReportListVo;
import com.calrito.rox.web.reports.service.ICostDetailReportService;
import com.calrito.rox.web.reports.util.ExportCostDetailData;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 费用统计
 */
@Service("costDetailReportService")
public class CostDetailReportServiceImpl extends BaseServiceImpl implements ICostDetailReportService {
	
	 @Autowired
    private ICostDetailReportDao costDetailReportDao;
	 @Autowired
	 private IParentChnlDao parentChnlDao;
	 @Autowired
	 private IOrgaDao orgaDao;
	 @Autowired
	 private ICommonUserService userService;

	 
	/**
	 * Returns null when params is null. The start date defaults to one month before today and the
	 * end date to today, both in yyyy-MM-dd form.
	 */
	private  Map<String,Object> setParams(Map<String,Object> params)  throws Exception {
		Map<String,Object> paramsMap = null;
		if(null != params){
			String startDateStr = (String)params.get("startDateStr");
			String endDateStr = (String)params.get("endDateStr");
			String orgaId = (String)params.get("orgaId");
			String billingType = (String)params.get("billingType");
			String channelStrs = (String)params.get("channelStrs");
			CurrentUser currentUser=(CurrentUser)params.get("currentUser");
						
			paramsMap = new HashMap<String,Object>();
			
			//开始日期，默认前一个月
    		if(StringUtils.isBlank(startDateStr)){
    			Calendar calendar=Calendar.getInstance();
    			calendar.add(Calendar.MONTH, -1);
    			java.util.Date beforeMonth=calendar.getTime();
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    			startDateStr = sdf.format(beforeMonth);
    		}
    		// The time suffixes make the range cover the start day from midnight through the last
    		// second of the end day.
    		paramsMap.put("startDateStr", startDateStr+" 00:00:00");
    		//结束日期，默认当前日期
    		if(StringUtils.isBlank(endDateStr)){
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    			endDateStr = sdf.format(new java.util.Date());
    		}
    		paramsMap.put("endDateStr", endDateStr+" 23:59:59");
    		
    		//机构
    		Integer dataScope =  userService.getDataScope(currentUser);
    		List<Long> scopeIds = new ArrayList<>();
    		// Scopes below USER_AND_SUB take every organisation returned by getMyOrga; any other
    		// scope gets only the user's own organisation.
    		if(dataScope < Constants.ROLE_SCOPE.USER_AND_SUB){
    			List<Orga> orgas = userService.getMyOrga(currentUser);
    			if(null!=orgas ){
    				for(Orga orga:orgas){
    					scopeIds.add(orga.getId());
    				}
    			}
    		}else{
    			//所在机构
    			scopeIds.add(currentUser.getOrga().getId());
    		}
    		List<Long> orgaIdList = new ArrayList<>();
    		if(StringUtils.isNotBlank(orgaId)){
    			// Takes comma-separated ids and drops duplicates, and ids outside the user's data
    			// scope, while keeping first-seen order.
    			// An empty or non-numeric part throws NumberFormatException.
    			String[] orgaArray = orgaId.split(",");
        		// A string made only of commas splits into an empty array, which leaves orgaIdList
        		// empty.
        		if(orgaArray.length>0){
        			for(String orga:orgaArray){
        				// Example: orgaId "5,7,5,9" with scope ids [5, 7] yields [5, 7].
        				if(scopeIds.contains(Long.parseLong(orga)) && !orgaIdList.contains(Long.parseLong(orga))){
        					orgaIdList.add(Long.parseLong(orga));
        				}
        			}
        		}
        	}else{
        		orgaIdList.addAll(scopeIds);
        	}
    		// When no id is left, the value stored is the Integer -1 rather than a list.
    		paramsMap.put("orgaIdList", (null!=orgaIdList&&orgaIdList.size()>0)?orgaIdList:-1);
    		
    		//费用来源
    		if(StringUtils.isNotBlank(billingType)){
    			String[] billingTypeArray = billingType.split(",");
    			Integer[] billingTypeArrayInt = new Integer[billingTypeArray.length];
    			for(int i=0; i<billingTypeArray.length; i++){
    				// Example: "1,3" becomes {1, 3}; an empty or non-numeric part throws
    				// NumberFormatException.
    				billingTypeArrayInt[i] = Integer.valueOf(billingTypeArray[i]);
    			}
    			paramsMap.put("billingType", billingTypeArrayInt);
    		}else{
    			// A null here makes the export fall back to its full default list of billing
    			// types.
    			paramsMap.put("billingType", null);
    		}
    		//通道
    		if(StringUtils.isNotBlank(channelStrs)){
    			String[] channelIdArray = channelStrs.split(",");
    			List<Long> channelIds = null;
    			if(null != channelIdArray && channelIdArray.length > 0){
    				channelIds = new ArrayList<>();
    				for(String channlId : channelIdArray){
    					channelIds.add(Long.parseLong(channlId));
    				}
    			}
    			paramsMap.put("channelIds", (null == channelIds || channelIds.size() <=0)?null:channelIds);
    			// isAllChannel is 0 for channels the caller chose and 1 when every channel was
    			// loaded; mergeData uses this flag to decide whether to add the merged 玄武 id.
    			paramsMap.put("isAllChannel", 0);
    		}else{
    			List<Long> channelIds = null;
    			//查询通道信息
        		Map<String, Object> map = new HashMap<String, Object>();
        	    map.put("channelSendType", 0);//普通短信通道
        	    // No isXuanWuMergeChannel key is set, so queryChannelList returns the plain DAO
        	    // list.
        	    List<ParentChnl> channelList = this.queryChannelList(map);
        	    if(null != channelList && channelList.size() > 0){
        	    	channelIds = new ArrayList<>();
    				for(ParentChnl channl : channelList){
    					channelIds.add(channl.getId());
    				}
        	    }
        	    // With no channels found, channelIds is null, and mergeData then returns null.
        	    paramsMap.put("channelIds", (null == channelIds || channelIds.size() <=0)?null:channelIds);
        	    paramsMap.put("isAllChannel", 1);
    		}
					
		}
		return  paramsMap;
	}
    /* (non-Javadoc)
     * @see com.calrito.rox.web.reports.service.ICostDetailReportService#queryCostDetailReportListVo(java.util.Map)
     */
    @Override
    public  CostDetailReportListVo<Map<String,Object>>  queryCostDetailReportListVo(Map<String,Object> params) throws Exception {
       //组织参数，转换为查询需要的参数
    	Map<String,Object> paramsMap = setParams(params);
		CostDetailReportListVo<Map<String,Object>> costDetailReportListVo = new CostDetailReportListVo<Map<String,Object>>();
		List<Map<String,Object>> listmap = mergeData(paramsMap);
		costDetailReportListVo.setList(listmap);
		return costDetailReportListVo;
    }
	/**
	 * 合并数据处理
	 * @param paramsMap
	 * @return
	 */
	private List<Map<String,Object>> mergeData(Map<String,Object> paramsMap){
		List<Map<String,Object>> listmap = null;
		try {
			//查询玄武通道集合
			List<Long> xuanwuChannelIdList = this.queryXuanwuChannelId();
			paramsMap.put("xuanwuChannelIds", xuanwuChannelIdList);
			
			//过滤之前的所有要查询的通道集合
			List<Long> channelAllIdList = (List<Long>)paramsMap.get("channelIds");
			//是否是全部通道
			Integer isAllChannel = (Integer)paramsMap.get("isAllChannel");
					
			//过滤掉玄武通道
			List<Long> channelIds = new ArrayList<>();
			// With no channel to report there is nothing to merge.
			if(null == channelAllIdList){
				// The list call then holds a null list, and the export passes null rows to
				// ExportCostDetailData.
				return null;
			}
			for(Long channelId:channelAllIdList){
				//过滤掉玄武
				if(null == xuanwuChannelIdList || !xuanwuChannelIdList.contains(channelId)){
					channelIds.add(channelId);
				}
				
			}
			// From here the DAO sees channelIds with every name-matched 玄武 channel removed, while
			// xuanwuChannelIds holds the removed ids.
			paramsMap.put("channelIds", channelIds);
			
			//添加要展示的通道Id集合
			List<Long> showChannelIds = new ArrayList<>();
			showChannelIds.addAll(channelIds);
			//判断是否包含合并通道“玄武”，若包含合并通道，添加合并通道ID到查询参数
			if((null != isAllChannel && (!isAllChannel.equals(0))) || ((null != channelIds) && (channelIds.contains(
	        		ExportCostDetailData.XUANWU_CHANNL_ID)))){
	        	paramsMap.put("xuanwu_channel_id", ExportCostDetailData.XUANWU_CHANNL_ID);
	        	// The merged id is appended last, so it is the last channel in showChannelIds.
	        	showChannelIds.add(ExportCostDetailData.XUANWU_CHANNL_ID);
	        }
			paramsMap.put("showChannelIds", showChannelIds);
			
			//查询数据
			listmap = costDetailReportDao.queryCostDetailReportMerge(paramsMap);				
		} catch (Exception e) {
			// Failures are logged and rethrown to the caller.
			logger.error("<== 合并数据处理，异常", e);
			throw new RuntimeException(e);
		}
		return listmap;
	}
	/**
	 * 查询所有玄武合并通道的通道ID
	 * @return
	 */
	private List<Long> queryXuanwuChannelId(){
		Map<String,Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("channelNameLike", "%玄武%");
		paramsMap.put("channelSendType", 0);
		List<ParentChnl> xuanwuChnlList = null;
		try {
			xuanwuChnlList = this.parentChnlDao.selectParentChnlList(paramsMap);
		} catch (Exception e) {
			logger.error("<== 查询，玄武通道集合，异常：", e);
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Gives null rather than an empty list when nothing matches; both callers check for null.
		if(null != xuanwuChnlList && xuanwuChnlList.size()>0){
			List<Long> xuanwuChnlIdList = new ArrayList<>(xuanwuChnlList.size());
			for (ParentChnl parentChnl : xuanwuChnlList) {
				xuanwuChnlIdList.add(parentChnl.getId());
			}
			return xuanwuChnlIdList;
		}
		return null;
	}
	
	/**
     * 导出费用统计
     *
     * @param params
     * @param response
     * @throws Exception
     */
	@Override
	public  void  exportCostDetailReport(Map<String,Object> params,HttpServletResponse response)   throws Exception{
		//组织参数，转换为查询需要的参数
    	Map<String,Object> paramsMap = setParams(params);
    	List<Map<String,Object>> listmap = this.mergeData(paramsMap);

    	//查询通道信息
    	Map<String, Object> paramsChannel = new HashMap<String, Object>();
    	paramsChannel.put("channelSendType", 0);//普通短信通道
    	List<ParentChnl> channelList = this.queryChannelList(paramsChannel);
    	Map<Long,String> chnlMap = null;
    	// The merged id is given its display name here, so header lookups for it find a name.
    	if(null != channelList && channelList.size()>0){
    		chnlMap = new LinkedHashMap<>(); 
    		for(ParentChnl chnl:channelList){
    			chnlMap.put(chnl.getId(), chnl.getChannelName());
    		}
    		chnlMap.put(ExportCostDetailData.XUANWU_CHANNL_ID,"玄武科技（移动）");
    	}
    	
    	//给通道表头赋值
    	Object channelListObj = paramsMap.get("showChannelIds");
    	Map<Long,String> channelMap = null;
    	if(null != channelListObj && channelListObj instanceof List<?>){
    		List<Long> channelIds = (List<Long>)channelListObj;
    		channelMap = new LinkedHashMap<>();
    		for (Long channelId : channelIds) {
    			// A LinkedHashMap keeps showChannelIds order for the column headers; an id missing
    			// from chnlMap maps to a null name.
    			channelMap.put(channelId,chnlMap.get(channelId));
    			//给合并通道赋别名
    			if(channelId.equals(ExportCostDetailData.XUANWU_CHANNL_ID)){
    				channelMap.put(channelId, chnlMap.get(channelId));
    			}
			}
    	}
    	
    	//处理费用类型
    	Object billingTypeObj = paramsMap.get("billingType");
    	List<Integer> billingTypeList = new ArrayList<>();
    	// setParams stores billing types as Integer[]; a null value falls to the default of seven
    	// types.
    	if(null != billingTypeObj && billingTypeObj instanceof Integer[]){
    		Integer[] billingTypeArray = (Integer[])billingTypeObj;
    		for (Integer type : billingTypeArray) {
				billingTypeList.add(type);
			}
    	}else{
    		billingTypeList.add(EnumConstant.CostDetailBillingType.self_info.getValue());
            billingTypeList.add(EnumConstant.CostDetailBillingType.self_witer.getValue());
            billingTypeList.add(EnumConstant.CostDetailBillingType.crm_self.getValue());
            billingTypeList.add(EnumConstant.CostDetailBillingType.head_notice.getValue());
            billingTypeList.add(EnumConstant.CostDetailBillingType.verification.getValue());
            billingTypeList.add(EnumConstant.CostDetailBillingType.invest.getValue());
            billingTypeList.add(EnumConstant.CostDetailBillingType.other.getValue());
    	}
    	
		//导出文件标题
        String title ="费用统计";

        // 设置response
    	response.setContentType("octets/stream");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = sdf.format(new java.util.Date());
        // The title's GBK bytes are re-read as ISO-8859-1 so they pass through the header
        // unchanged; the name ends with yyyyMMdd and .xlsx.
        response.setHeader("Content-Disposition", "attachment;filename="+new String((title).getBytes("GBK"),"ISO-8859-1")+dateStr+".xlsx");
        
        OutputStream out = null;
        try {
        	ExportCostDetailData exportCostDetailData = new ExportCostDetailData();
            out = response.getOutputStream();
            // The finally block closes the response stream whether or not the export fails.
            exportCostDetailData.exportData(channelMap,listmap,billingTypeList,out);
        } catch(Exception e){
        	logger.error("<== 费用统计导出，异常",e);
        	throw e;
        }finally{
        	if(null != out){
        		out.close();
        	}
        }
	
	}
	
	/* (non-Javadoc)
	 * @see com.calrito.rox.web.reports.service.ICostDetailReportService#queryChannelList(java.util.Map)
	 */
	@Override
	public List<ParentChnl> queryChannelList(Map<String, Object> params)  throws Exception {
		List<ParentChnl> parentChnlList = null;
		try {
			parentChnlList = parentChnlDao.selectParentChnlList(params);
			//判断是否需要合并玄武通道信息
			String isXuanWuMergeChannel = (String)params.get("isXuanWuMergeChannel");
			// Without the flag, or with "0", the DAO list is returned unchanged.
			if(null == isXuanWuMergeChannel || "0".equals(isXuanWuMergeChannel)){
				return parentChnlList;
			}
			List<Long> xuanwuChannelIdList = this.queryXuanwuChannelId();
			if(null == xuanwuChannelIdList || xuanwuChannelIdList.size()<=0){
				return parentChnlList;
			}
			Map<String,Object> paramsMap = new HashMap<String, Object>();
			// The re-query uses only the excluded ids and channelSendType; every other key in
			// params is dropped.
			paramsMap.put("noInChannelIds", xuanwuChannelIdList);
			paramsMap.put("channelSendType", params.get("channelSendType"));
			parentChnlList = parentChnlDao.selectParentChnlList(paramsMap);
			// The synthetic merged channel is appended only when the re-query returned at least
			// one channel.
			if(null != parentChnlList &&  parentChnlList.size() > 0){
				ParentChnl parentChnl = new ParentChnl();
				parentChnl.setId(ExportCostDetailData.XUANWU_CHANNL_ID);
				parentChnl.setChannelName("玄武科技（移动）");
				parentChnlList.add(parentChnl);
			}
		} catch (Exception e) {
			logger.error("<== 查询通道数据，异常", e);
			throw e;
		}
		return parentChnlList;
	}

	/* (non-Javadoc)
	 * @see com.calrito.rox.web.reports.service.ICostDetailReportService#queryOrgaList(java.util.Map)
	 */
	@Override
	public List<Orga> queryOrgaList(Map<String, Object> params) throws Exception {
		List<Orga> list = null;
		try {
			list = orgaDao.selectList(params);
		} catch (Exception e) {
			// Errors are logged and rethrown to the caller.
			logger.error("<== 查询机构数据，异常", e);
			throw e;
		}
		return list;
	}


	/**
	 * Converts yyyy-MM-dd to yyyy年MM月dd日; null or empty input gives null, and a bad date string
	 * throws ParseException.
	 */
	public String formatDate(String dateStr) throws Exception{
		String dateStr02 = null;
		if(null!=dateStr&&!"".equals(dateStr)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(dateStr);
			SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy年MM月dd日");
			dateStr02 = sdf02.format(date);
		}
		return dateStr02;
	}
}
