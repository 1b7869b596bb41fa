/*
 * Implements the customer service behind the customer browsing screens. It turns search forms into
 * DAO filter maps, pages and enriches customer rows, and adds, edits, deletes, transfers and tags
 * customers. Changing a customer's shield status also adds or removes a matching blacklist entry.
 * Excel imports and exports run either inline or as background jobs: a background job checks how
 * many jobs are still unfinished in the import/export tracking table, inserts its own tracking
 * row, does the work, updates that row and posts a result message to the message center, and
 * exports also upload their file to FTP. The registration-data extraction stores its code or
 * mobile list in a Redis hash through one static RedisService shared by every instance.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.constant.EnumRedisConstant;
import com.calrito.rox.web.common.model.entity.CapitalAccount;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.CustomerCapital;
import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.CustomerPosition;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.ListDataBlack;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.OrderService;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.StockHolder;
import com.calrito.rox.web.common.model.entity.ThreadImportExport;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.common.util.FileUtil;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.common.util.RoxDateUtils;
import com.calrito.rox.web.common.util.UploadData;
import com.calrito.rox.web.customer.CustomerConstants;
import com.calrito.rox.web.customer.dao.ICustomerCapitalAccountDao;
import com.calrito.rox.web.customer.dao.ICustomerCapitalDao;
import com.calrito.rox.web.customer.dao.ICustomerDao;
import com.calrito.rox.web.customer.dao.ICustomerGroupDao;
import com.calrito.rox.web.customer.dao.ICustomerPositionDao;
import com.calrito.rox.web.customer.dao.ICustomerStockholderDao;
import com.calrito.rox.web.customer.dao.IInfoColumnDao;
import com.calrito.rox.web.customer.dao.IThreadImportExportDao;
import com.calrito.rox.web.customer.model.bo.CustomerAddBo;
import com.calrito.rox.web.customer.model.bo.CustomerBo;
import com.calrito.rox.web.customer.model.bo.CustomerInfoBo;
import com.calrito.rox.web.customer.model.bo.CustomerSearchBo;
import com.calrito.rox.web.customer.model.bo.ImportCustomerBo;
import com.calrito.rox.web.customer.model.bo.ListDataBlackBo;
import com.calrito.rox.web.customer.model.bo.upload.UploadAddCustomerViewBo;
import com.calrito.rox.web.customer.model.bo.upload.UploadCustomerViewBo;
import com.calrito.rox.web.customer.model.vo.BackBeanVo;
import com.calrito.rox.web.customer.model.vo.CustomerVo;
import com.calrito.rox.web.customer.model.vo.OrderServiceVo;
import com.calrito.rox.web.customer.model.vo.export.ExportCostomerVo;
import com.calrito.rox.web.customer.service.IBlacklistService;
import com.calrito.rox.web.customer.service.ICustomerService;
import com.calrito.rox.web.customer.util.ExportCustomerData;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.HtmlUtils;

/**
 * Registered as the bean customerViewService, so any lookup by name must use that name.
 */
@Service("customerViewService")
public class CustomerServiceImpl implements ICustomerService {
    /**
     * Reading-state value given to every message this class creates, so new result messages arrive
     * unread.
     */
    private static final Integer READ_NO = 0;
    /**
     * Sender id stamped on system-generated result messages in place of a real user id.
     */
    private static final Long SYSTEM_SENDER = -1L;
    // 休眠时间，3分钟
    private static final Long SYSTEM_SLEEP_MILLIS = 3 * 60 * 1000L;
    /**
     * Threshold for the busy check. The import and export paths refuse to start, or in
     * importCustomers wait, while more than this many tracking rows are still unfinished; exactly
     * five still passes.
     */
    private static final Integer SYSTEM_NOHANDLE_WAIT = 5;
    /**
     * Rows read from the uploaded file in each pass of importCustomers; the tracking row's
     * processingCount advances by up to this much per pass.
     */
    private static final Integer SYSTEM_HANDLE_COUNT = 1000;
    /**
     * Processing type written to the tracking row when importCustomers fails or is interrupted; it
     * is a raw number, while the other paths use the enum failure value.
     */
    private static final Integer SYSTEM_HANDLE_FAIL_TYPE = 4;

    /**
     * Page size, and so the most rows per file, in exportFileByAsy, which writes one Excel file
     * per page.
     */
    private static final Integer EXPORT_PAGE_NUMBER = 100000;

    /**
     * Rows fetched per query while exportFileTwoByAsy fills one workbook.
     */
    private static final Integer EXPORT_PAGE_NUMBER_02 = 50000;

    /**
     * Most rows per workbook in exportFileTwoByAsy; with 50,000-row queries that is 10 queries for
     * a full file.
     */
    private static final Integer EXPORT_PAGE_NUMBER_TOTAL = 500000;

    /**
     * Batch size for uploadCustomerHandle: rows are validated and inserted 500 at a time, and a
     * failed batch does not stop later ones.
     */
    private static final Integer UPLOAD_PAGE_NUM = 500;

