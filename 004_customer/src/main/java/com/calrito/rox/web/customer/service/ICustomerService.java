/*
 * Declares the main customer service and extends ICommonCustomerService, so implementations must
 * satisfy both contracts. It covers paging, add and modify, lookup by id, code, mobile list or
 * code list, and removal. It also handles reading uploaded files, importing, and several export
 * routes that return a File, write to an HttpServletResponse, or push a file through uploadFtp.
 * Many bulk operations come in pairs: one overload acts on an explicit CustomerBo, the other on a
 * CustomerSearchBo condition.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.CustomerCapital;
import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.CustomerPosition;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.ThreadImportExport;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonCustomerService;
import com.calrito.rox.web.customer.model.bo.CustomerAddBo;
import com.calrito.rox.web.customer.model.bo.CustomerBo;
import com.calrito.rox.web.customer.model.bo.CustomerInfoBo;
import com.calrito.rox.web.customer.model.bo.CustomerSearchBo;
import com.calrito.rox.web.customer.model.bo.ImportCustomerBo;
import com.calrito.rox.web.customer.model.bo.upload.UploadAddCustomerViewBo;
import com.calrito.rox.web.customer.model.vo.CustomerVo;
import com.calrito.rox.web.customer.model.vo.OrderServiceVo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

public interface ICustomerService extends ICommonCustomerService{

	public PagerVo<CustomerVo> getPage(CustomerSearchBo customerSearchBo);

	public void add(CustomerAddBo customerAddBo, CurrentUser currentUser);

	/**
	 * Receives both the incoming CustomerBo and a separate Customer passed as customerQuery. The
	 * caller supplies that record rather than this method loading it.
	 */
	void modify(CustomerBo customerBo, CurrentUser currentUser, Customer customerQuery);

	public Customer find(Long id);

	public Customer findByCode(String code);

	public void remove(Long id) throws Exception;

	/**
	 * The search-condition overload of remove applies to whatever the CustomerSearchBo selects for
	 * the current user.
	 */
	public void remove(CurrentUser currentUser, CustomerSearchBo customerSearchBo) throws Exception;

    /**
     * 从上传文件中获取客户信息
     */
	public List<Customer> getCustomerFromFile(CurrentUser currentUser, CustomerBo customerBo, Boolean isAppend, boolean isAdmin);

    /**
     * 从上传文件中获取数据，返回数组，调用者需要注意处理某个单元为null的情况
     * @param multipartFile Excel文件
     * @param orderBy 根据手机，群组，标签，排序，一行唯一
     * @return 数组
     */
	public String[] getCustomerFromFileArr(MultipartFile multipartFile, Integer orderBy);
	
	/**
	 * Returns an Integer count from the import. Being a boxed type, it may be null.
	 */
	Integer importCustomers(CurrentUser user, ImportCustomerBo ib);

	/**
	 * 联系人导出（直接写入文件）
	 * @param customerBo
	 * @param user
	 * @return
	 */
	public File exportFile(CurrentUser user , CustomerBo customerBo);

    /**
     * 设置私有化
     * @param customerBo
     * @param user
     */
	public void setting(CurrentUser user ,CustomerBo customerBo);

    /**
     * 批量开启私有化
     * @param currentUser
     * @param customerSearchBo 条件
     */
	public void setting(CurrentUser currentUser, CustomerSearchBo customerSearchBo);

    /**
     * 转移属主
     * 1、转移成功的客户，组关系要清除
     * 2、转移成功的客户，已发送短信的转移至新属主
     * 3、转移成功的客户，定时短信要转移，定时短信用户id从客户id重新获取
     * 4、转移客户需要要记录短信消息中心
     * @param customerBo
     */
	public void transfer(CurrentUser currentUser ,CustomerBo customerBo);

	/**
	 * 批量转移属主
	 * @param currentUser
	 * @param customerSearchBo
	 */
	public void transfer(CurrentUser currentUser, CustomerSearchBo customerSearchBo);

	/**
	 * 获取联系人详情
	 * @param customerBo
	 * @return
	 */
	public CustomerVo getDetail(CustomerBo customerBo);

	/**
	 * 查询联系人账户
	 * @param customerInfoBo
	 * @return
	 */
	public PagerVo<CustomerCapital> getCustomerCapital(CustomerInfoBo customerInfoBo);

	/**
	 * 查询联系人下级
	 * @param customerInfoBo
	 * @return
	 */
	public PagerVo<CustomerPosition> getCustomerPosition(CustomerInfoBo customerInfoBo);

	/**
	 * 联系人下业务记录
	 * @param customerInfoBo
	 * @return
	 */
	public PagerVo<OrderServiceVo> getCustomerOrder(CustomerInfoBo customerInfoBo);

	public List<Customer> findByMobileList(List<String> mobile);

	public List<Customer> findByCodes(List<String> codes);

	public List<Customer> getListByAll(CustomerSearchBo customerSearchBo) throws Exception;
	
	/**
	 * Returns an untyped Map rather than a PagerVo, so callers must know which keys hold the rows
	 * and totals.
	 */
	public Map<String, Object> getListByPageAll02(CustomerSearchBo customerSearchBo) throws Exception;

	/**
	 * Takes the user and a search object and returns nothing, so any packaging of conditions must
	 * happen by mutating the passed CustomerSearchBo.
	 */
	public void packageSearchCondition(CurrentUser currentUser, CustomerSearchBo customerSearchBo);

	public void exportFileByAsy(CurrentUser user, CustomerBo customerBo, CustomerSearchBo customerSearchBo) throws Exception;
	public void exportFileTwoByAsy(CurrentUser user, CustomerBo customerBo, CustomerSearchBo customerSearchBo) throws Exception;

	/**
	 * Two overloads: this one also receives the ThreadImportExport record, and the next takes only
	 * the file and its MessageCenter entry.
	 */
	public void uploadFtp(File file, ThreadImportExport importExport, MessageCenter messageCenter) throws Exception;
	public void uploadFtp(File file, MessageCenter messageCenter) throws Exception;

	/**
	 * Writes the export to the given HttpServletResponse instead of returning a File as exportFile
	 * does.
	 */
	public void exportFileTwo(CurrentUser user, CustomerBo customerBo, CustomerSearchBo customerSearchBo, HttpServletResponse httpServletResponse) throws Exception;

	public void exportFileTwoByOnePage(CurrentUser user, CustomerBo customerBo, HttpServletResponse httpServletResponse) throws Exception;
	
	/**
	 * Forms a pair with countImportForCustomer; both take the same untyped Map parameters.
	 */
	public List<Customer> selectImportForCustomer(Map<String, Object> params) throws Exception;
	
	public int countImportForCustomer(Map<String, Object> params) throws Exception;

	public boolean fileSaveTem(String systemFilePath,String fileNameTemp,CustomerBo customerBo) throws Exception;

	/**
	 * Requires a concrete HashMap rather than any Map.
	 */
	public void importCustomersByAsy(HashMap<String, Object> params) throws Exception;
	
	/**
	 * Takes the parsed upload rows with separate mobile and code lists, and returns an int count.
	 */
	public int batchInsertCustomerByUpload(List<UploadAddCustomerViewBo> voList,List<String> mobiles, List<String> codes) throws Exception;

	public boolean checkCustomer(CurrentUser currentUser, List<Long> customerId);

	public List<CustomerGroup> findGroupByIds(List<String> groupIds);
	
	

}
