/*
 * Pages, counts, updates and exports interaction records. queryByPage turns the bo into a filter
 * map with LIKE wildcards, counts the matches, fetches one page and attaches a user and an
 * organization to each row. queryCount gathers three separate DAO counters into one vo. exportFile
 * loads its rows from the DAO, enriches them the same way, and writes the columns picked by bo's
 * export indexes to an xlsx file, in the order those indexes are given.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.model.entity.InteractionInfo;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.RoxDateUtils;
import com.calrito.rox.web.customer.InteractionInfoConstants;
import com.calrito.rox.web.customer.dao.ICustomerDao;
import com.calrito.rox.web.customer.dao.IInteractionInfoDao;
import com.calrito.rox.web.customer.model.bo.InteractionInfoBo;
import com.calrito.rox.web.customer.model.vo.InteractionInfoVo;
import com.calrito.rox.web.customer.service.IInteractionInfoService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("interactionInfoService")
public class InteractionInfoServiceImpl implements IInteractionInfoService {

	@Autowired
	private IInteractionInfoDao interactionInfoDao;

	@Autowired
	private ICommonUserService userService;

	@Autowired
	private ICommonOrganizationService organizationService;

	@Autowired
	private ICustomerDao customerDao;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrito.rox.web.customer.service.IInteractionInfoService#queryByPage(
	 * com.calrito.rox.web.customer.model.bo.InteractionInfoBo)
	 */
	@Override
	public PagerVo<InteractionInfoVo> queryByPage(InteractionInfoBo bo) {
		
		PagerVo<InteractionInfoVo> pagerVo = new PagerVo<>(bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = new HashMap<>();
		// keyWord and content are wrapped in % for substring matching, so "abc" becomes "%abc%".
		// StringUtils.isEmpty treats null as empty, so a null or empty value leaves the key out.
		if (!StringUtils.isEmpty(bo.getKeyWord())) {
			map.put("keyWord", "%" + bo.getKeyWord() + "%");
		}
		if (!StringUtils.isEmpty(bo.getContent())) {
			map.put("content", "%" + bo.getContent() + "%");
		}
		// These keys are put in even when their values are null. bo's start and end dates go in
		// under the keys startTime and endTime.
		map.put("mobile", bo.getMobile());
		map.put("orgaId", bo.getOrgaId());
		map.put("startTime", bo.getStartDate());
		map.put("endTime", bo.getEndDate());

		// The count runs on the filters alone, and the page query runs on the same map after
		// getMap adds the paging keys.
		int total = interactionInfoDao.queryCountByPage(map);
		pagerVo.setTotal(total);

		map = pagerVo.getMap(map);
		// There is no step back to an earlier page when the requested page is empty.
		List<InteractionInfo> interactionInfos = interactionInfoDao.queryByPage(map);

		List<InteractionInfoVo> dataList = new ArrayList<>();
		for (InteractionInfo interactionInfo : interactionInfos) {
			InteractionInfoVo vo = new InteractionInfoVo();
			vo.setInteractionInfo(interactionInfo);

			// Each row costs two lookups, one for the user and one for the organization.
			vo.setUser(userService.getUserById(interactionInfo.getUserId()));
			vo.setOrga(organizationService.getOrgaById(interactionInfo.getOrgaId()));
			dataList.add(vo);
		}

		pagerVo.setData(dataList);
		return pagerVo;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrito.rox.web.customer.service.IInteractionInfoService#queryCount()
	 */
	@Override
	public InteractionInfoVo queryCount() {
		
		InteractionInfoVo vo = new InteractionInfoVo();
		// Each counter comes from its own DAO call. todayReplyCount receives the value of
		// queryCountByNoReply.
		vo.setTodayCount(interactionInfoDao.queryCountByToday());
		vo.setTodayReplyCount(interactionInfoDao.queryCountByNoReply());
		vo.setAllCount(interactionInfoDao.queryCountByAll());
		return vo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrito.rox.web.customer.service.IInteractionInfoService#update(com.calrito.
	 * rox.web.customer.model.bo.InteractionInfoBo)
	 */
	@Override
	public void update(InteractionInfoBo bo) {
		InteractionInfo interactionInfo = new InteractionInfo();
		// Only same-named properties are copied from bo. Every other property stays at the fresh
		// entity's default when it is handed to the DAO.
		BeanUtils.copyProperties(bo, interactionInfo);
		interactionInfoDao.update(interactionInfo);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrito.rox.web.customer.service.IInteractionInfoService#exportFile(
	 * com.calrito.rox.web.common.model.vo.CurrentUser,
	 * com.calrito.rox.web.customer.model.bo.InteractionInfoBo)
	 */
	@Override
	public File exportFile(CurrentUser user, InteractionInfoBo bo) {

		// The rows come from exportExcelFile with no arguments, so the filters in bo are not
		// applied. bo is used here only for its export indexes.
		List<InteractionInfo> interactionInfos = interactionInfoDao.exportExcelFile();

		// For example, a user named ann with 3 rows gets "ann_3_<current date>.xlsx", a relative
		// path resolved against the working directory.
		String fileName = user.getUser().getName() + "_" + interactionInfos.size() + "_"
				+ RoxDateUtils.getCurrentDate() + ".xlsx";

		List<InteractionInfoVo> vos = new ArrayList<>();
		for (InteractionInfo i : interactionInfos) {
			InteractionInfoVo interactionInfoVo = new InteractionInfoVo();
			interactionInfoVo.setInteractionInfo(i);
			interactionInfoVo.setUser(userService.getUserById(i.getUserId()));
			interactionInfoVo.setOrga(organizationService.getOrgaById(i.getOrgaId()));
			vos.add(interactionInfoVo);
		}

		File file = new File(fileName);
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			// An open failure is rethrown as IllegalStateException with the original exception
			// kept as the cause.
			throw new IllegalStateException("Cannot open export file " + fileName, e);
		}

		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("导出客户参数资料");
		// Record i goes to row i+1, leaving row 0 for the header.
		for (int i = 0; i < vos.size(); i++) {
			InteractionInfoVo vo = vos.get(i);
			XSSFRow row = sheet.createRow(i + 1);

			// Row 0 is created again for every record, so the header is rebuilt on each pass. With
			// zero records the sheet has no header row at all.
			XSSFRow row0 = sheet.createRow(0);
			// j counts the output columns. Each recognised index writes one data cell and one
			// header cell and then advances j, so an unknown index adds no column and a repeated
			// index repeats its column.
			int j = 0;
			for (Integer index : bo.getExportIndex()) {
				if (index == InteractionInfoConstants.EXPORT_INDEX_CODE) {
					row.createCell(j).setCellValue(vo.getInteractionInfo().getCustomerCode());
					row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_CODE));
					j++;
				}
				if (index == InteractionInfoConstants.EXPORT_INDEX_NAME) {
					row.createCell(j).setCellValue(vo.getInteractionInfo().getCustomerName());
					row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_NAME));
					j++;
				}
				if (index == InteractionInfoConstants.EXPORT_INDEX_MOBILE) {
					row.createCell(j).setCellValue(vo.getInteractionInfo().getMobile());
					row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_MOBILE));
					j++;
				}
				if (index == InteractionInfoConstants.EXPORT_INDEX_CHANNEL) {
					// When the channel type matches none of the five constants, no data cell is
					// created, but the header is still written and j still advances, so that
					// column stays blank for the record.
					if(vo.getInteractionInfo().getChannelType()==InteractionInfoConstants.EXPORT_CHANNEL_SMS){
						row.createCell(j).setCellValue("短信");
					}
					if(vo.getInteractionInfo().getChannelType()==InteractionInfoConstants.EXPORT_CHANNEL_WECHAT){
						row.createCell(j).setCellValue("微信");
					}
					if(vo.getInteractionInfo().getChannelType()==InteractionInfoConstants.EXPORT_CHANNEL_APP){
						row.createCell(j).setCellValue("App");
					}
					if(vo.getInteractionInfo().getChannelType()==InteractionInfoConstants.EXPORT_CHANNEL_EMAIL){
						row.createCell(j).setCellValue("邮件");
					}
					if(vo.getInteractionInfo().getChannelType()==InteractionInfoConstants.EXPORT_CHANNEL_PC){
						row.createCell(j).setCellValue("PC");
					}
					row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_CHANNEL));
					j++;
				}
				if (index == InteractionInfoConstants.EXPORT_INDEX_CONTENT) {
					row.createCell(j).setCellValue(vo.getInteractionInfo().getReplyContent());
					row0.createCell(j).setCellValue(InteractionInfoConstants.EXPORT_MAP.get(InteractionInfoConstants.EXPORT_INDEX_CONTENT));
					j++;
				}
			}

		}

		// A write failure is rethrown; close failures are only printed.
		try {
			wb.write(os);
		} catch (IOException e) {
			e.printStackTrace();
			IOUtils.closeQuietly(os);
			throw new IllegalStateException("Cannot write export file " + fileName, e);
		}
		// os cannot be null here because a failed open has already thrown. A close failure is only
		// printed, and the file is still returned.
		if (os != null) {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