    @Autowired
    private ICustomerDao customerDao;
    @Autowired
    private ICustomerCapitalDao customerCapitalDao;
    @Autowired
    private ICustomerPositionDao customerPositionDao;
    @Autowired
    private IInfoColumnDao infoColumnDao;
    @Autowired
    private ICustomerCapitalAccountDao customerCapitalAccountDao;
    @Autowired
    private ICustomerStockholderDao customerStockholderDao;
    @Autowired
    private ICommonUserService userService;
    @Autowired
    private ICommonOrganizationService organizationService;
    @Autowired
    private ICustomerGroupDao customerGroupDao;
    @Autowired
    private IThreadImportExportDao threadImportExportDao;
    @Autowired
    private IBlacklistService blacklistService;
    @Autowired
    private ICommomMessageCenterService messageCenterService;
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * Static and built with new rather than injected, so one RedisService is shared by all
     * instances and Spring does not manage it.
     */
    private static RedisService redisService = new RedisService();

    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Builds the filter map used by paging, counting, bulk delete, bulk update, transfer and
     * export queries. The visibility scope comes first, then optional group, keyword, owner,
     * organisation, date, amount and channel filters. Many keys are put even when their value is
     * null, so the mapper must treat a present null key as no filter. As a side effect the parsed
     * send-channel list is stored back on the search object.
     */
    public Map<String, Object> setParams(CustomerSearchBo bo) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The current user's data scope chooses between two visibility filters: a scope number
        // plus the user's organisation id, or the explicit list of users whose customers this user
        // may see.
        Integer dataScope = userService.getDataScope(bo.getCurrentUser());
        if (dataScope < Constants.ROLE_SCOPE.USER_AND_SUB) {
            // 此处限制只能看到自己OrgaId的 客户
            map.put("dataScope", dataScope);
            map.put("currentOrgId", bo.getCurrentUser().getOrga().getId());
        } else {
            List<User> users = userService.getMyUsers(bo.getCurrentUser());
            map.put("userIds", users);
        }
        if (null != bo.getGroupId() && !bo.getGroupId().isEmpty()) {
            // With more than one group id the whole list goes under groups. With exactly one, the
            // single id goes under group and may also switch on the shared-customer filter.
            if (bo.getGroupId().size() > 1) {
                // 当分组ID超过一个时表示全部分组
                map.put("groups", bo.getGroupId());
            } else {
                // 当分组ID只有一个时，此时有可能是分组客户也有可能是分享给当前登录用户客户
                // 判断分享客户是否是当前分组
                if (isShare(bo.getCurrentUser(), bo.getGroupId().get(0))) {
                    // isShare counts share records for this group and the current user, and any
                    // count above zero adds the share flag to the filter.
                    map.put("isShare", "share");
                }
                map.put("group", bo.getGroupId().get(0));
            }
        }
        if (null != bo.getExcludeGroupId()) {
            map.put("excludeGroupId", bo.getExcludeGroupId());
        }
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            // Two forms of the keyword: keyWord is wrapped in % for LIKE matching, and keyWord_ is
            // the trimmed text for exact comparison. For input ' abc ' they are '%abc%' and 'abc'.
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
            map.put("keyWord_", bo.getKeyWord().trim());
        }
        if (!StringUtils.isEmpty(bo.getUserId())) {
            // The owner and organisation ids arrive as strings and are turned into numeric ids by
            // RoxBeanUtil.getId before filtering.
            map.put("userId", RoxBeanUtil.getId(bo.getUserId()));
        }
        if (!StringUtils.isEmpty(bo.getOrgaId())) {
            map.put("orgaId", RoxBeanUtil.getId(bo.getOrgaId()));
        }
        // These plain fields are copied as they are, nulls included.
        map.put("customerName", bo.getCustomerName());
        map.put("mobile", bo.getMobile());
        map.put("idCard", bo.getIdCard());
        map.put("email", bo.getEmail());
        map.put("chnlType", bo.getChnlType());
        if (!StringUtils.isEmpty(bo.getChnlType())) {
            // chnlType is kept as the raw comma string and also split into chnlTypes, so '1,3'
            // yields the array ['1','3'].
            map.put("chnlTypes", bo.getChnlType().split(","));
        }
        map.put("blackWhite", bo.getBlackWhite());
        map.put("storageMode", bo.getStorageMode());
        map.put("customerType", bo.getCustomerType());
        map.put("customerSymbol", bo.getCustomerSymbol());
        map.put("closeStatus", bo.getCloseStatus());
        if (bo.getBornDateStart() != null) {
            // Born dates use the 'yyyy -MM-dd' pattern, the same form getPage converts stored
            // birthdays from; registration and close dates below are formatted as compact yyyyMMdd
            // strings.
            map.put("bornDateStart", DateHandleUtil.getDateByFormat(bo.getBornDateStart(), "yyyy -MM-dd"));
        }
        if (bo.getBornDateEnd() != null) {
            map.put("bornDateEnd", DateHandleUtil.getDateByFormat(bo.getBornDateEnd(), "yyyy -MM-dd"));
        }
        if (bo.getRegDateStart() != null) {
            map.put("regDateStart", DateHandleUtil.getDateByFormat(bo.getRegDateStart(), "yyyyMMdd"));
        }
        if (bo.getRegDateEnd() != null) {
            map.put("regDateEnd", DateHandleUtil.getDateByFormat(bo.getRegDateEnd(), "yyyyMMdd"));
        }
        // Last-update bounds are passed through unformatted, unlike the other date ranges.
        map.put("lastUpdateDateStart", bo.getLastUpdateDateStart());
        map.put("lastUpdateDateEnd", bo.getLastUpdateDateEnd());
        if (bo.getCloseDateStart() != null) {
            map.put("closeDateStart", DateHandleUtil.getDateByFormat(bo.getCloseDateStart(), "yyyyMMdd"));
        }
        if (bo.getCloseDateEnd() != null) {
            map.put("closeDateEnd", DateHandleUtil.getDateByFormat(bo.getCloseDateEnd(), "yyyyMMdd"));
        }
        map.put("capitalCode", bo.getCapitalCode());
        map.put("shA", bo.getShA());
        map.put("szA", bo.getSzA());
        map.put("customerCode", bo.getCustomerCode());
        map.put("stockCode", bo.getStockCode());

        // Each of the four amount filters carries three keys: the threshold as a double, the
        // comparison selector gtOrLt as an int, and an optional sort direction. The selector is
        // unboxed here, so a threshold sent without its selector throws a NullPointerException.
        if (null != bo.getStockValue() && !"0".equals(bo.getStockValue())) {
            map.put("stockValue", bo.getStockValue().doubleValue());
            map.put("gtOrLt1", bo.getGtOrLt1().intValue());

            if (null != bo.getStockValueSort() && !"".equals(bo.getStockValueSort()))
                map.put("stockValueSort", bo.getStockValueSort());
            else map.put("stockValueSort", null);
        } else {
            // With no threshold all three keys are still written, as nulls, so the mapper sees the
            // key present with no value.
            map.put("stockValue", null);
            map.put("gtOrLt1", null);
            map.put("stockValueSort", null);
        }

        if (null != bo.getStockQuantity() && !"0".equals(bo.getStockQuantity())) {
            map.put("stockQuantity", bo.getStockQuantity().intValue());
            map.put("gtOrLt2", bo.getGtOrLt2().intValue());
            if (null != bo.getStockQuantitySort() && !"".equals(bo.getStockQuantitySort()))
                map.put("stockQuantitySort", bo.getStockQuantitySort());
            else map.put("stockQuantitySort", null);
        } else {
            map.put("stockQuantity", null);
            map.put("gtOrLt2", null);
            map.put("stockQuantitySort", null);
        }

        if (null != bo.getFundBalance() && !"0".equals(bo.getFundBalance())) {
            map.put("fundBalance", bo.getFundBalance().doubleValue());
            map.put("gtOrLt3", bo.getGtOrLt3().intValue());
            if (null != bo.getFundBalanceSort() && !"".equals(bo.getFundBalanceSort()))
                map.put("fundBalanceSort", bo.getFundBalanceSort());
            else map.put("fundBalanceSort", null);
        } else {
            map.put("fundBalance", null);
            map.put("gtOrLt3", null);
            map.put("fundBalanceSort", null);
        }

        if (null != bo.getGeneralAssets() && !"0".equals(bo.getGeneralAssets())) {
            map.put("generalAssets", bo.getGeneralAssets().doubleValue());
            map.put("gtOrLt4", bo.getGtOrLt4().intValue());
            if (null != bo.getGeneralAssetsSort() && !"".equals(bo.getGeneralAssetsSort()))
                map.put("generalAssetsSort", bo.getGeneralAssetsSort());
            else map.put("generalAssetsSort", null);
        } else {
            map.put("generalAssets", null);
            map.put("gtOrLt4", null);
            map.put("generalAssetsSort", null);
        }

        if (null != bo.getSendChannel() && !"".equals(bo.getSendChannel())) {
            // The send-channel string must be comma-separated integers: '1,2' becomes [1, 2],
            // while any non-numeric part makes Short.parseShort throw NumberFormatException before
            // the map is returned.
            String[] sendChannelArray = bo.getSendChannel().split(",");
            List<Short> list = new ArrayList<Short>();
            for (String str : sendChannelArray) {
                list.add(Short.parseShort(str));
            }
            // The parsed list is written back onto the search object as well as into the map.
            bo.setSendChannelList(list);
            map.put("sendChannelList", list);
        }
        map.put("selfServiceId", bo.getSelfServiceId());
        map.put("outServiceId", bo.getOutServiceId());

        return map;
    }

    /**
     * Pages customers matching setParams: the count runs on the bare filter map, then PagerVo adds
     * paging keys and the ordering flag for the page query. Each row is reformatted and enriched
     * with three extra lookups (owner, groups, organisation) and two labels computed in memory, so
     * a page of n rows costs about 3n extra calls.
     */
    @Override
    public PagerVo<CustomerVo> getPage(CustomerSearchBo bo) {
        PagerVo<CustomerVo> pagerVo = new PagerVo<CustomerVo>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> map = setParams(bo);
        // The total is taken before pagerVo.getMap adds paging keys, so it counts every matching
        // row, not just one page.
        int total = customerDao.getCount(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        // Only the page query is asked to apply ordering; the count above does not need it.
        map.put("isShowOrdereBy", CustomerConstants.IS_SHOW_ORDEREBY_YES);
        List<Customer> list = customerDao.getListByPage(map);
        List<CustomerVo> customerVos = new ArrayList<CustomerVo>();
        for (Customer customer : list) {
            CustomerVo vo = new CustomerVo();
            // Stored account dates are compact yyyyMMdd and are rewritten to yyyy-MM-dd for
            // display. This changes the entity returned by the DAO.
            if (!StringUtils.isEmpty(customer.getAccountCreateDate())) {
                customer.setAccountCreateDate(
                        DateHandleUtil.getDateStr1ToStr(customer.getAccountCreateDate(), "yyyyMMdd", "yyyy-MM-dd"));
            }
            // Birthdays stored in the 'yyyy -MM-dd' form, with a space before the first dash, are
            // normalised to yyyy-MM-dd here.
            if (!StringUtils.isEmpty(customer.getBirthday())) {
                customer.setBirthday(
                        DateHandleUtil.getDateStr1ToStr(customer.getBirthday(), "yyyy -MM-dd", "yyyy-MM-dd"));
            }
            vo.setCustomer(customer);
            vo.setUser(userService.getUserById(customer.getUserId()));
            vo.setSendChannel(getSendChannels(customer));
            vo.setCustomerTypes(getCustomerTypes(customer));
            vo.setGroups(customerGroupDao.queryByCustomerId(customer.getId()));
            vo.setOrga(organizationService.getOrgaById(customer.getOrgaId()));
            customerVos.add(vo);
        }
        pagerVo.setData(customerVos);
        return pagerVo;
    }

    /**
     * True when at least one share record links this group to the current user's id; a count of
     * zero means the group is not shared with the user.
     */
    private boolean isShare(CurrentUser user, Long groupId) {
        Integer count = customerGroupDao.getShareCount(groupId, user.getUser().getId());
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a display label from the stored type string using substring tests, so a value
     * containing both type constants yields both labels joined by a comma. Returns null for an
     * empty type and an empty string when neither constant appears.
     */
    private String getCustomerTypes(Customer customer) {
        String str = customer.getCustomerType();
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        String tmp = "";
        if (str.contains(CustomerConstants.CUSTOMER_TYPE_CREDIT.toString())) {
            tmp += "信用客户,";
        }
        if (str.contains(CustomerConstants.CUSTOMER_TYPE_GENERAL.toString())) {
            tmp += "普通客户,";
        }
        // Drops the trailing comma left by the appends: '信用客户,普通客户,' becomes '信用客户,普通客户'.
        if (tmp.contains(",")) {
            tmp = tmp.substring(0, tmp.length() - 1);
        }
        return tmp;
    }

    /**
     * Lists the channels a customer is bound to as display labels joined by commas, with the last
     * comma trimmed; a customer with a bound mobile and app account gets '短信,移动APP'. Returns an
     * empty string when no listed binding applies and null for a null customer.
     */
    private String getSendChannels(Customer customer) {
        if (customer == null) {
            return null;
        }

        String str = "";
        if (!StringUtils.isEmpty(customer.getBindingMobile())) {
            str += "短信,";
        }
        if (!StringUtils.isEmpty(customer.getBindingWebchatAccount())) {
        }
        if (!StringUtils.isEmpty(customer.getBindingEmail())) {
        }
        if (!StringUtils.isEmpty(customer.getBindingAppAccount())) {
            str += "移动APP,";
        }
        if (!StringUtils.isEmpty(customer.getBindingPcAccount())) {
        }
        if (str.contains(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Creates one customer owned by the caller and the caller's organisation. A non-empty customer
     * code or ID-card number must not already be in use, and either clash throws RoxException
     * before anything is written. An empty code or ID card skips that check.
     */
    @Override
    public void add(CustomerAddBo customerAddBo, CurrentUser user) {
        if (!StringUtils.isEmpty(customerAddBo.getCode())) {
            Customer c1 = customerDao.findByCode(customerAddBo.getCode());
            if (c1 != null) {
                throw new RoxException("客户号" + customerAddBo.getCode() + "已存在，不能新增");
            }
        }
        if (!StringUtils.isEmpty(customerAddBo.getIdCard())) {
            Customer c2 = customerDao.findByIdCard(customerAddBo.getIdCard());
            if (c2 != null) {
                throw new RoxException("身份证" + customerAddBo.getIdCard() + "已被使用，不能新增");
            }
        }
        Customer customer = new Customer();
        // Copies matching properties by name from the form into the entity. Owner and organisation
        // are then overwritten from the current user, and a non-empty account date is reformatted.
        BeanUtils.copyProperties(customerAddBo, customer);
        customer.setOrgaId(user.getUser().getOrgaId());
        customer.setUserId(user.getUser().getId());
        String accountCreateDate = customerAddBo.getAccountCreateDate();
        if (null != accountCreateDate && !"".equals(accountCreateDate)) {
            // The form sends the account date as 'yyyy-MM-dd HH:mm:ss'. It is stored as compact
            // yyyyMMdd, dropping the time, and text that does not parse becomes a RoxException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + "-" + "MM" + "-" + "dd HH:mm:ss");
            try {
                Date date = sdf.parse(accountCreateDate);
                SimpleDateFormat sdf02 = new SimpleDateFormat("yyyyMMdd");
                String dateStr = sdf02.format(date);
                customer.setAccountCreateDate(dateStr);
            } catch (ParseException e) {
                logger.error("<== 新增客户，解析客户开户时间，异常", e);
                throw new RoxException("开户时间解析错误");
            }
        }

        customerDao.save(customer);
    }

    /**
     * Updates only remark, shield status, mobile flag and bound mobile of the first id in the
     * form. The new shield status is compared with customerOld's: newly shielded channels are
     * pushed to the blacklist and cleared ones are cancelled there, before the customer row itself
     * is updated. customerOld must be the current stored record, because its code, mobile and
     * status drive the blacklist calls.
     */
    @Override
    public void modify(CustomerBo customerBo, CurrentUser user, Customer customerOld) {
        if (null == customerBo.getId() || customerBo.getId().isEmpty()) {
            throw new RoxException("没有传入ID");
        }
        Customer customer = new Customer();
        // Only the first id in the list is used, even if several are sent.
        customer.setId(customerBo.getId().get(0));
        customer.setRemark(customerBo.getRemark());
        customer.setCustomerStatus(customerBo.getShieldStatus());
        // BackBeanVo compares the old status with the new shield status and reports, through two
        // separate flags, whether blacklist entries must be added and whether they must be
        // removed; the two checks below are independent.
        BackBeanVo backBeanVo = new BackBeanVo(customerOld.getCustomerStatus(), customerBo.getShieldStatus());
        if (backBeanVo.isSettingBackList()) {
            ListDataBlackBo blackBo = new ListDataBlackBo();
            // The entry is keyed by customer code when there is one, otherwise by mobile; code and
            // mobile are both still passed.
            blackBo.setType(getBlackType(customerOld));
            blackBo.setOnOrOff(CustomerConstants.BLACKWHITELIST_ON);
            blackBo.setCustomerCode(Arrays.asList(customerOld.getCode()));
            blackBo.setMobile(Arrays.asList(customerOld.getBindingMobile()));
            // The blacklist entry's channels are the full new shield status.
            blackBo.setSendChannel(customerBo.getShieldStatus());
            blackBo.setPostType(1);
            blackBo.setRemark("修改客户屏蔽状态拉入黑名单");
            blacklistService.insertBlack(blackBo, user);
        }
        if (backBeanVo.isUnSettingBackList()) {
            ListDataBlackBo blackBo = new ListDataBlackBo();
            blackBo.setType(getBlackType(customerOld));
            blackBo.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
            blackBo.setCustomerCode(Arrays.asList(customerOld.getCode()));
            blackBo.setMobile(Arrays.asList(customerOld.getBindingMobile()));
            blackBo.setRemark("修改客户屏蔽状态取消黑名单");
            blackBo.setPostType(1);
            // Only channels that were in the old status and are absent from the new one are
            // cancelled.
            blackBo.setSendChannel(getCancelSendChannel(customerBo.getShieldStatus(), customerOld.getCustomerStatus()));
            blacklistService.cancelBlacklist(blackBo, user);
        }
        // A missing mobile flag is stored as 0 instead of null.
        customer.setMobileFlag(customerBo.getMobileFlag() == null ? 0 : customerBo.getMobileFlag());
        customer.setBindingMobile(customerBo.getBindingMobile());
        customerDao.update(customer);
    }

    /**
     * Picks the blacklist upload type: code-based when the customer has a code, mobile-based
     * otherwise. With neither, the status cannot be changed and RoxException is thrown.
     */
    private Integer getBlackType(Customer customerOld) {
        if (StringUtils.isEmpty(customerOld.getBindingMobile()) && StringUtils.isEmpty(customerOld.getCode())) {
            throw new RoxException("该客户的手机号和客户号为空，不能修改屏蔽状态");
        } else {
            if (!StringUtils.isEmpty(customerOld.getCode())) {
                return CustomerConstants.CODEUPLOAD_TYPE;
            } else {
                return CustomerConstants.MOBILEUPLOAD_TYPE;
            }
        }
    }

    /**
     * Returns the comma-separated channels of customerStatus that do not appear in shieldStatus;
     * for old status '1,2,3' and new '2' it returns '1,3'. An empty new status cancels the whole
     * old status. Membership is a substring search, so a channel also counts as present when it
     * appears inside a longer value in shieldStatus. customerStatus must be non-null whenever
     * shieldStatus is non-empty.
     */
    private String getCancelSendChannel(String shieldStatus, String customerStatus) {
        if (StringUtils.isEmpty(shieldStatus)) {
            return customerStatus;
        }
        String[] arr = customerStatus.split(",");
        String tmp = "";
        for (String str : arr) {
            if (shieldStatus.indexOf(str) == -1) {
                tmp = tmp + str + ",";
            }
        }
        // Removes the one trailing comma. If every old channel is still shielded the result is an
        // empty string.
        tmp = StringUtils.removeEnd(tmp, ",");
        return tmp;
    }

    @Override
    public Customer find(Long id) {
        return customerDao.find(id);
    }

    @Override
    public Customer findByCode(String code) {
        return customerDao.findByCode(code);
    }

    /**
     * Deletes one customer and its group memberships in one transaction; any exception rolls both
     * back.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void remove(Long id) throws Exception {
        try {
            // 根据客户ID删除客户
            customerDao.delete(id);
            // 删除客户对应的客户分组关系
            customerGroupDao.delCustomerMapper(id);
        } catch (Exception e) {
            logger.error("<== 根据客户ID删除客户，并删除客户对应的客户分组关系，异常", e);
            // Rethrowing after logging lets the transactional proxy see the failure and roll back
            // the customer delete.
            throw e;
        }
    }

    /**
     * Bulk delete of every customer matching the search filter, together with their group
     * mappings, in one transaction. The mapping rows are removed first, using the same filter map
     * as the customer delete.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void remove(CurrentUser currentUser, CustomerSearchBo searchBo) throws Exception {
        Map<String, Object> map = setParams(searchBo);
        try {
            // 根据条件，删除客户分组对应的客户map关系
            customerDao.delCustomerMapperAll(map);
            // 根据条件，删除客户
            customerDao.deleteAll(map);
        } catch (Exception e) {
            logger.error("<== 后台批量删除客户，并删除客户对应的客户分组关系，异常", e);
            throw e;
        }
    }

    /**
     * Parses the uploaded Excel into customers through RoxBeanUtil, capped at 10,000 customers
     * with the given message when exceeded; isCheck and isCheckIDCard are passed through
     * unchanged. The stream is closed after parsing and a close failure is only printed.
     */
    @Override
    public List<Customer> getCustomerFromFile(CurrentUser user, CustomerBo customerBo, Boolean isCheck, boolean isCheckIDCard) {
        InputStream is = null;
        try {
            is = customerBo.getFile().getInputStream();
        } catch (IOException e) {
            throw new RoxException("获取excel文件出错");
        }
        List<Customer> list = RoxBeanUtil.getCustomerFromFile(user, is, 10000, "上传的excel文件不能多于10000个客户", isCheck, customerBo.getFile().getOriginalFilename(), isCheckIDCard);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Checks by extension that the upload is an Excel file, then reads its customer values as a
     * string array through RoxBeanUtil.
     */
    @Override
    public String[] getCustomerFromFileArr(MultipartFile file, Integer type) {
        InputStream is = null;
        Boolean is2003Excel = false;
        try {
            is = file.getInputStream();
            String fileName = file.getOriginalFilename();
            // The extension is everything from the first dot, so the whole tail after the first
            // dot must be exactly .xls or .xlsx; 'list.xls' gives '.xls'.
            String name = fileName.substring(fileName.indexOf("."), fileName.length());
            if (!name.equals(".xlsx") && !name.equals(".xls")) {
                throw new RoxException("请上传Excel附件");
            }
            // A .xls name sets the flag that tells RoxBeanUtil to read the file as the older Excel
            // format.
            if (name.equals(".xls")) {
                is2003Excel = true;
            }
        } catch (IOException e) {
            throw new RoxException("获取excel文件出错");
        }
        return RoxBeanUtil.getCustomersStringArrFromExcel(is, is2003Excel);
    }

    /**
     * Reads the upload into UploadCustomerViewBo rows through UploadData.readXlsxOnePage; any
     * failure is logged and rethrown unchanged.
     */
    public List<UploadCustomerViewBo> parseUploadFile(CustomerBo customerBo) throws Exception {
        List<UploadCustomerViewBo> list = null;
        UploadData uploadData = new UploadData();
        try {
            list = uploadData.readXlsxOnePage(customerBo.getFile().getInputStream(), UploadCustomerViewBo.class);
        } catch (Exception e) {
            logger.error("<== 解析并保存上传文件，异常", e);
            throw e;
        }
        return list;
    }

    /**
     * Background import of a file already saved on disk. It stops with a busy message when more
     * than five upload jobs are unfinished; otherwise it records a tracking row, reads the rows,
     * stores their count, inserts them in 500-row batches and messages the user with the new,
     * duplicate-code and duplicate-mobile results. An exception while reading or handling the rows
     * is caught here, marks the tracking row failed and sends a failure message.
     */
    @Override
    public void importCustomersByAsy(HashMap<String, Object> paramsMap) throws Exception {
        // 获取参数
        CurrentUser user = (CurrentUser) paramsMap.get("currentUser ");
        // Each key is looked up exactly as spelled, trailing space included, so the code that
        // fills paramsMap must use the same strings; isCheckIDCard is unboxed and throws if
        // missing.
        String fileName = (String) paramsMap.get("fileName ");
        String newFilePath = (String) paramsMap.get("newFilePath ");
        String remoteAddr = (String) paramsMap.get("remoteAddr ");
        boolean isCheckIDCard = (Boolean) paramsMap.get("isCheckIDCard ");

        // A file missing at this point ends the job with only a log line: no tracking row and no
        // message.
        File newFile = new File(newFilePath);
        if (false == newFile.exists()) {
            logger.error("<== 上传文件不不存在");
            return;
        }

        // 正在处理的上传用户数量
        Map<String, Object> theadMap = new HashMap<String, Object>();
        theadMap.put("operationType", EnumConstant.ThreadImportExportOperationType.upload.getValue());
        // Counts unfinished upload tracking rows only; with six or more already unfinished this
        // job stops.
        int countThread = threadImportExportDao.getNoHandleCount(theadMap);
        if (countThread > SYSTEM_NOHANDLE_WAIT) {
            MessageCenter sendMessage = createMessageByUpload(user.getUser().getId());
            sendMessage.setContent("服务器忙，请稍后再试...");
            //保存消息提示
            saveMessage(sendMessage);
            return;
        }
        // 保存上传信息
        Long insertImportId = insertThreadImportExportByImport(fileName, newFilePath, 0, 0);
        UploadData uploadData = new UploadData();
        List<UploadCustomerViewBo> uploadDataList = null;
        try {
            // Reading happens inside the try, so a parse error reaches the catch that marks the
            // tracking row, which was inserted just before with zero counts.
            uploadDataList = uploadData.readXlsxOnePage(new FileInputStream(newFile), UploadCustomerViewBo.class);

            // 修改信息（记录上传的总数与正在处理状态）
            ThreadImportExport threadImportExport = new ThreadImportExport();
            // Count and processed count are both set to the number of rows read, and the state to
            // succeed, as soon as the file parses and before any customer is inserted.
            threadImportExport.setId(insertImportId);
            threadImportExport.setCount(uploadDataList.size());
            threadImportExport.setProcessingCount(uploadDataList.size());
            threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.succeed.getValue());
            updateThreadImportExport(threadImportExport);

            // An empty sheet still leaves the tracking row marked succeeded and only sends a
            // 'nothing to add' message.
            if (null != uploadDataList && uploadDataList.size() > 0) {
                List<String> repeatCode = new ArrayList<String>();
                List<String> repeatMobile = new ArrayList<String>();
                // temp counts inserted rows; repeatCode and repeatMobile are filled in place with
                // the values skipped as duplicates.
                int temp = uploadCustomerHandle(user, uploadDataList, isCheckIDCard, repeatCode, repeatMobile);
                // 创建消息
                MessageCenter messageCenter = createMessageByUpload(user.getUser().getId());
                // 包装消息(为消息添加内容)
                Map<String, Object> map = new HashMap<String, Object>();
                // count and saveSize both carry the inserted total and updateSize is always 0,
                // because this path only inserts.
                map.put("count", temp);
                map.put("updateSize", 0);
                map.put("saveSize", temp);
                map.put("errorCode", repeatCode);
                map.put("repeatMobile", repeatMobile);
                messageCenter.setContent(setMessageFinishContentByUpload(user.getUser().getLoginName(), fileName, map));
                saveMessage(messageCenter);
                // The operation log records the inserted count, not the number of rows read.
                operateLogService.saveOperateLog("客户管理",
                        "客户浏览", user.getUser().getLoginName(), remoteAddr, 3,
                        "[{0}]用户导入了[{1}]个客户,导入的具体结果看消息中心详情.",
                        new Object[]{user.getUser().getLoginName(), temp});
            } else {
                MessageCenter sendMessage = createMessageByUpload(user.getUser().getId());
                sendMessage.setContent("没有数据需要添加");
                //保存消息提示
                saveMessage(sendMessage);
            }
        } catch (Exception e) {
            logger.error("<== 解析上传的EXCEL文件，异常", e);

            // 修改信息（记录处理失败状态）
            ThreadImportExport threadImportExport = new ThreadImportExport();
            // Only the processing type is updated, so the count fields keep whatever was last
            // written.
            threadImportExport.setId(insertImportId);
            threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.failure.getValue());
            updateThreadImportExport(threadImportExport);

            MessageCenter sendMessage = createMessageByUpload(user.getUser().getId());
            sendMessage.setContent("服务器解析上传的EXCEL文件，异常");
            //保存消息提示
            saveMessage(sendMessage);
        }
    }

    /**
     * Validates and inserts the rows in batches of UPLOAD_PAGE_NUM and returns how many were
     * inserted. A batch that throws is logged and skipped, losing its remaining rows, while later
     * batches still run. Invalid rows are dropped silently, so the result can be lower than the
     * row count with nothing added to the duplicate lists.
     */
    public int uploadCustomerHandle(CurrentUser user, List<UploadCustomerViewBo> uploadDataList, boolean isCheckIDCard,
                                    List<String> repeatCode, List<String> repeatMobile) throws Exception {
        int temp = 0;
        if (null != uploadDataList && uploadDataList.size() > 0) {
            // Ceiling division: 1,203 rows give 1,203 / 500 = 2 with remainder 203, so 3 batches.
            int pageNum = (uploadDataList.size() % UPLOAD_PAGE_NUM) > 0 ?
                    uploadDataList.size() / UPLOAD_PAGE_NUM + 1 :
                    uploadDataList.size() / UPLOAD_PAGE_NUM;
            List<UploadAddCustomerViewBo> uploadAddCustomerViewBoList = new ArrayList<UploadAddCustomerViewBo>();
            for (int i = 0; i < pageNum; i++) {
                int startIndex = i * UPLOAD_PAGE_NUM;
                // The last batch is cut at the list end: for 1,203 rows the batches are [0,500),
                // [500,1000) and [1000,1203).
                int endIndex = ((startIndex + UPLOAD_PAGE_NUM) <= uploadDataList.size()) ?
                        startIndex + UPLOAD_PAGE_NUM : uploadDataList.size();
                for (int j = startIndex; j < endIndex; j++) {
                    UploadCustomerViewBo uploadCustomerViewBo = uploadDataList.get(j);
                    if (null != uploadCustomerViewBo) {
                        UploadAddCustomerViewBo uploadAddCustomerViewBo = new UploadAddCustomerViewBo();
                        // A null from checkUploadCustomer means the row failed validation and is
                        // left out.
                        uploadCustomerViewBo = checkUploadCustomer(uploadCustomerViewBo, isCheckIDCard);
                        if (null != uploadCustomerViewBo) {
                            BeanUtils.copyProperties(uploadCustomerViewBo, uploadAddCustomerViewBo);
                            String accountCreateDate = uploadCustomerViewBo.getAccountCreateDate();
                            // Dashes are stripped from the account date, so a 'yyyy-MM-dd' cell
                            // becomes the compact yyyyMMdd stored form.
                            uploadAddCustomerViewBo.setAccountCreateDate(
                                    null == accountCreateDate ? null : accountCreateDate.replaceAll("-", ""));
                            // Imported customers belong to the importing user and that user's
                            // organisation, whatever the file says.
                            uploadAddCustomerViewBo.setOrgaId(user.getOrga().getId());
                            uploadAddCustomerViewBo.setUserId(user.getUser().getId());
                            // New imports are stored with the synchronous flag set to 0.
                            uploadAddCustomerViewBo.setSynchronous((short) 0);
                            uploadAddCustomerViewBoList.add(uploadAddCustomerViewBo);
                        }
                    }
                }

                // The batch list is reused: it is cleared after each insert attempt whether or not
                // it succeeded, so a failed batch's rows are not carried into the next one.
                try {
                    // 添加到数据库
                    temp += batchInsertCustomerByUpload(uploadAddCustomerViewBoList, repeatCode, repeatMobile);
                } catch (Exception e) {
                    logger.error("<== 上传文件，添加到数据库，第" + (i + 1) + "页，异常", e);
                }
                // 清空集合
                uploadAddCustomerViewBoList.clear();
            }
        }
        return temp;
    }

    /**
     * Inserts rows one by one, skipping any whose customer code already exists or whose bound
     * mobile belongs to at least one stored customer. The code check runs first, so a row
     * duplicated on both is reported only under codes. The first lookup or insert exception is
     * rethrown and ends the batch, and then no count is returned for rows already inserted.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public int batchInsertCustomerByUpload(List<UploadAddCustomerViewBo> uploadAddCustomerViewBoList,
                                           List<String> repeatCode, List<String> repeatMobile) throws Exception {
        int successNum = 0;
        if (null != uploadAddCustomerViewBoList && uploadAddCustomerViewBoList.size() > 0) {
            for (UploadAddCustomerViewBo uploadAddCustomerViewBo : uploadAddCustomerViewBoList) {
                try {
                    // 根据客户号，查询客户
                    if (StringUtils.isNotEmpty(uploadAddCustomerViewBo.getCode())) {
                        // Rows without a code skip the code check entirely.
                        Customer findByCode = customerDao.findByCode(uploadAddCustomerViewBo.getCode());
                        if (findByCode != null) {
                            // 添加客户号到集合中
                            repeatCode.add(uploadAddCustomerViewBo.getCode());
                            continue;
                        }
                    }
                    // 根据手机号，查询客户
                    if (StringUtils.isNotEmpty(uploadAddCustomerViewBo.getBindingMobile())) {
                        // Any number of matching customers counts as a duplicate; the mobile is
                        // recorded once per rejected row.
                        List<Customer> findByMobile = customerDao.findByMobile(uploadAddCustomerViewBo.getBindingMobile());
                        if (findByMobile.size() > 0) {
                            // 添加手机号到集合中
                            repeatMobile.add(uploadAddCustomerViewBo.getBindingMobile());
                            continue;
                        }
                    }
                    //添加到数据库
                    customerDao.insertCustomerViewByUpload(uploadAddCustomerViewBo);
                    // Counts only rows actually handed to the insert.
                    successNum++;
                } catch (Exception e) {
                    logger.error("<== 批量添加数据到数据库中异常", e);
                    throw e;
                }
            }
        }
        return successNum;
    }

    /**
     * Returns the row unchanged when it passes, or null to reject it. The name is required and at
     * most 100 characters, the bound mobile is required and exactly 11 characters, the ID card is
     * required only when isCheckIDCard is set and at most 50 characters either way, and type,
     * account date, address, email and remark are optional with the limits below. A null row is
     * returned as null.
     */
    public UploadCustomerViewBo checkUploadCustomer(UploadCustomerViewBo uploadCustomerViewBo,
                                                    boolean isCheckIDCard) throws Exception {
        if (null != uploadCustomerViewBo) {
            //客户名称
            String name = uploadCustomerViewBo.getName();
            // !isNotBlank is the same as isBlank: a blank name or one over 100 characters rejects
            // the row.
            if (!StringUtils.isNotBlank(name) || name.length() > 100)
                return null;
            //客户号
            String code = uploadCustomerViewBo.getCode();
            if (!StringUtils.isNotBlank(code) || code.length() > 30) {
            }
            //资金账户
            String capitalAccount = uploadCustomerViewBo.getCapitalAccount();
            if (!StringUtils.isNotBlank(capitalAccount) || capitalAccount.length() > 50) {
            }
            //绑定手机号码
            String bindingMobile = uploadCustomerViewBo.getBindingMobile();
            // Only the length is checked, not the characters: any 11-character value passes.
            if (!StringUtils.isNotBlank(bindingMobile) || bindingMobile.length() != 11)
                return null;
            //身份证号码
            String idCard = uploadCustomerViewBo.getIdCard();
            // With ID-card checking on, a blank ID card rejects the row; with it off, blank is
            // allowed and only values over 50 characters are rejected.
            if (isCheckIDCard) {
                if (!StringUtils.isNotBlank(idCard) || idCard.length() > 50)
                    return null;
            } else {
                if (StringUtils.isNotBlank(idCard) && idCard.length() > 50)
                    return null;
            }
            //客户类型
            String customerType = uploadCustomerViewBo.getCustomerType();
            // A non-blank customer type must equal the general or the credit enum value exactly;
            // blank passes.
            if (StringUtils.isNotBlank(customerType) && (
                    !(EnumConstant.CustomerType.general.getValue()).equals(customerType) &&
                            !(EnumConstant.CustomerType.credit.getValue()).equals(customerType))) {
                return null;
            }

            //开户时间
            String accountCreateDate = uploadCustomerViewBo.getAccountCreateDate();
            // Ten characters fits a 'yyyy-MM-dd' date; longer text, such as a date with a time
            // part, is rejected.
            if (StringUtils.isNotBlank(accountCreateDate) && accountCreateDate.length() > 10)
                return null;
            //联系地址
            String address = uploadCustomerViewBo.getAddress();
            if (StringUtils.isNotBlank(address) && address.length() > 200)
                return null;
            //绑定邮箱
            String bindingEmail = uploadCustomerViewBo.getBindingEmail();
            if (StringUtils.isNotBlank(bindingEmail) && bindingEmail.length() > 100)
                return null;
            //备注
            String remark = uploadCustomerViewBo.getRemark();
            if (StringUtils.isNotBlank(remark) && remark.length() > 200)
                return null;
        }
        return uploadCustomerViewBo;
    }

    /**
     * Writes the uploaded file under threadPath with the new name and reports success; a write
     * failure is logged and returned as false rather than thrown.
     */
    @Override
    public boolean fileSaveTem(String threadPath, String newFileName, CustomerBo customerBo) throws Exception {
        boolean falg = false;
        try {
            FileUtil.writeFile(customerBo.getFile().getInputStream(), threadPath, newFileName);
            falg = true;
        } catch (Exception e) {
            logger.error("<== 上传的文件，保存在服务器，异常", e);
        }
        return falg;
    }

    /**
     * Resumable import driven by a tracking row. It waits while the system is busy, then reopens
     * the file for each pass of up to 1,000 rows starting after the row's processingCount, saves
     * them and writes the new position back. On success or failure it posts a result message and
     * deletes the temporary file. Every path that returns normally returns null.
     */
    @Override
    public Integer importCustomers(CurrentUser user, ImportCustomerBo bo) {
        // 获取线程处理对象ID
        Long threadId = bo.getThreadId();
        // A missing id or a missing tracking row throws at once, before any waiting or message.
        if (threadId == null) {
            throw new RoxException("获取上传线程处理类ID失败，id为空");
        }

        // 通过ID，获取线程处理对象
        ThreadImportExport threadDB = threadImportExportDao.getThreadInfoById(threadId);
        if (threadDB == null) {
            throw new RoxException("获取上传线程处理信息失败");
        }
        // 获取文件存放的本地路径
        String importFilePath = threadDB.getTempPath();

        // 获取统计客户的总数
        Integer count = threadDB.getCount();

        //错误信息提示
        StringBuffer errorCode = new StringBuffer();
        StringBuffer errorIDCard = new StringBuffer();
        StringBuffer errorIDCard2 = new StringBuffer();
        StringBuffer errorAmount = new StringBuffer();
        int saveSize = 0;
        int updateSize = 0;

        // 记录用户处理的数量
        Map<String, Object> map = new HashMap<String, Object>();
        // The counters and error buffers travel through this map into handleCustomer. The Integer
        // counters must be read back from it afterwards, because handleCustomer puts new values in
        // rather than changing the old ones.
        map.put("errorCode", errorCode); // 记录客户号
        map.put("errorIDCard", errorIDCard); // 记录身份证
        map.put("errorIDCard2", errorIDCard2);
        map.put("errorAmount", errorAmount); // 记录资金账户
        map.put("saveSize", saveSize); // 记录新增个数
        map.put("updateSize", updateSize); // 记录更新个数

        // 正在处理的导入用户数量
        Map<String, Object> nohandle = new HashMap<String, Object>();
        // Shared failure flag, set by an interrupted sleep or by any exception while reading or
        // saving, and checked after each phase.
        boolean isHandledSuc = true; // 异常提示

        //获取导入文件名
        String fileName = bo.getFileName();

        MessageCenter sendMessage = new MessageCenter();
        // The message id is taken from the database up front, so the same message object can be
        // filled and saved on whichever path ends the method.
        Long messageId = messageCenterService.getMessageCenterNextId(); // 消息ID提取（数据库中）
        String title = "导入客户结果";
        sendMessage.setId(messageId);
        sendMessage.setSender(SYSTEM_SENDER);
        sendMessage.setReadingState(READ_NO);
        sendMessage.setReceiver(user.getUser().getId() + "");
        sendMessage.setTitle(title);
        StringBuffer content = new StringBuffer("尊敬的用户");
        content.append(user.getUser().getName());
        content.append(",您好，您提交导入客户的请求后台已处理完毕.详情如下<br/>");
        // The file name is HTML-escaped because the message content is rendered as HTML with <br/>
        // breaks.
        content.append("导入文件名:").append(htmlText(fileName)).append("<br/>");

        // 获取正在导入的文件
        File file = new File(importFilePath);

        /**************************************
         * 程序第一步：判断正在处理客户的数量是否大于，系统规定的数量，如果大于就暂停处理，休眠3分钟
         **********/
        while (true) {
            // Polls every three minutes until no more than five jobs are unfinished; the busy
            // query gets an empty map, unlike the upload and download checks that filter by
            // operation type. An interrupted sleep marks the run failed, but the loop keeps
            // polling until the count drops.
            Integer noHandleCount = threadImportExportDao.getNoHandleCount(nohandle);
            if (noHandleCount > SYSTEM_NOHANDLE_WAIT) {
                try {
                    Thread.currentThread().sleep(SYSTEM_SLEEP_MILLIS);
                } catch (InterruptedException e1) {
                    isHandledSuc = false;
                    e1.printStackTrace();
                }
            } else {
                break;
            }
        } // end while (true)

        // A failure while waiting ends the run before any file is read: the tracking row gets the
        // failure type, the user gets a failure message and the temporary file is deleted.
        if (!isHandledSuc) {//判断导入过程中，是否出现异常
            content.append("导入失败！");
            sendMessage.setContent(content.toString());
            try {
                // 更新修改信息
                threadDB.setProcessingType(SYSTEM_HANDLE_FAIL_TYPE);
                // The tracking row is saved with the failure type and keeps its previous
                // processingCount.
                threadImportExportDao.update(threadDB);
                // 向消息中心，添加消息提示
                saveMessage(sendMessage);
                // 异常时删除临时文件,判断文件是否存在且为普通文件
                if (file.isFile() && file.exists())
                    file.delete();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                throw new RoxException(e.getMessage(), e);
            }
        } // end if (!isHandledSuc)

        /**************************************
         * 程序第二步：获取文件流并从上次处理的位置开始
         **********/
        List<Customer> cusList = null;
        InputStream is = null;
        // Each pass reopens the file and asks RoxBeanUtil for rows start to end, so work resumes
        // from processingCount. With count 2,500 and processingCount 0 the passes read 1-1001,
        // 1002-2002 and 2003-2500; the last one lowers end to count and sets type 3, and the next
        // pass sees type 3, skips processing and leaves the loop.
        while (true) {
            is = null;
            try {
                // 获取文件流
                is = new FileInputStream(importFilePath);

                // 获取文件名
                String importFileName = threadDB.getFileName();

                // 获取开始导入的一行数（从上次停止处开始）
                Integer proCount = threadDB.getProcessingCount();

                // 获取处理的状态（2：处理中；3：处理完成）
                Integer proType = threadDB.getProcessingType();

                // Starts one row after the last recorded position.
                Integer start = proCount + 1; // 获取本次开始处理客户的条数
                Integer end = start + SYSTEM_HANDLE_COUNT; // 获取本次需要处理的条数
                // Anything other than type 3 counts as unfinished and starts another pass.
                if (proType != 3) {
                    proType = 2; // 处理中（未完成）
                    // 判断要处理的结束客户条数是否已经大于了，总条数
                    if (end > count) {
                        end = count;
                        proType = 3; // 处理完成
                    }

                    // 解析上传的文件，并转成客户List集合
                    cusList = RoxBeanUtil.getCustomerFromFileByCount(user, is, importFileName, start, end);
                    // Saves this pass's customers and adds to the running totals in map.
                    handleCustomer(user, cusList, map);

                    // 更新修改信息
                    threadDB.setProcessingCount(end);
                    threadDB.setProcessingType(proType);
                    // The position is saved after every pass, so the next pass resumes from it.
                    threadImportExportDao.update(threadDB);

                    // 如果没有处理完成，更新threadDB
                    if (proType != 3) {
                        // An unfinished run reloads the row from the database so the next pass
                        // starts from the stored position; a finished run keeps the in-memory
                        // copy, whose type 3 ends the loop.
                        threadDB = threadImportExportDao.getThreadInfoById(threadId);
                    }
                    // The stream is closed before continuing because the next pass opens a new
                    // one.
                    is.close();
                    continue;
                }
            } catch (FileNotFoundException e) {
                System.out.println("FileNotFoundException 1");
                e.printStackTrace();
                isHandledSuc = false;
            } catch (Exception e) {
                System.out.println("Exception 2");
                e.printStackTrace();
                isHandledSuc = false;
            }

            // Reached after an exception or once the type is 3; the stream is closed here in both
            // cases, and a close failure also marks the run failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    isHandledSuc = false;
                }
            }
            break;
        } // end while

        /**************************************
         * 程序第三步：将导入提示信息，添加到消息中心
         **********/
        if (!isHandledSuc) {//判断导入过程中，是否出现异常
            content.append("导入失败！");
            sendMessage.setContent(content.toString());
            try {
                // 更新修改信息
                threadDB.setProcessingType(SYSTEM_HANDLE_FAIL_TYPE);
                threadImportExportDao.update(threadDB);
                // 向消息中心，添加消息提示
                saveMessage(sendMessage);
                // 异常时删除临时文件,判断文件是否存在且为普通文件
                if (file.isFile() && file.exists())
                    file.delete();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                throw new RoxException(e.getMessage(), e);
            }
        } // end if (!isHandledSuc)

        // The counters are read back from map because handleCustomer stored new Integer values in
        // it.
        saveSize = (Integer) map.get("saveSize"); // 记录新增个数
        updateSize = (Integer) map.get("updateSize"); // 记录更新个数
        errorCode = (StringBuffer) map.get("errorCode"); // 记录客户号
        errorIDCard = (StringBuffer) map.get("errorIDCard"); // 记录身份证
        errorAmount = (StringBuffer) map.get("errorAmount"); // 记录资金账户
        errorIDCard2 = (StringBuffer) map.get("errorIDCard2");

        // 统计处理的总条数，已经成功处理的数量
        content.append("数据总条数:").append(count).append("<br/>");
        if (saveSize > 0) {
            content.append("成功新增:").append(saveSize).append("<br/>");
        }
        if (updateSize > 0) {
            content.append("成功更新:").append(updateSize).append("<br/><br/>");
        }

        // Each error buffer holds row numbers separated by commas with a trailing comma, which
        // substring drops: '3,7,' is shown as '3,7'.
        if (errorCode != null && errorCode.length() > 0) {
            content.append("过滤与CRM同步数据客户号相同行数：")
                    .append(errorCode.substring(0, errorCode.length() - 1)).append("<br/>");
        }

        if (errorIDCard != null && errorIDCard.length() > 0) {
            content.append("过滤与CRM同步数据身份证相同行数：")
                    .append(errorIDCard.substring(0, errorIDCard.length() - 1)).append("<br/>");
        }

        if (errorIDCard2 != null && errorIDCard2.length() > 0) {
            content.append("过滤身份证相同(冲突)行数：")
                    .append(errorIDCard2.substring(0, errorIDCard2.length() - 1)).append("<br/>");
        }

        if (errorAmount != null && errorAmount.length() > 0) {
            content.append("过滤资金账户已被使用行数：")
                    .append(errorAmount.substring(0, errorAmount.length() - 1)).append("<br/>");
        }
        sendMessage.setContent(content.toString());
        try {
            // 向消息中心，添加消息提示
            saveMessage(sendMessage);
            // 删除临时文件,判断文件是否存在且为普通文件
            if (file.isFile() && file.exists())
                file.delete();
            // The temporary file is deleted only after the message is saved; if saving throws, the
            // file is kept and the error is rethrown as RoxException.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RoxException(e.getMessage(), e);
        }
    }

    /**
     * 向消息中心保存消息
     */
    private void saveMessage(MessageCenter sendMessage) throws Exception {
        // 向消息中心，添加消息提示
        messageCenterService.save(sendMessage);
    }

    /**
     * 逐条保存客户数据，并记录处理的数量
     */
    private Map<String, Object> handleCustomer(CurrentUser user, List<Customer> list,
                                               Map<String, Object> map) throws Exception {
        // The counters arrive as boxed Integers in the map, are updated as local ints, then put
        // back.
        int saveSize = (Integer) map.get("saveSize"); // 记录新增个数
        int updateSize = (Integer) map.get("updateSize"); // 记录更新个数

        StringBuffer errorCode = (StringBuffer) map.get("errorCode"); // 记录客户号
        StringBuffer errorIDCard = (StringBuffer) map.get("errorIDCard"); // 记录身份证
        StringBuffer errorIDCard2 = (StringBuffer) map.get("errorIDCard2");
        StringBuffer errorAmount = (StringBuffer) map.get("errorAmount"); // 记录资金账户

        Customer customer = null;
        Customer customer4IdCard = null;
        for (int i = 0; i < list.size(); i++) {
            customer = list.get(i);
            customer.setUserId(user.getUser().getId());

            // Every customer in the list is saved as a new row under the importing user. No
            // duplicate checks are made here, so saveSize grows by the list size.
            customerDao.save(customer);
            saveSize++;

        } //end for list.size()

        map.put("errorCode", errorCode); // 记录客户号
        map.put("errorIDCard", errorIDCard); // 记录身份证
        map.put("errorAmount", errorAmount); // 记录资金账户
        // Putting the new totals back into the map is how they reach importCustomers.
        map.put("saveSize", saveSize); // 记录新增个数
        map.put("updateSize", updateSize); // 记录更新个数
        return map;
    }

    /**
     * Imports an already parsed customer list in one pass and messages the result. A row is
     * matched to a stored customer by code if it has one, otherwise by ID card. New rows are
     * saved, matches not yet synchronised are updated, and rows that clash with synchronised data
     * or reuse another customer's capital account are reported by row number. Any exception stops
     * the loop and is rethrown as RoxException.
     */
    public void importCustomers2(CurrentUser user, ImportCustomerBo bo) {
        List<Customer> list = bo.getList();
        String fileName = bo.getFileName();
        Customer customer = null;
        Customer customer4IdCard = null;
        StringBuffer errorCode = new StringBuffer();
        StringBuffer errorIDCard = new StringBuffer();
        StringBuffer errorAmount = new StringBuffer();
        int saveSize = 0;
        int updateSize = 0;

        try {
            for (int i = 0; i < list.size(); i++) {
                customer = list.get(i);
                customer.setUserId(user.getUser().getId());
                // The ID-card lookup runs for every row, even when the code lookup decides the
                // outcome.
                customer4IdCard = customerDao.findByIdCard(customer.getIdCard());
                // With a code: an unknown code means insert if the ID card is new, or update by ID
                // card otherwise; a known code means update by code.
                if (!StringUtils.isEmpty(customer.getCode())) {
                    Customer customer4Code = customerDao.findByCode(customer.getCode());
                    if (customer4Code == null) {
                        // 新增
                        if (customer4IdCard == null) {
                            // A new customer is saved only if its capital accounts are not already
                            // bound to a different ID card.
                            if (!isExCapitalAccount(customer.getCapitalAccount(), null, customer.getIdCard())) {
                                customerDao.save(customer);
                                saveSize++;
                            } else {
                                // i + 2 is the row number reported to the user, so list index 0
                                // appears as row 2.
                                errorAmount.append(i + 2).append(",");
                            }
                            continue;
                        } else {
                            // 更新
                            if (customer4IdCard.getSynchronous() == Constants.SYNCHRO_NO
                                    && !isExCapitalAccount(customer.getCapitalAccount(), null, customer.getIdCard())) {
                                // An existing, unsynchronised customer found by ID card is
                                // overwritten by ID card. A synchronised one is reported under
                                // errorIDCard and every other case under errorAmount.
                                customerDao.updateByIdCard(customer);
                                updateSize++;
                            } else if (customer4IdCard.getSynchronous() == Constants.SYNCHRO_YES) {
                                errorIDCard.append(i + 2).append(",");
                            } else {
                                errorAmount.append(i + 2).append(",");
                            }
                        }

                    } else {
                        // 更新
                        if (customer4Code.getSynchronous() == Constants.SYNCHRO_NO && !isExCapitalAccount(customer.getCapitalAccount(), customer.getCode(), null)) {
                            // When the code exists, the capital-account check compares by code
                            // instead of by ID card.
                            customerDao.updateByCode(customer);
                            updateSize++;
                        } else if (customer4Code.getSynchronous() == Constants.SYNCHRO_YES) {
                            errorCode.append(i + 2).append(",");
                        } else {
                            errorAmount.append(i + 2).append(",");
                        }
                    }

                } else {
                    // 新增
                    if (customer4IdCard == null) {
                        // Without a code the same ID-card rules apply as in the branch above.
                        if (!isExCapitalAccount(customer.getCapitalAccount(), null, customer.getIdCard())) {
                            customerDao.save(customer);
                            saveSize++;
                        } else {
                            errorAmount.append(i + 2).append(",");
                        }
                        continue;
                    } else {
                        // 更新
                        if (customer4IdCard.getSynchronous() == Constants.SYNCHRO_NO && !isExCapitalAccount(customer.getCapitalAccount(), null, customer.getIdCard())) {
                            customerDao.updateByIdCard(customer);
                            updateSize++;
                        } else if (customer4IdCard.getSynchronous() == Constants.SYNCHRO_YES) {
                            errorIDCard.append(i + 2).append(",");
                        } else {
                            errorAmount.append(i + 2).append(",");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is logged twice at info level and rethrown, so no result message is
            // sent for a partial run.
            logger.info(e.getMessage());
            logger.info(e.getMessage(), e);
            throw new RoxException(e.getMessage(), e);
        }

        // The message is only built after the whole list was handled; its id comes from the
        // database and the file name is HTML-escaped.
        MessageCenter sendMessage = new MessageCenter();
        Long messageId = messageCenterService.getMessageCenterNextId(); // 消息ID提取（数据库中）
        String title = "导入客户结果";
        StringBuffer content = new StringBuffer("尊敬的用户");
        content.append(user.getUser().getName());
        content.append(",您好，您提交导入客户的请求后台已处理完毕.详情如下<br/>");
        content.append("导入文件名:").append(htmlText(fileName)).append("<br/>");

        content.append("数据总条数:").append(list.size()).append("<br/>");
        if (saveSize > 0) {
            content.append("成功新增:").append(saveSize).append("<br/>");
        }
        if (updateSize > 0) {
            content.append("成功更新:").append(updateSize).append("<br/><br/>");
        }

        if (errorCode != null && errorCode.length() > 0) {
            content.append("过滤与CRM同步数据客户号相同行数：")
                    .append(errorCode.substring(0, errorCode.length() - 1)).append("<br/>");
        }

        if (errorIDCard != null && errorIDCard.length() > 0) {
            content.append("过滤与CRM同步数据身份证相同行数：")
                    .append(errorIDCard.substring(0, errorIDCard.length() - 1)).append("<br/>");
        }

        if (errorAmount != null && errorAmount.length() > 0) {
            content.append("过滤资金账户已被使用行数：")
                    .append(errorAmount.substring(0, errorAmount.length() - 1)).append("<br/>");
        }
        sendMessage.setId(messageId);
        sendMessage.setSender(SYSTEM_SENDER);
        sendMessage.setReadingState(READ_NO);
        sendMessage.setReceiver(user.getUser().getId() + "");
        sendMessage.setTitle(title);
        sendMessage.setContent(content.toString());
        logger.info("message id :" + messageId);
        logger.info("message content : " + content.toString());
        try {
            messageCenterService.save(sendMessage);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RoxException(e.getMessage(), e);
        }
    }

    /**
     * True when any of the comma-separated accounts is already bound to a different customer. Each
     * account is searched with a LIKE pattern, then matches are confirmed by exact trimmed
     * comparison; a confirmed match clashes if its code differs from code, when code is given, or
     * its ID card differs from idCard, when idCard is given. Only results of two or more rows are
     * examined, so no match or a single match returns false. capitalAccount must be non-null.
     */
    private boolean isExCapitalAccount(String capitalAccount, String code, String idCard) {
        Map<String, Object> map = new HashMap<String, Object>();
        List<Customer> searchList = null;
        Map<String, String> searchMap = new HashMap<String, String>();
        List<String> capitalAccountList = new ArrayList<String>();
        // For ' A1, A2' this builds the patterns '%A1%' and '%A2%' and the exact-match set {A1,
        // A2}.
        String[] capitalAccountArr = capitalAccount.split(",");
        for (String ca : capitalAccountArr) {
            capitalAccountList.add("%" + ca.trim() + "%");
            searchMap.put(ca.trim(), ca.trim());
        }
        map.put("capitalAccountList", capitalAccountList);
        searchList = customerDao.findByCondition(map);
        if (searchList == null || searchList.size() <= 0) {
            return false;
        }
        if (searchList != null && searchList.size() > 1) {
            for (Customer cus : searchList) {
                boolean ischeck = false;
                String cp = cus.getCapitalAccount();
                if (!StringUtils.isEmpty(cp)) {
                    String[] spArr = cp.split(",");
                    for (String caa : spArr) {
                        // The exact match filters out LIKE hits that only contain the account as a
                        // substring, such as A10 for A1.
                        if (searchMap.containsKey(caa.trim())) {
                            ischeck = true;
                        }
                    }
                }

                if (ischeck) {
                    // Codes are compared trimmed and ignoring case; a stored customer without a
                    // code never clashes on this test.
                    if (null != code && null != cus.getCode() && !code.trim()
                            .equalsIgnoreCase(cus.getCode().trim())) {
                        return true;
                    }
                    // ID cards are compared ignoring case but without trimming.
                    if (null != idCard && !cus.getIdCard().equalsIgnoreCase(idCard)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 处理参数
     */
    public Map<String, Object> setExportParams(CurrentUser user,
                                               CustomerBo customerBo, CustomerSearchBo searchBo) throws Exception {
        // Export filter map: the login name always, plus the full setParams filter for every user
        // except the one logged in as admin, whose export therefore has neither filter nor
        // visibility scope.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loginName", user.getUser().getLoginName());
        if (!"admin".equals(user.getUser().getLoginName())) {//管理员除外
            map.putAll(setParams(searchBo));
        }
        return map;
    }

    /**
     * 创建消息类型
     */
    private MessageCenter createMessage(Long userId) throws Exception {
        // Builds an unsaved export-result message with a database id, system sender, unread state
        // and the download message type; callers fill in the content and save it.
        MessageCenter sendMessage = new MessageCenter();//消息对象
        Long messageId = messageCenterService.getMessageCenterNextId(); // 消息ID提取（数据库中）
        String title = "导出客户浏览结果";
        sendMessage.setId(messageId);
        sendMessage.setSender(SYSTEM_SENDER);
        sendMessage.setReadingState(READ_NO);
        sendMessage.setMsgType(EnumConstant.MessageType.down.getValue());
        sendMessage.setReceiver(userId + "");
        sendMessage.setTitle(title);
        return sendMessage;
    }

    /**
     * 创建消息类型
     */
    private MessageCenter createMessageByUpload(Long userId) throws Exception {
        // Same as createMessage but for upload results, and without a message type.
        MessageCenter sendMessage = new MessageCenter();//消息对象
        Long messageId = messageCenterService.getMessageCenterNextId(); // 消息ID提取（数据库中）
        String title = "导入客户浏览结果";
        sendMessage.setId(messageId);
        sendMessage.setSender(SYSTEM_SENDER);
        sendMessage.setReadingState(READ_NO);
        sendMessage.setReceiver(userId + "");
        sendMessage.setTitle(title);
        return sendMessage;
    }

    /**
     * 根据条件，组装数据
     * 插入数据
     */
    private Long insertThreadImportExportByExport(
            CustomerBo customerBo, String fileName, String newFileName, int count, int processingCount) {
        // Inserts a download tracking row in the processing state and returns its id. The id is
        // fetched before the insert and returned even if the insert fails, which is only logged.
        Long id = null;//对象ID
        String threadPath = customerBo.getThreadPath();
        // Plain concatenation, so threadPath must already end with a path separator.
        String tempPath = threadPath + newFileName;
        id = threadImportExportDao.getNextId();
        ThreadImportExport thread = new ThreadImportExport();
        thread.setId(id);
        thread.setFileName(fileName);
        thread.setTempPath(tempPath);
        thread.setCount(count);
        thread.setOperationType((int) EnumConstant.ThreadImportExportOperationType.download.getValue());
        thread.setProcessingCount(processingCount);
        thread.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.processing.getValue());

        try {
            threadImportExportDao.insert(thread);
        } catch (Exception e) {
            logger.error("<== 添加数据到 T_THREAD_IMPORT_EXPORT 数据表，异常", e);
        }

        return id;
    }

    /**
     * 根据条件，组装数据
     * 插入数据
     */
    private Long insertThreadImportExportByImport(String fileName, String newFilePath, int count, int processingCount) {
        // Upload counterpart of the method above: the caller passes the full file path, and a
        // failed insert is likewise only logged.
        Long id = null;//对象ID
        id = threadImportExportDao.getNextId();
        ThreadImportExport thread = new ThreadImportExport();
        thread.setId(id);
        thread.setFileName(fileName);
        thread.setTempPath(newFilePath);
        thread.setCount(count);
        thread.setOperationType((int) EnumConstant.ThreadImportExportOperationType.upload.getValue());
        thread.setProcessingCount(processingCount);
        thread.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.processing.getValue());

        try {
            threadImportExportDao.insert(thread);
        } catch (Exception e) {
            logger.error("<== 添加数据到 T_THREAD_IMPORT_EXPORT 数据表，异常", e);
        }

        return id;
    }

    /**
     * Never lets the DAO exception escape: success gives true, a failure is logged and returned as
     * false, and every caller here ignores the result.
     */
    private boolean updateThreadImportExport(ThreadImportExport bo) throws Exception {
        boolean falg = false;
        try {
            threadImportExportDao.update(bo);
            falg = true;
        } catch (Exception e) {
            logger.error("<== 更新 T_THREAD_IMPORT_EXPORT 数据表，异常", e);
        }
        return falg;
    }

    /**
     * 获取要导出的客户，总条数
     */
    private long getTotalTwo(CurrentUser user,
                             CustomerBo customerBo, CustomerSearchBo searchBo) throws Exception {
        // Counts exportable rows with the same filter as the page query; a failed count is logged
        // and treated as 0, which the export paths report as an empty result.
        Map<String, Object> map = setExportParams(user, customerBo, searchBo);
        long result = 0;
        try {
            result = customerDao.countExcelFile(map);
        } catch (Exception e) {
            logger.error("<== 客户浏览导出，统计导出数据量，异常", e);
        }
        return result;
    }

    /**
     * 获取要导出的客户，数据
     */
    private List<ExportCostomerVo> getCustomerExportPage(
            CurrentUser user,
            CustomerBo customerBo,
            CustomerSearchBo searchBo) throws Exception {
        // Turns the page and size set on customerBo into start, end and size keys: page 3 with
        // size 50,000 gives start 100,000 and end 150,000. Returns null when the query fails.
        Map<String, Object> map = setExportParams(user, customerBo, searchBo);
        List<ExportCostomerVo> list = null;
        try {
            int currentPage = customerBo.getCurrentPage();
            int pageSize = customerBo.getPageSize();
            map.put("start", (currentPage - 1) * pageSize);
            map.put("end", (currentPage - 1) * pageSize + pageSize);
            map.put("size", pageSize);
            list = customerDao.exportExcelFilePage(map);
        } catch (Exception e) {
            logger.error("<== 客户浏览导出，分页查询客户数据，异常", e);
        }
        return list;
    }

    /**
     * 设置提示消息
     */
    private String setMessageFinishContent(Long messageId, String userName, String fileName, String ftpFileName) {
        // The download link carries the path wrapped in $$ and the display name wrapped in @@, and
        // the query string tells the download handler which markers to split on. For ftpFileName
        // 'x.xlsx' the path is '$$/TEMP/x.xlsx$$'; /TEMP is the directory uploadFtp uploads to.
        String splitstr = "$$";
        String downloadPath = splitstr + "/TEMP" + "/" + ftpFileName + splitstr;
        String splitstr2 = "@@";
        String showName = splitstr2 + fileName + splitstr2;
        StringBuffer content = new StringBuffer("尊敬的用户 ");
        content.append(userName);
        // The message id is embedded in the link, so the message must be saved under the same id
        // that createMessage assigned.
        String href = "<a id='downloadMessage' downloadPath='" + downloadPath +
                "' showName='" + showName + "' href='/file/downloadForMessage?messageId=" +
                messageId + "&splitstr=" + splitstr + "&show=" + splitstr2 + "'" + ">下载</a>";

        content.append("，您好，您提交导出客户浏览的请求后台已处理完毕，请点击").append(href).append("文件");
        return content.toString();
    }

    /**
     * 设置导入提示信息
     */
    private String setMessageFinishContentByUpload(String userName, String fileName, Map<String, Object> map) {
        // Builds the upload result text from the count map, which must hold updateSize, saveSize
        // and count as Integers and errorCode and repeatMobile as lists, or unboxing and size
        // calls throw.
        StringBuffer content = new StringBuffer("尊敬的用户");
        content.append(userName);
        content.append(",您好，您提交导入客户的请求后台已处理完毕.详情如下<br/>");
        content.append("导入文件名:").append(htmlText(fileName)).append("<br/>");

        int updateSize = (Integer) map.get("updateSize");
        int saveSize = (Integer) map.get("saveSize");
        int count = (Integer) map.get("count");
        List<String> errorCode = (List<String>) map.get("errorCode");
        List<String> repeatMobile = (List<String>) map.get("repeatMobile");

        content.append("数据总条数:").append(count).append("<br/>");
        if (saveSize > 0) {
            content.append("成功新增:").append(saveSize).append("<br/>");
        }
        if (updateSize > 0) {
            content.append("成功更新:").append(updateSize).append("<br/><br/>");
        }

        // Duplicate lists are shown with List.toString, as '[a, b]', and HTML-escaped.
        if (errorCode.size() > 0) {
            content.append("客户号重复的有：").append(htmlText(errorCode.toString())).append("<br/>");
        }

        if (repeatMobile.size() > 0) {
            content.append("手机号重复的有：").append(htmlText(repeatMobile.toString())).append("<br/>");
        }

        return content.toString();
    }

    /**
     * 将纯文本转为HTML文本
     */
    private String htmlText(String text) {
        // Escapes text before it is embedded in HTML message content; null passes through as null.
        return text == null ? null : HtmlUtils.htmlEscape(text);
    }

    /**
     * 导出获取客户
     * 分文件方式：每个文件最多导出50万条数据，每次分页查询5万条
     */
    @Override
    public void exportFileTwoByAsy(CurrentUser user, CustomerBo customerBo, CustomerSearchBo searchBo) throws Exception {

        // 正在处理的导出用户数量
        Map<String, Object> theadMap = new HashMap<String, Object>();
        // Counts unfinished download tracking rows; with six or more the export is refused with a
        // busy message.
        theadMap.put("operationType", EnumConstant.ThreadImportExportOperationType.download.getValue());
        int countThread = threadImportExportDao.getNoHandleCount(theadMap);
        if (countThread > SYSTEM_NOHANDLE_WAIT) {
            MessageCenter sendMessage = createMessage(user.getUser().getId());
            sendMessage.setContent("服务器忙，请稍后再试...");
            //保存消息提示
            saveMessage(sendMessage);
            return;
        }

        // Nothing is created when the filter matches no rows, not even a tracking row.
        long total = getTotalTwo(user, customerBo, searchBo);
        if (total <= 0) {
            MessageCenter sendMessage = createMessage(user.getUser().getId());
            sendMessage.setContent("查询客户浏览记录为空，无法导出数据");
            //保存消息提示
            saveMessage(sendMessage);
            return;
        }

        // The working directory is created if missing; file paths are built by appending to
        // threadPath, so it must end with a separator.
        File filePath = new File(customerBo.getThreadPath());
        if (false == filePath.exists()) {
            filePath.mkdirs();
        }

        //生成的文件个数
        long numPage = (total % EXPORT_PAGE_NUMBER_TOTAL) > 0 ? total / EXPORT_PAGE_NUMBER_TOTAL + 1 : total / EXPORT_PAGE_NUMBER_TOTAL;

        //设置每页，显示的条数
        customerBo.setPageSize(EXPORT_PAGE_NUMBER_02);

        // One file per 500,000 rows: 1,200,000 rows give 2 with remainder 200,000, so 3 files.
        // Each file gets its own tracking row, workbook, message and upload, and a failure in one
        // file does not stop the next.
        for (int t = 0; t < numPage; t++) {
            // The user-facing name carries today's date and a page number; the stored name is a
            // random UUID so names from concurrent exports do not collide on disk or on FTP.
            String fileName = "客户浏览记录_" + DateHandleUtil.getDateByFormat(new Date(), "yyyy-MM-dd") + "_page" + (t + 1) + ".xlsx";
            String newFileName = UUID.randomUUID().toString() + ".xlsx";
            File file = new File(customerBo.getThreadPath() + newFileName);
            OutputStream oupputStream = new FileOutputStream(file);//输出流

            // The tracking row's count is the 500,000 limit even for a shorter last file; the rows
            // actually written are recorded later as processingCount.
            Long threadImportExportId = insertThreadImportExportByExport(customerBo, fileName, newFileName, EXPORT_PAGE_NUMBER_TOTAL, 0);
            SXSSFWorkbook workbook = null;
            try {
                // SXSSFWorkbook streams rows to temporary files instead of holding the whole sheet
                // in memory; dispose below deletes those files.
                workbook = new SXSSFWorkbook();//为导出数据的容器
                ExportCustomerData exportData = new ExportCustomerData();//导出数据类
                int pageSize = customerBo.getPageSize();
                // Both values start as 500,000 / 50,000 = 10 pages. temp is the number of pages
                // this file reads and may shrink for the last file, while temp1 stays the
                // full-file page count used to locate this file's pages globally.
                long temp = ((EXPORT_PAGE_NUMBER_TOTAL % pageSize) > 0) ? EXPORT_PAGE_NUMBER_TOTAL / pageSize + 1 : EXPORT_PAGE_NUMBER_TOTAL / pageSize;
                long temp1 = ((EXPORT_PAGE_NUMBER_TOTAL % pageSize) > 0) ? EXPORT_PAGE_NUMBER_TOTAL / pageSize + 1 : EXPORT_PAGE_NUMBER_TOTAL / pageSize;
                //处理最后不足50W的情况
                if ((t + 1) == numPage) {
                    // For the last file a is the rows left: with 1,200,000 rows and t = 2 it is
                    // 200,000, giving 4 pages.
                    Long a = total - (EXPORT_PAGE_NUMBER_TOTAL * t);
                    temp = (a % pageSize) > 0 ? a / pageSize + 1 : a / pageSize;
                }
                int writtenCount = 0;
                for (int i = 1; i <= temp; i++) {
                    // Global page number: file t starts after t full files of temp1 pages, so the
                    // third file (t = 2) reads pages 21 to 24 in the example above.
                    int curreantPage = (int) (temp1 * t + i);
                    customerBo.setCurrentPage(curreantPage);
                    List<ExportCostomerVo> customerList = getCustomerExportPage(user, customerBo, searchBo);
                    if (null != customerList && customerList.size() > 0) {
                        try {
                            // A page that fails to write is logged and skipped; the file is still
                            // written and writtenCount leaves that page out.
                            exportData.exportDataPage(workbook, i, customerBo.getExportIndex(), customerList);
                            writtenCount += customerList.size();
                            logger.info("<== 客户浏览导出，第" + i + "页，成功");
                        } catch (Exception e) {
                            logger.error("<== 客户浏览导出，第" + i + "页，异常", e);
                        }
                    }
                }//end temp
                // The stream is flushed and closed and the workbook disposed before the tracking
                // row is marked succeeded.
                workbook.write(oupputStream);
                oupputStream.flush();
                oupputStream.close();
                workbook.dispose();
                workbook.close();
                // 修改信息（记录处理数量与成功状态）
                ThreadImportExport threadImportExport = new ThreadImportExport();
                threadImportExport.setId(threadImportExportId);
                threadImportExport.setProcessingCount(writtenCount);
                threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.succeed.getValue());
                updateThreadImportExport(threadImportExport);

                //消息内容提示
                MessageCenter sendMessage = createMessage(user.getUser().getId());
                // The link uses the message's own id and the UUID name the file will have on FTP;
                // uploadFtp then runs in this thread, deleting the local file and saving the
                // message.
                sendMessage.setContent(setMessageFinishContent(sendMessage.getId(), user.getUser().getName(), fileName, newFileName));
                //保存文件信息到FTP服务器,并提示
                uploadFtp(file, sendMessage);
                logger.error("<== 导出客户浏览数据导出（第" + (t + 1) + "个文件），成功");
            } catch (Exception e) {//有一个文件出现异常时，若还有其他文件也需处理时
                // Closes the stream and disposes the workbook on failure so its temporary files
                // are removed, then marks this file's tracking row failed and tells the user; the
                // loop moves on to the next file.
                if (null != oupputStream) {
                    oupputStream.close();
                }
                if (null != workbook) {
                    workbook.dispose();
                    workbook.close();
                }
                logger.error("<== 导出客户浏览数据导出（第" + (t + 1) + "个文件），异常", e);
                // 修改信息（记录处理失败状态）
                ThreadImportExport threadImportExport = new ThreadImportExport();
                threadImportExport.setId(threadImportExportId);
                threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.failure.getValue());
                updateThreadImportExport(threadImportExport);
                //消息内容提示
                MessageCenter sendMessage = createMessage(user.getUser().getId());
                sendMessage.setContent("处理失败（导出功能异常），请稍后重试");
                //保存消息提示
                saveMessage(sendMessage);
            }
        }//end
    }

    /**
     * 导出获取客户
     * 分页方式：一次只能导出10W条数据
     */
    @Override
    public void exportFileByAsy(CurrentUser user, CustomerBo customerBo, CustomerSearchBo searchBo) throws Exception {

        // 正在处理的导出用户数量
        Map<String, Object> theadMap = new HashMap<String, Object>();
        // Same busy check as exportFileTwoByAsy.
        theadMap.put("operationType", EnumConstant.ThreadImportExportOperationType.download.getValue());
        int countThread = threadImportExportDao.getNoHandleCount(theadMap);
        if (countThread > SYSTEM_NOHANDLE_WAIT) {
            MessageCenter sendMessage = createMessage(user.getUser().getId());
            sendMessage.setContent("服务器忙，请稍后再试...");
            //保存消息提示
            saveMessage(sendMessage);
            return;
        }

        // Each page of 100,000 rows becomes a separate file with its own tracking row and message.
        customerBo.setPageSize(EXPORT_PAGE_NUMBER);
        long total = getTotalTwo(user, customerBo, searchBo);
        if (total <= 0) {
            MessageCenter sendMessage = createMessage(user.getUser().getId());
            sendMessage.setContent("查询客户浏览记录为空，无法导出数据");
            //保存消息提示
            saveMessage(sendMessage);
            return;
        }

        //生成的文件个数
        int pageSize = customerBo.getPageSize();
        // Ceiling division: 250,000 rows give 3 files of 100,000, 100,000 and 50,000 rows.
        long temp = (total % pageSize) > 0 ? total / pageSize + 1 : total / pageSize;
        for (int i = 1; i <= temp; i++) {
            customerBo.setCurrentPage(i);
            List<ExportCostomerVo> customerList = getCustomerExportPage(user, customerBo, searchBo);

            // Every file from one run gets the same user-facing name, dated today; only the stored
            // UUID name differs.
            String fileName = "客户浏览记录_" + DateHandleUtil.getDateByFormat(new Date(), "yyyy-MM-dd") + ".xlsx";
            String newFileName = UUID.randomUUID().toString() + ".xlsx";
            // The tracking row is created with the page's row count before the file is written, so
            // customerList must not be null here.
            Long threadImportExportId = insertThreadImportExportByExport(customerBo, fileName, newFileName, customerList.size(), 0);
            try {
                if (null != customerList && customerList.size() > 0) {
                    File filePath = new File(customerBo.getThreadPath());
                    if (false == filePath.exists()) {
                        filePath.mkdirs();
                    }
                    File file = new File(customerBo.getThreadPath() + newFileName);
                    OutputStream oupputStream = new FileOutputStream(file);//输出流
                    ExportCustomerData exportData = new ExportCustomerData();//导出数据类
                    // exportData writes the whole page into the stream in one call.
                    exportData.exportData(customerBo.getExportIndex(), customerList, oupputStream);
                    logger.info("<== 客户浏览导出，生成第" + i + "个文件，成功");

                    // 修改信息（记录处理数量与成功状态）
                    ThreadImportExport threadImportExport = new ThreadImportExport();
                    threadImportExport.setId(threadImportExportId);
                    threadImportExport.setProcessingCount(customerList.size());
                    threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.succeed.getValue());
                    updateThreadImportExport(threadImportExport);

                    //消息内容提示
                    MessageCenter sendMessage = createMessage(user.getUser().getId());
                    // The FTP upload and the message save are then handed to AsynWorker by method
                    // name, so they finish after this loop moves on, and renaming uploadFtp breaks
                    // that call without a compile error.
                    sendMessage.setContent(setMessageFinishContent(sendMessage.getId(), user.getUser().getName(), fileName, newFileName));
                    //保存文件信息到FTP服务器,并提示
                    AsynWorker.doAsynWork(new Object[]{file, sendMessage}, this, "uploadFtp");
                }
            } catch (Exception e) {//有一个文件出现异常时，若还有其他文件也需处理时
                // Marks only this file's tracking row failed and sends a failure message; later
                // pages are still exported.
                logger.error("<== 导出客户浏览数据，生成第" + i + "个文件 ，异常", e);
                // 修改信息（记录处理失败状态）
                ThreadImportExport threadImportExport = new ThreadImportExport();
                threadImportExport.setId(threadImportExportId);
                threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.failure.getValue());
                updateThreadImportExport(threadImportExport);
                //消息内容提示
                MessageCenter sendMessage = createMessage(user.getUser().getId());
                sendMessage.setContent("处理失败（导出功能异常），请稍后重试");
                //保存消息提示
                saveMessage(sendMessage);
            }
        }//end
    }

    /**
     * 上传文件到FTP服务器，并保存提示消息
     */
    @Override
    public void uploadFtp(File file, MessageCenter sendMessage) throws Exception {
        // Uploads the file to the FTP /TEMP directory and deletes the local copy only after a
        // successful upload. On failure the message content is replaced with a failure note; the
        // message is saved in both cases.
        try {
            FtpUtil.upload(file, "/TEMP");
            if (file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            logger.error("<== 上传文件到FTP服务器，异常", e);
            if (null != sendMessage) {
                sendMessage.setContent("处理失败（FTP上传异常），请稍后重试");
            }
        }
        saveMessage(sendMessage);
    }

    @Override
    public void uploadFtp(File file, ThreadImportExport threadImportExport, MessageCenter sendMessage) throws Exception {
        // Like the two-argument version, but a failed upload also switches the tracking row to the
        // failure type; the tracking row and the message are saved afterwards either way.
        try {
            FtpUtil.upload(file, "/TEMP");
            if (file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            logger.error("<== 上传文件到FTP服务器，异常", e);
            if (null != threadImportExport) {
                threadImportExport.setProcessingType((int) EnumConstant.ThreadImportExportProcessingType.failure.getValue());
            }
            if (null != sendMessage) {
                sendMessage.setContent("处理失败（FTP上传异常），请稍后重试");
            }
        }

        // 保存面板提示
        updateThreadImportExport(threadImportExport);
        //保存消息
        saveMessage(sendMessage);
    }

    @Override
    public void exportFileTwoByOnePage(CurrentUser user, CustomerBo customerBo, HttpServletResponse response) throws Exception {
        // Exports only the customers whose ids are listed, straight into the HTTP response, with
        // no tracking row or message.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("customerIds", customerBo.getId());
        List<ExportCostomerVo> customerList = customerDao.exportExcelFileTwoByOnePage(map);
        ExportCustomerData exportData = new ExportCustomerData();
        String title = "客户浏览";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = sdf.format(new Date());
        response.setContentType("octets/stream");
        // The title's GBK bytes are reinterpreted as ISO-8859-1 characters so the header carries
        // the raw GBK bytes; the name is the title, today's yyyyMMdd date and .xlsx.
        response.setHeader("Content-Disposition", "attachment;filename=" +
                new String((title).getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
        OutputStream oupputStream = response.getOutputStream();//输出流
        try {
            exportData.exportData(customerBo.getExportIndex(), customerList, oupputStream);
        } catch (Exception e) {
            logger.error("<== 导出客户浏览数据(当前页面)，异常", e);
            throw e;
        }
    }

    @Override
    public void exportFileTwo(CurrentUser user, CustomerBo customerBo, CustomerSearchBo searchBo,
                              HttpServletResponse response) throws Exception {

        // Exports every customer matching the export filter directly to the response from one
        // query, so all matching rows are held in one list; for admin the filter is empty.
        Map<String, Object> map = setExportParams(user, customerBo, searchBo);
        List<ExportCostomerVo> customerList = customerDao.exportExcelFileTwo(map);
        ExportCustomerData exportData = new ExportCustomerData();
        String title = "客户浏览";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = sdf.format(new Date());
        response.setContentType("octets/stream");
        response.setHeader("Content-Disposition", "attachment;filename=" +
                new String((title).getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
        OutputStream oupputStream = response.getOutputStream();//输出流
        try {
            exportData.exportData(customerBo.getExportIndex(), customerList, oupputStream);
        } catch (Exception e) {
            logger.error("<== 导出客户浏览数据，异常", e);
            throw e;
        }
    }

    @Override
    public File exportFile(CurrentUser user, CustomerBo customerBo) {
        // Builds an .xlsx file of customers in the columns chosen by exportIndex. With ids given
        // it exports just those customers to a file named after the user, row count and date and
        // returns it; without ids it exports everything visible to the user to a UUID-named file,
        // uploads it to FTP and messages a download link. Files are created relative to the
        // process working directory.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loginName", user.getUser().getLoginName());
        // The id filter is optional; without it only the scope filter below decides which
        // customers are included.
        if (null != customerBo.getId() && !customerBo.getId().isEmpty()) {
            map.put("customerIds", customerBo.getId());
        }
        Integer dataScope = userService.getDataScope(user);
        // Scope is either the user's organisations or the users they may see, chosen by the same
        // data-scope test as setParams.
        if (dataScope < Constants.ROLE_SCOPE.USER_AND_SUB) {
            List<Orga> orgas = userService.getMyOrga(user);
            map.put("orgaIds", orgas);
        } else {
            List<User> users = userService.getMyUsers(user);
            map.put("userIds", users);
        }
        List<Customer> list = customerDao.exportExcelFile(map);
        // The readable name holds the user's name, the row count and the current date, for example
        // name_250_date.xlsx.
        String fileName = user.getUser().getName() + "_" + list.size() + "_" + RoxDateUtils.getCurrentDate() + ".xlsx";
        List<CustomerVo> voList = new ArrayList<CustomerVo>();
        for (Customer customer : list) {
            CustomerVo vo = new CustomerVo();
            vo.setCustomer(customer);
            vo.setUser(userService.getUserById(customer.getUserId()));
            vo.setOrga(organizationService.getOrgaById(customer.getOrgaId()));
            voList.add(vo);
        }
        String ftpFileName = UUID.randomUUID().toString() + ".xlsx";
        File file = null;
        // Id-based exports use the readable name locally; full exports use the UUID name, because
        // that file is uploaded to FTP under it.
        if (null != customerBo.getId() && !customerBo.getId().isEmpty()) {
            file = new File(fileName);
        } else {
            file = new File(ftpFileName);
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new RoxException(e.getMessage());
        }
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("客户导出资料");
        XSSFRow row0 = sheet.createRow(0);
        int jj = 0;
        // Header cells follow the order of exportIndex: each index matching a known column adds
        // one cell and advances jj, and unknown indexes add nothing.
        for (Integer index0 : customerBo.getExportIndex()) {
            if (index0 == CustomerConstants.EXPORT_INDEX_CODE) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_CODE));
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_NAME) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_NAME));
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_MOBILE) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_MOBILE));
                // POI column widths are in 1/256 of a character, so 16 * 256 is about 16
                // characters.
                sheet.setColumnWidth(jj, 16 * 256);
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_ORGA) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_ORGA));
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_USER) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_USER));
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_IDCARD) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_IDCARD));
                sheet.setColumnWidth(jj, 22 * 256);
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_CA) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_CA));
                sheet.setColumnWidth(jj, 30 * 256);
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_EMAIL) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_EMAIL));
                sheet.setColumnWidth(jj, 20 * 256);
                jj++;
            }
            if (index0 == CustomerConstants.EXPORT_INDEX_TEL) {
                row0.createCell(jj).setCellValue(CustomerConstants.EXPORT_MAP.
                        get(CustomerConstants.EXPORT_INDEX_TEL));
                sheet.setColumnWidth(jj, 15 * 256);
                jj++;
            }
        }
        for (int i = 0; i < voList.size(); i++) {
            CustomerVo vo = voList.get(i);
            XSSFRow row = sheet.createRow(i + 1);
            int j = 0;
            // Data cells use the same index order and the same advance rule as the header, which
            // keeps every value under its heading.
            for (Integer index : customerBo.getExportIndex()) {
                if (index == CustomerConstants.EXPORT_INDEX_CODE) {
                    row.createCell(j).setCellValue(vo.getCustomer().getCode());
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_NAME) {
                    row.createCell(j).setCellValue(vo.getCustomer().getName());
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_MOBILE) {
                    row.createCell(j).setCellValue(vo.getCustomer().getBindingMobile());
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_ORGA) {
                    row.createCell(j).setCellValue(vo.getOrga().getOrgaName());
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_USER) {
                    row.createCell(j).setCellValue(vo.getUser().getName());
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_IDCARD) {
                    XSSFCell cell = row.createCell(j);
                    cell.setCellValue(vo.getCustomer().getIdCard());
                    // Cell type 1 is POI's string cell type.
                    cell.setCellType(1);
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_CA) {
                    row.createCell(j).setCellValue(vo.getCustomer().getCapitalAccount());
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_EMAIL) {
                    row.createCell(j).setCellValue(vo.getCustomer().getBindingEmail());
                    j++;
                }
                if (index == CustomerConstants.EXPORT_INDEX_TEL) {
                    row.createCell(j).setCellValue(vo.getCustomer().getTel());
                    j++;
                }
            }
        }
        try {
            wb.write(os);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the stream is closed quietly before rethrowing; on success it is
            // closed below and a close failure is only printed.
            IOUtils.closeQuietly(os);
            throw new RoxException(e.getMessage());
        }
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 只有导出所有数据时才需要通知消息以及上传ftp
        if (null == (customerBo.getId()) || customerBo.getId().isEmpty()) {
            // Only full exports are uploaded and announced; the FTP copy keeps the UUID name and
            // the link points to /TEMP with the readable name as display name. The local file is
            // not deleted here and is returned to the caller.
            try {
                FtpUtil.upload(file, "/TEMP");
                String splitstr = "$$";
                String downloadPath = splitstr + "/TEMP" + "/" + ftpFileName + splitstr;
                String splitstr2 = "@@";
                String showName = splitstr2 + fileName + splitstr2;
                MessageCenter sendMessage = new MessageCenter();
                Long messageId = messageCenterService.getMessageCenterNextId(); // 消息ID提取（数据库中）
                String title = "导出客户结果";
                StringBuffer content = new StringBuffer("尊敬的用户");
                content.append(user.getUser().getName());
                String href = "<a id='downloadMessage' downloadPath='" + downloadPath +
                        "' showName='" + showName + "' href='/file/downloadForMessage?messageId=" +
                        messageId + "&splitstr=" + splitstr + "&show=" + splitstr2 + "'" + ">下载</a>";
                content.append(",您好，您提交导出客户的请求后台已处理完毕,请点击").append(href).append("文件");
                sendMessage.setId(messageId);
                sendMessage.setSender(SYSTEM_SENDER);
                sendMessage.setReadingState(READ_NO);
                sendMessage.setReceiver(user.getUser().getId() + "");
                sendMessage.setTitle(title);
                sendMessage.setContent(content.toString());
                messageCenterService.save(sendMessage);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RoxException(e.getMessage());
            }
        }
        return file;
    }

    @Override
    public void setting(CurrentUser user, CustomerBo customerBo) {
        // Sets the customer symbol on the listed customers; a null symbol changes nothing.
        if (null == customerBo.getId() || customerBo.getId().isEmpty()) {
            throw new RoxException("没有传入ID");
        }
        if (customerBo.getCustomerSymbol() != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            // ids is passed as a ready-made '(1,2,3)' string built by getIds, not as a list.
            map.put("ids", getIds(customerBo.getId()));
            map.put("customerSymbol", customerBo.getCustomerSymbol());
            customerDao.setting(map);
        }
    }

    @Override
    public void setting(CurrentUser currentUser, CustomerSearchBo searchBo) {
        // Applies the change to every customer matched by setParams; the same map also carries the
        // customerSymbol taken from searchBo.
        Map<String, Object> map = setParams(searchBo);
        customerDao.settingAll(map);
    }

    @Override
    public void transfer(CurrentUser user, CustomerBo customerBo) {
        if (null == customerBo.getId() || customerBo.getId().isEmpty()) {
            throw new RoxException("没有传入ID");
        }
        // Moves the listed customers to the target user and that user's organisation; the target
        // user must exist.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ids", getIds(customerBo.getId()));
        User user1 = userService.getUserById(customerBo.getTransferUserId());
        map.put("userId", customerBo.getTransferUserId());
        map.put("orgaId", user1.getOrgaId());
        customerDao.transfer(map);
    }

    @Override
    public void transfer(CurrentUser currentUser, CustomerSearchBo searchBo) {
        // Bulk transfer by filter. The target goes under transferUserId and transferOrgaId because
        // setParams already uses userId and orgaId as filter keys.
        Map<String, Object> map = setParams(searchBo);
        User user1 = userService.getUserById(searchBo.getTransferUserId());
        map.put("transferUserId", user1.getId());
        map.put("transferOrgaId", user1.getOrgaId());
        customerDao.transferAll(map);
    }

    @Override
    public void packageSearchCondition(CurrentUser currentUser, CustomerSearchBo searchBo) {
        // Fills the search object itself with the scope and normalised filters instead of building
        // a map. The keyword is wrapped in % and the owner and organisation ids are rewritten in
        // place, so it must run only once per search object.
        Integer dataScope = userService.getDataScope(currentUser);
        if (dataScope < Constants.ROLE_SCOPE.USER_AND_SUB) {
            // This scope branch stores the ids of the user's organisations, where setParams stores
            // the scope number and the user's own organisation id.
            List<Orga> orgas = userService.getMyOrga(currentUser);
            List<Long> orgaIds = new ArrayList<Long>();
            for (Orga orga : orgas) {
                orgaIds.add(orga.getId());
            }
            searchBo.setOrgaIds(orgaIds);
        } else {
            List<User> users = userService.getMyUsers(currentUser);
            List<Long> userIds = new ArrayList<Long>();
            for (User user : users) {
                userIds.add(user.getId());
            }
            searchBo.setUserIds(userIds);
        } // end if
        // Same group handling as setParams, written to fields: several ids become groups, one id
        // becomes group plus the share flag when shared.
        if (null != searchBo.getGroupId() && !searchBo.getGroupId().isEmpty()) {
            if (searchBo.getGroupId().size() > 1) {
                searchBo.setGroups(searchBo.getGroupId());
            } else {
                if (isShare(searchBo.getCurrentUser(), searchBo.getGroupId().get(0))) {
                    searchBo.setIsShare("share");
                }
                searchBo.setGroup(searchBo.getGroupId().get(0));
            }
        }

        if (!StringUtils.isEmpty(searchBo.getKeyWord())) {
            searchBo.setKeyWord("%" + searchBo.getKeyWord().trim() + "%");
        }
        if (!StringUtils.isEmpty(searchBo.getUserId())) {
            // The numeric id from RoxBeanUtil.getId is turned back into a string to fit the String
            // field.
            searchBo.setUserId(RoxBeanUtil.getId(searchBo.getUserId()) + "");
        }
        if (!StringUtils.isEmpty(searchBo.getOrgaId())) {
            searchBo.setOrgaId(RoxBeanUtil.getId(searchBo.getOrgaId()) + "");
        }

        // A threshold keeps its comparison and sort only while set; otherwise all three are
        // cleared, and a blank sort becomes null.
        if (null != searchBo.getStockValue() && !"0".equals(searchBo.getStockValue())) {
            if (null == searchBo.getStockValueSort() || "".equals(searchBo.getStockValueSort())) {
                searchBo.setStockValueSort(null);
            }
        } else {
            searchBo.setStockValue(null);
            searchBo.setGtOrLt1(null);
            searchBo.setStockValueSort(null);

        }

        if (null != searchBo.getStockQuantity() && !"0".equals(searchBo.getStockQuantity())) {
            if (null == searchBo.getStockQuantitySort() || "".equals(searchBo.getStockQuantitySort())) {
                searchBo.setStockQuantitySort(null);
            }
        } else {
            searchBo.setStockQuantity(null);
            searchBo.setGtOrLt2(null);
            searchBo.setStockQuantitySort(null);
        }

        if (null != searchBo.getFundBalance() && !"0".equals(searchBo.getFundBalance())) {
            if (null == searchBo.getFundBalanceSort() || "".equals(searchBo.getFundBalanceSort())) {
                searchBo.setFundBalanceSort(null);
            }
        } else {
            searchBo.setFundBalance(null);
            searchBo.setGtOrLt3(null);
            searchBo.setFundBalanceSort(null);
        }

        if (null != searchBo.getGeneralAssets() && !"0".equals(searchBo.getGeneralAssets())) {
            if (null == searchBo.getGeneralAssetsSort() || "".equals(searchBo.getGeneralAssetsSort())) {
                searchBo.setGeneralAssetsSort(null);
            }
        } else {
            searchBo.setGeneralAssets(null);
            searchBo.setGtOrLt4(null);
            searchBo.setGeneralAssetsSort(null);
        }

        if (null != searchBo.getSendChannel() && !"".equals(searchBo.getSendChannel())) {
            String[] sendChannelArray = searchBo.getSendChannel().split(",");
            List<Short> list = new ArrayList<Short>();
            for (String str : sendChannelArray) {
                // Both channel strings must hold comma-separated integers: '2,5' becomes [2, 5],
                // and a non-numeric part throws NumberFormatException.
                list.add(Short.parseShort(str));
            }
            searchBo.setSendChannelList(list.size() > 0 ? list : null);
        }

        if (null != searchBo.getChnlType() && !"".equals(searchBo.getChnlType())) {
            String[] chnlTypeArray = searchBo.getChnlType().split(",");
            List<Short> list = new ArrayList<Short>();
            for (String str : chnlTypeArray) {
                list.add(Short.parseShort(str));
            }
            searchBo.setChnlTypeList(list.size() > 0 ? list : null);
        }
    }

    @Override
    public CustomerVo getDetail(CustomerBo customerBo) {
        // Loads one customer for the detail page: the shield status is first synchronised from the
        // blacklist and saved, then capital and stockholder accounts are filled in and dates
        // reformatted for display. The customer must exist, and only the first id is used.
        if (null == customerBo.getId() || customerBo.getId().isEmpty()) {
            throw new RoxException("没有传入ID");
        }
        CustomerVo vo = new CustomerVo();
        Customer customer = customerDao.find(customerBo.getId().get(0));
        // 以黑名单中的发送渠道同步客户屏蔽状态
        ListDataBlack black = blacklistService.getListDataBlackUserCode(customer.getCode());
        // When a blacklist entry exists its send channels win: a differing stored status is
        // overwritten in memory and persisted.
        if (black != null && !black.getSendChannel().equals(customer.getCustomerStatus())) {
            customer.setCustomerStatus(black.getSendChannel());
            customerDao.updateCustomerStatus(customer);
        }
        // collectInfo may replace capitalAccount with every account of the same customer code.
        customer = collectInfo(customer);
        if (!StringUtils.isEmpty(customer.getAccountCreateDate())) {
            customer.setAccountCreateDate(
                    DateHandleUtil.getDateStr1ToStr(customer.getAccountCreateDate(), "yyyyMMdd", "yyyy-MM-dd"));
        }
        if (!StringUtils.isEmpty(customer.getBirthday())) {
            String birthday = customer.getBirthday();
            // Rejoins the birthday parts trimmed, so a 'yyyy -MM-dd' value loses the space before
            // its first dash.
            String[] birthdayArr = birthday.split("-");
            StringBuffer sb = new StringBuffer();
            for (String s : birthdayArr) {
                sb.append(s.trim()).append("-");
            }
            String newbirthday = sb.toString();
            if (newbirthday.endsWith("-")) {
                newbirthday = newbirthday.substring(0, newbirthday.length() - 1);
            }
            customer.setBirthday(newbirthday);
        }
        vo.setCustomer(customer);
        vo.setUser(userService.getUserById(customer.getUserId()));
        vo.setOrga(organizationService.getOrgaById(customer.getOrgaId()));
        vo.setSendChannel(getSendChannels(customer));
        vo.setCustomerTypes(getCustomerTypes(customer));
        return vo;
    }

    /**
     * Fills the customer's capital and stockholder accounts. If the stored capital account is
     * known, it is replaced by every account of the same customer code joined with commas; that
     * value then drives the stockholder lookup, and each stockholder's market code picks which
     * Shanghai or Shenzhen A or B field it fills. A later stockholder for the same market
     * overwrites an earlier one.
     */
    private Customer collectInfo(Customer customer) {
        if (customer == null) return null;
        CapitalAccount capitalAccount = customerCapitalAccountDao.findByAccount(customer.getCapitalAccount());
        Map map = new HashMap();
        if (capitalAccount != null) {
            map.put("customerCode", capitalAccount.getCustomerCode());
            // The map is reused for the stockholder query, so that query also sees customerCode
            // whenever an account record was found.
            List<CapitalAccount> capitalAccounts = customerCapitalAccountDao.findByCustomerCode(map);
            customer.setCapitalAccount(getCapitalAccounts(capitalAccounts));
        }
        //查询上海A，B股，深圳A，B股股东号码
        map.put("capitalAccount", customer.getCapitalAccount());
        List<StockHolder> stockHoders = customerStockholderDao.getStockHolderByAccount(map);
        for (StockHolder stockHolder : stockHoders) {
            if (Integer.valueOf(stockHolder.getMarketCode()) == CustomerConstants.STOCK_TYPE_SH_A) {
                customer.setShAAccount(stockHolder.getCapitalAccount());
            }
            if (Integer.valueOf(stockHolder.getMarketCode()) == CustomerConstants.STOCK_TYPE_SH_B) {
                customer.setShBAccount(stockHolder.getCapitalAccount());
            }
            if (Integer.valueOf(stockHolder.getMarketCode()) == CustomerConstants.STOCK_TYPE_SZ_A) {
                customer.setSzAAccount(stockHolder.getCapitalAccount());
            }
            if (Integer.valueOf(stockHolder.getMarketCode()) == CustomerConstants.STOCK_TYPE_SZ_B) {
                customer.setSzBAccount(stockHolder.getCapitalAccount());
            }
        }
        return customer;
    }

    /**
     * Joins account numbers with commas and drops the last one: accounts A1 and A2 give 'A1,A2'.
     * The list must not be empty, since substring(0, -1) would throw.
     */
    private String getCapitalAccounts(List<CapitalAccount> capitalAccounts) {
        String tmp = "";
        for (CapitalAccount c : capitalAccounts) {
            tmp += c.getAccount() + ",";
        }
        return tmp.substring(0, tmp.length() - 1);
    }

    /**
     * Returns null instead of throwing when the query fails; the callers treat null like no
     * customer.
     */
    private List<Customer> queryCustomerByParams(Map<String, Object> params) {
        List<Customer> customerList = null;
        try {
            customerList = customerDao.selectCustomersByParams(params);
        } catch (Exception e) {
            logger.error("<== 根据参数查询客户数据，异常", e);
        }
        return customerList;
    }

    @Override
    public PagerVo<CustomerCapital> getCustomerCapital(CustomerInfoBo bo) {
        PagerVo<CustomerCapital> pagerVo = new PagerVo<CustomerCapital>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> cusParams = new HashMap<String, Object>();
        cusParams.put("id", bo.getCustomerId());
        List<Customer> customerList = queryCustomerByParams(cusParams);

        Map<String, Object> map = new HashMap<String, Object>();
        // Takes id and type from the stored customer; a missing customer puts null under both keys
        // and the count and page queries run with those nulls.
        map.put("customerId", null != customerList && customerList.size() > 0 ?
                null != customerList.get(0) ? customerList.get(0).getId() : null : null);
        map.put("customerType", null != customerList && customerList.size() > 0 ?
                null != customerList.get(0) ? customerList.get(0).getCustomerType() : null : null);
        int total = customerCapitalDao.getCount(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        List<CustomerCapital> list = customerCapitalDao.getListByPage(map);
        pagerVo.setData(list);
        return pagerVo;
    }

    @Override
    public PagerVo<CustomerPosition> getCustomerPosition(CustomerInfoBo bo) {
        PagerVo<CustomerPosition> pagerVo = new PagerVo<CustomerPosition>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> cusParams = new HashMap<String, Object>();
        cusParams.put("id", bo.getCustomerId());
        List<Customer> customerList = queryCustomerByParams(cusParams);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("customerId", null != customerList && customerList.size() > 0 ?
                null != customerList.get(0) ? customerList.get(0).getId() : null : null);
        map.put("customerType", null != customerList && customerList.size() > 0 ?
                null != customerList.get(0) ? customerList.get(0).getCustomerType() : null : null);
        // The position type from the request narrows the positions further.
        map.put("type", bo.getPositionType());
        int total = customerPositionDao.getCount(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        List<CustomerPosition> list = customerPositionDao.getListByPage(map);
        pagerVo.setData(list);
        return pagerVo;
    }

    @Override
    public PagerVo<OrderServiceVo> getCustomerOrder(CustomerInfoBo bo) {
        PagerVo<OrderServiceVo> pagerVo = new PagerVo<OrderServiceVo>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> cusParams = new HashMap<String, Object>();
        cusParams.put("id", bo.getCustomerId());
        List<Customer> customerList = queryCustomerByParams(cusParams);

        // No customer, or a customer without a CRM id, gives an empty page with total 0 and null
        // data.
        if (null == customerList || customerList.size() <= 0 ||
                null == customerList.get(0) ||
                null == customerList.get(0).getCrmId()) {

            pagerVo.setTotal(0);
            pagerVo.setData(null);
            return pagerVo;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        // The query uses the CRM id sent in the request, turned into a string, as customerCode.
        map.put("customerCode", String.valueOf(bo.getCrmId()));

        int total = infoColumnDao.getOrderServiceCount(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        List<OrderService> list = infoColumnDao.getOrderServiceListByPage(map);

        List<OrderServiceVo> returnList = new ArrayList<OrderServiceVo>();
        // Each order row is mapped to a view with a freshly built InfoColumn holding the column
        // name, remark and creation time.
        for (OrderService orderService : list) {
            OrderServiceVo vo = new OrderServiceVo();
            vo.setOrderDate(orderService.getCreateDate());
            InfoColumn infoColumn = new InfoColumn();
            infoColumn.setColumnName(orderService.getColumnName());
            infoColumn.setRemark(orderService.getRemark());
            infoColumn.setUnitedCreateDate(orderService.getCreateTime());
            vo.setInfoColumn(infoColumn);
            returnList.add(vo);
        }

        pagerVo.setData(returnList);

        return pagerVo;
    }

    @Override
    public List<Customer> findByMobileList(List<String> mobiles) {
        // Finds customers by bound mobile. Up to 2,000 matches are loaded in full, above that only
        // the first page of 2,000. Customers without a code are then removed, and any query
        // failure is printed and yields null.
        List<Customer> customers = null;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("mobiles", mobiles);
        int temp = 0;
        try {
            // The count decides between the full fetch and the first-page fetch; paramsMap is
            // reused for the page query.
            temp = customerDao.countByMobiles(paramsMap);
            // 总数不超过2000 则查询全部
            if (temp <= 2000) {
                customers = customerDao.findByMobiles(mobiles);
            } else {
                paramsMap.put("mobiles", mobiles);
                paramsMap.put("start", 0);
                paramsMap.put("end", 2000);
                paramsMap.put("size", 2000);
                customers = customerDao.findMobilesByPage(paramsMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != customers) {
            for (int i = 0; i < customers.size(); i++) {
                // 过滤没有客户号的user
                if (StringUtils.isEmpty(customers.get(i).getCode())) {
                    // Stepping i back after a removal keeps the loop from skipping the element
                    // that slid into position i.
                    customers.remove(i);
                    i--;
                }
            }
        }
        return customers;
    }

    private String getIds(List<Long> ids) {
        // Builds a SQL-style list: ids [5, 8] become '(5,8)'. The last comma is dropped by
        // substring, which is why callers reject an empty list first; an empty list would give
        // ')'.
        String str = "(";
        for (Long id : ids) {
            str += id.toString() + ",";
        }
        str = str.substring(0, str.length() - 1);
        str += ")";
        return str;
    }

    @Override
    public List<Customer> findByCodes(List<String> codes) {
        return customerDao.findByCodes(codes);
    }

    @Override
    public Map<String, Object> getListByPageAll02(CustomerSearchBo bo) throws Exception {
        // Collects every non-blank customer code or mobile, chosen by codeOrMobileType, matching
        // the search, in pages of 50,000 without ordering. The full list goes to Redis as one
        // comma-joined string under the current user, while up to 200 values from the first page
        // and the non-blank total are returned.
        Map<String, Object> returnMap = new HashMap<String, Object>();
        int currentPage = 1;
        int pageSize = 50000;
        int showDataNum = 200;
        bo.setCurrentPage(currentPage);
        bo.setPageSize(pageSize);
        PagerVo<CustomerVo> pagerVo = new PagerVo<CustomerVo>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> map = setParams(bo);
        int total = customerDao.getCount(map);
        // Ordering is switched off for these bulk reads; the count query has already run.
        map.put("isShowOrdereBy", CustomerConstants.IS_SHOW_ORDEREBY_NO);
        pagerVo.setTotal(total);
        // Ceiling division: 120,000 matches give 3 pages.
        int pageNum = total % pageSize == 0 ? total / pageSize : total / pageSize + 1;

        ArrayList<String> arrayList = new ArrayList<String>(showDataNum); // 要返回的数据
        StringBuilder builder = new StringBuilder();// 要保存到Redis中的数据
        int falg = 0;
        for (int i = currentPage; i <= pageNum; i++) {
            pagerVo.setCurrentPage(i);
            pagerVo.setPageSize(pageSize);
            map = pagerVo.getMap(map);
            List<String> list = null;
            // The type check sits inside the loop, so with zero matches it is never reached and
            // the stored Redis value is simply cleared.
            if (null == bo.getCodeOrMobileType()) {
                throw new RoxException("<== 从登记资料中导入，传入发送数据（1：客户号；2：手机号）类型不存在");
            }
            // The code type reads customer codes and the mobile type reads mobiles; any other
            // value leaves list null and that page adds nothing.
            if (bo.getCodeOrMobileType().shortValue() == EnumConstant.ObtainType.code.getValue()) {
                list = customerDao.getListCodeByPage(map);
            } else if (bo.getCodeOrMobileType().shortValue() == EnumConstant.ObtainType.mobile.getValue()) {
                list = customerDao.getListMobileByPage(map);
            }
            if (null != list && list.size() > 0) {
                for (int temp = 0; temp < list.size(); temp++) {
                    String str = list.get(temp);
                    // Blank values are skipped and not counted, so total can be lower than the
                    // matched row count.
                    if (StringUtils.isNotBlank(str)) {
                        falg++;
                        builder.append(str);
                        builder.append(",");
                        // Only first-page values at list positions below 200 are shown, so blank
                        // values among those positions leave fewer than 200 shown.
                        if (i == 1 && (list.size() > 0) && (temp < showDataNum)) {
                            arrayList.add(str);
                        }
                    }
                }
            }
        }
        // 返回页面数据
        returnMap.put("total", falg);
        // total is the number of non-blank values, not the count from getCount.
        returnMap.put("showData", arrayList);
        // The trailing comma is removed before saving; an empty builder passes null, which clears
        // the user's entry.
        saveCusInfoToRedis(builder.length() > 0 ? builder.toString().substring(0, builder.length() - 1) : null, bo.getCurrentUser().getUser());
        return returnMap;
    }

    /**
     * 插入到redis中
     */
    public void saveCusInfoToRedis(String mobileStr, User user) {
        // Replaces the user's field, named by the Registration constant, an underscore and the
        // user id, in the IntroductionCustomerInfo hash. The old field is deleted first so a blank
        // new value leaves no stale list behind. Redis errors are only logged.
        try {
            redisService.hdel(
                    EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(),
                    EnumRedisConstant.CustomerInfoImportKey.Registration.getValue() + "_" + user.getId());
            if (StringUtils.isNotBlank(mobileStr)) {
                redisService.hset(
                        EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(),
                        EnumRedisConstant.CustomerInfoImportKey.Registration.getValue() + "_" + user.getId(),
                        mobileStr);
            }
        } catch (Exception e) {
            new RoxException("<== 从登记资料中导入客户资料，保存到redis中，异常", e);
            logger.error("<== 从登记资料中导入客户资料，保存到redis中，异常", e);
        }
    }

    @Override
    public List<Customer> getListByAll(CustomerSearchBo bo) throws Exception {
        List<Customer> customers = null;
        try {

            // Loads every matching customer without paging; an exception is logged and rethrown.
            Map<String, Object> map = setParams(bo);
            customers = customerDao.getListByAll(map);
        } catch (Exception e) {
            logger.error("<== 从客户登记资料处导入，异常", e);
            throw e;
        }
        return customers;
    }

    /**
     * 手机号格式清洗
     */
    public void mobileFormatClean() {
        while (true) {//客户数据多，需要循环处理
            List<Customer> customers = customerDao.getCustomerForUpdateMobile();
            String nullMobileIds = "";
            if (customers != null || customers.size() == 0) {
                return;
            }
            for (Customer customer : customers) {
                if (StringUtils.isEmpty(customer.getBindingMobile())) {
                    continue;
                }
                if (isNeedUpdate(customer)) {
                    continue;
                }
                //验证手机号
                if (isBadMobileFormat(customer.getBindingMobile())) {
                    nullMobileIds += customer.getId() + ",";
                }
            }
            if (!nullMobileIds.equals("")) {
                customerDao.setNullMobile(nullMobileIds);
            }
        }
    }

    private boolean isBadMobileFormat(String bindingMobile) {
        return false;
    }

    private boolean isNeedUpdate(Customer customer) {
        return false;
    }

    public void closeCustomerBlacklist() {
        //not support now
        return;
    }

    @Override
    public List<Customer> selectImportForCustomer(Map<String, Object> map) throws Exception {
        List<Customer> list = null;
        try {
            list = customerDao.selectImportForCustomer(map);
        } catch (Exception e) {
            throw e;
        }
        return list;
    }

    @Override
    public int countImportForCustomer(Map<String, Object> map) throws Exception {
        int temp = 0;
        try {
            temp = customerDao.countImportForCustomer(map);
        } catch (Exception e) {
            throw e;
        }
        return temp;
    }

    @Override
    public boolean checkCustomer(CurrentUser currentUser, List<Long> customerIdList) {
        // True only when every customer in the list is owned by a user the current user may see:
        // owners [3, 7] with visible users [3, 5] give false because 7 is missing. A null user, an
        // empty list, a failed owner query or no owners found all give false.
        boolean falg = false;

        if (null != currentUser && null != customerIdList && customerIdList.size() > 0) {
            List<User> uList = userService.getMyUsers(currentUser);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("customerIds", customerIdList);

            List<Long> userIdList = null;
            try {
                userIdList = customerDao.selectCustomerOrderByUserId(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != userIdList && userIdList.size() > 0) {
                for (Long userId : userIdList) {
                    boolean item = false;
                    // Linear search of the visible users for this owner id, skipping null entries.
                    for (Iterator<User> iterator = uList.iterator(); iterator.hasNext(); ) {
                        User user = iterator.next();
                        if (null != user) {
                            if (user.getId().equals(userId)) {
                                item = true;
                                break;
                            }
                        }
                    }
                    if (true != item) {
                        return false;
                    }
                }
                return true;
            }
        }
        return falg;
    }

    /**
     * 获取分组信息
     */
    @Override
    public List<CustomerGroup> findGroupByIds(List<String> ids) {
        // Passes the group ids under the ids key to the group DAO.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ids", ids);
        return customerGroupDao.findByGroupIds(params);
    }
}
