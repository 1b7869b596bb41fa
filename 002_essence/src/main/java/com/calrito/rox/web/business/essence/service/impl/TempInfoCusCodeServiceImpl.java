/*
 * Records and reads back which customers receive a self-written info item, through
 * tempInfoCusCodeDao. Receivers can be explicit code lists, groups, or receivers copied from
 * earlier infos. Each method builds a fresh parameter map keyed by names such as infoId, infoType
 * and receiveType for the DAO. infoEditWritingService supplies the info record, and its isGroup
 * and receiveType fields decide how stored receivers are shaped or whether they may be copied.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.controller.CustomerDetailInfoController;
import com.calrito.rox.web.business.essence.dao.ITempInfoCusCodeDao;
import com.calrito.rox.web.business.essence.model.vo.HistoryCodeMobileVo;
import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.business.essence.service.ITempInfoCusCodeService;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.util.RoxBeanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tempInfoCusCodeService")
public class TempInfoCusCodeServiceImpl implements ITempInfoCusCodeService {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private ITempInfoCusCodeDao tempInfoCusCodeDao;

    @Autowired
    private IInfoEditWritingService infoEditWritingService;

    /**
     * Returns 1 after saving, or -1 without any DAO call when codeArr is null or empty. Up to 1000
     * codes go in one saveArr call under key codeArr. Longer arrays are cut into 1000-element
     * slices, and each slice is written by its own saveList call under key codeList.
     */
    @Override
    public Integer saveSelfWrite(String[] codeArr, Long infoId, Integer receiveType) {

        if(codeArr != null && codeArr.length > 0){

            Map<String,Object> map = new HashMap<String,Object>();
            map.put("infoId", infoId);
            map.put("receiveType", receiveType);
            map.put("infoType", CustomerDetailInfoController.INFO_WRITE_TYPE);

            if(codeArr.length <= 1000){
                map.put("codeArr", codeArr);

                this.tempInfoCusCodeDao.saveArr(map);
            }else{
                int pageSize = 1000;
                // Worked example: 2500 codes give total 2 and endCount 500, so total becomes 3 and
                // the slices are [0,1000), [1000,2000) and [2000,2500).
                int total = codeArr.length / pageSize;
                int endCount = codeArr.length % pageSize;
                total = endCount == 0 ? total : total+1;

                String[] arr1 = null ;
                int start = 0 ;
                int end = 0 ;
                for(int i = 0; i < total; i++){
                    start = i*pageSize;
                    end = (i+1)*pageSize;

                    // Clamps only the final, shorter slice to the array length.
                    if(end > codeArr.length){
                        end = codeArr.length;
                    }
                    arr1 = RoxBeanUtil.getSubArrStartEnd(start, end, codeArr);

                    // The map is reused, so each batch overwrites codeList while infoId,
                    // receiveType and infoType stay set.
                    map.put("codeList", arr1);
                    this.tempInfoCusCodeDao.saveList(map);
                }
            }
            return 1;
        }

        return -1;
    }

    /**
     * groupIds must be non-null and hold comma-separated numbers such as "3,7". A non-numeric part
     * makes Long.valueOf throw NumberFormatException. Nothing is written when id is null.
     */
    @Override
    public void saveSelfWriteGroup(List<User> users, String groupIds, Long id) {

        Long [] groupIdsLong = null ;
        if(!groupIds.contains(",")){
            groupIdsLong = new Long[]{Long.valueOf(groupIds)};
        }else{
            String[] arr = groupIds.split(",");
            groupIdsLong = new Long[arr.length];
            for(int i = 0; i < arr.length ; i++){
                groupIdsLong[i] = Long.valueOf(arr[i]);
            }
        }

        if(groupIdsLong != null && id != null){
            // users must be non-null. Their ids go under userIds, and an empty list is sent as
            // null instead.
            List <Long> userIds = new ArrayList<Long>();
            for(User user : users){
                userIds.add(user.getId());
            }
            
            Map<String,Object> map = new HashMap<String,Object>() ;
            map.put("infoId", id);
            map.put("groupIds", groupIdsLong);
            map.put("userIds", userIds.size() > 0 ? userIds : null);

            // Insert failures are logged and rethrown to the caller.
            try {
                logger.info("==> 自写分组发送入参，分组集合："+groupIds);
                logger.info("==> 自写分组发送入参："+map.toString());
                this.tempInfoCusCodeDao.insertGroupReceives(map);
            } catch (Exception e) {
                logger.error("<== 自写分组发送保存发送数据，异常" , e);
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            
        }

    }


    @Override
    public void deleteByInfoIdType(Map<String, Object> map) {
        this.tempInfoCusCodeDao.deleteByInfoIdType(map);
    }

    /**
     * Saves the customers' codes for infoId in a single saveArr call, with no receiveType and no
     * 1000-code batching. A null or empty list writes nothing.
     */
    @Override
    public void saveSelfWriteGroup(List<Customer> customers, Long infoId) {
        if(customers != null && customers.size() > 0){
            String[] arr =new String[customers.size()];
            for(int i = 0 ; i < customers.size(); i++){
                arr[i] = customers.get(i).getCode();
            }

            Map<String,Object> map = new HashMap<String,Object>();
            map.put("infoId", infoId);
            map.put("infoType", CustomerDetailInfoController.INFO_WRITE_TYPE);
            map.put("codeArr", arr);

            this.tempInfoCusCodeDao.saveArr(map);
        }
    }

    /**
     * The total is counted on the filter-only map. The map returned by pagerVo.getMap is then used
     * for the page query.
     */
    @Override
    public PagerVo<Map<String, String>> getCodesPage(PagerVo<Map<String, String>> pagerVo,Long infoId,Integer infoType) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("infoId", infoId);
        map.put("infoType", infoType);

        int total = this.tempInfoCusCodeDao.getCount(map);
        pagerVo.setTotal(total);

        map = pagerVo.getMap(map);
        List<Map<String ,String>> list = this.tempInfoCusCodeDao.getListByPage(map);
        pagerVo.setData(list);
        return pagerVo;
    }

    /**
     * Builds one history view per id, in input order, looking up receivers with infoType 2.
     * isGroup 1 yields the raw rows plus the group ids. isGroup 0 yields a flat list of CUS_CODE
     * or CUS_MOBILE values chosen by receiveType. Any other isGroup value leaves only isGroup and
     * infoId set.
     */
    @Override
    public List<HistoryCodeMobileVo> queryInfoReceiveCode(List<Long> infoId, Integer infoType) {
        List<HistoryCodeMobileVo> result = new ArrayList<>();
        for(Long id:infoId){
            List<Map<String, String>> codeMobile = queryInfoReceiveCodeMobile(Arrays.asList(id),2);
            EditInfoWriting infoWriting = infoEditWritingService.findSelfWriteInfo(id);
            HistoryCodeMobileVo historyCodeMobileVo = new HistoryCodeMobileVo();
            historyCodeMobileVo.setIsGroup(Integer.valueOf(infoWriting.getIsGroup()+""));
            historyCodeMobileVo.setInfoId(id);
            if(infoWriting.getIsGroup().longValue() == 1L){
                historyCodeMobileVo.setResultGroup(codeMobile);
                historyCodeMobileVo.setGroupIds(infoWriting.getReceiveGroupId());
            }

            if(infoWriting.getIsGroup().longValue() == 0L){
                historyCodeMobileVo.setReceiveType(infoWriting.getReceiveType());
                List<String> list = new ArrayList<>();
                for(Map<String,String> map:codeMobile){
                    // A receiveType that matches neither constant adds nothing, leaving an empty
                    // result list.
                    if(infoWriting.getReceiveType().intValue() == Constants.INFO_SEND_WRITING_RECEIVE_CODE.intValue()){
                        list.add(map.get("CUS_CODE"));
                    }
                    if(infoWriting.getReceiveType().intValue() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE.intValue()){
                        list.add(map.get("CUS_MOBILE"));
                    }
                }
                historyCodeMobileVo.setResult(list);
            }
            result.add(historyCodeMobileVo);
        }
        return result;
    }

    @Override
    public int countReceives(Map<String, Object> params) {
        return tempInfoCusCodeDao.countReceives(params);
    }

    /**
     * queryInfoReceiveCode passes a single-element id list here.
     */
    @Override
    public List<Map<String, String>> queryInfoReceiveCodeMobile(List<Long> infoId,Integer infoType) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("infoId", infoId);
        map.put("infoType", infoType);

        List<Map<String, String>> list = this.tempInfoCusCodeDao.queryInfoReceiveCodeMobile(map);
        return list;
    }

    @Override
    public List<Map<String, String>> queryInfoReceiveCodeMobileByPage(Map<String, Object> params) {
        // Returns the DAO result; a DAO failure is rethrown to the caller.
        List<Map<String ,String>> list = null ;
        try {
            list = this.tempInfoCusCodeDao.queryInfoReceiveCodeMobileByPage(params);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * Copies receivers from earlier infos onto infoIdNew and returns the copied codes or mobiles.
     * Any group info in historyInfoIds aborts the loop with RoxException, and infos whose
     * receiveType differs from recType are skipped. For each match, the DAO's code string gets a
     * trailing comma, then insertHistoryInfoId copies the rows.
     */
    @Override
    public String[] saveSelfWriteHistInfoIds(List<Long> historyInfoIds, Integer recType, Long infoIdNew) {
        String codeStr = "" ;
        for(Long id: historyInfoIds){
            Map map = new HashMap<>();
            EditInfoWriting editInfoWriting = infoEditWritingService.findSelfWriteInfo(id);
            if(editInfoWriting.getIsGroup().longValue() == 1L){
                throw new RoxException("不能对分组资讯取取历史资讯接收客户");
            }
            if(recType.intValue() == editInfoWriting.getReceiveType().intValue()){
                map.put("infoId", id);
                map.put("receiveType", recType);
                map.put("infoType", 2);
                map.put("infoIdNew", infoIdNew);
                codeStr += (tempInfoCusCodeDao.findCodeMobileString(map)+",");

                tempInfoCusCodeDao.insertHistoryInfoId(map);
            }
        }
        // Drops the last comma: matches returning "101,102" and "205" build "101,102,205," and end
        // as "101,102,205". With no match, codeStr stays empty and the split returns a one-element
        // array holding an empty string.
        if(!StringUtils.isEmpty(codeStr)) {
            codeStr = codeStr.substring(0, codeStr.length() -1);
        }
        String[] strArr = codeStr.split(",");
        return strArr;
    }
}
