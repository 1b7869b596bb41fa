/*
 * Looks up customers from a comma-separated list of values and returns them in input order, and
 * writes a list of strings into a one-column xlsx file. getCustomerList sends the term, result
 * kind and values to the DAO, then keys each returned customer by code, bound mobile or capital
 * account, depending on the query term. When the result kind is 2, it keeps only customers whose
 * mobile passes isMobile11. export builds the file name from the user's name, a label chosen from
 * exportName, the row count and the current date, and writes that label as the header above the
 * rows.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.util.RoxDateUtils;
import com.calrito.rox.web.common.validate.RegExpValidator;
import com.calrito.rox.web.customer.dao.ICustomerQueryDao;
import com.calrito.rox.web.customer.model.bo.CustomerExpImpBo;
import com.calrito.rox.web.customer.model.bo.CustomerQueryBo;
import com.calrito.rox.web.customer.service.ICustomerQueryService;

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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("customerQueryService")
public class ICustomerQueryServiceImpl implements ICustomerQueryService{
	
	@Autowired
	private ICustomerQueryDao customerQueryDao;

	@Override
	public List<Customer> getCustomerList(CustomerQueryBo bo) {
		Map<String, Object> map = new HashMap<>();
		String queryTerm = bo.getQueryTerm();
		String queryResult = bo.getQueryResult();
		//查询条件
		map.put("queryTerm", queryTerm);
		//出参结果
		map.put("queryResult", bo.getQueryResult());
		//查询值
		map.put("translate", bo.getTranslate());
		
		// The regex "\\," matches a literal comma, and String.split drops trailing empty strings,
		// so "A,B," gives [A, B]. A null translate throws here, outside the try below, so it is
		// not wrapped in a RoxException.
		String[] translateArr = bo.getTranslate().split("\\,");
		List<String> tl = new ArrayList<>();
		//将传来的查询值从String[]转换为List格式
		for(int i=0;i<translateArr.length;i++){
			tl.add(translateArr[i]);			
	    }
		
		map.put("translateList", tl);
		List<Customer> list = new ArrayList<>();
        List<Customer> listrs = new ArrayList<>();
		try{
			// The DAO receives both the raw comma string and the split list.
			list = customerQueryDao.getCustomerByIdIn(map);
			if(null!=list && list.size()>0){
				Map<String, Customer> mapre = new HashMap<String, Customer>();
				// Term and result are parsed as integers inside the try, so a non-numeric value
				// becomes a RoxException through the catch below.
				Integer queryTermI = Integer.parseInt(queryTerm.trim());
		        Integer queryResultO = Integer.parseInt(queryResult.trim());
		        // Term 1 keys by code, term 2 by bound mobile, and any other term by capital
		        // account. Customers with a blank key are skipped. A later customer with the same
		        // key replaces an earlier one.
		        for(Customer cus :list){
		        	if(null != cus){
		        		//查询条件为客户号
		        		if(queryTermI==1){ 
		        			if(StringUtils.isNotBlank(cus.getCode())){
		        				//结果为手机号
		        				if(queryResultO==2){
		        					if(RegExpValidator.isMobile11(cus.getBindingMobile())){
		        						mapre.put(cus.getCode(), cus);
		        					}
		        				}
		        				//否则，结果为客户号
		        				else{
		        					mapre.put(cus.getCode(), cus);
		        				}
        					}
		        		}
		        		//查询条件为手机号
		        		else if(queryTermI==2){
		        			// For term 2 the mobile check applies whatever the result kind is.
		        			if(StringUtils.isNotBlank(cus.getBindingMobile()) && RegExpValidator.isMobile11(cus.getBindingMobile())){
		        				mapre.put(cus.getBindingMobile(), cus);
		        			}
		        		}
		        		//否则，查询条件为资金账户
		        		else{
		        			if(StringUtils.isNotBlank(cus.getCapitalAccount())){
		        				//结果为手机号
		        				if(queryResultO==2){
		        					if(RegExpValidator.isMobile11(cus.getBindingMobile())){
		        						mapre.put(cus.getCapitalAccount(), cus);
		        					}
		        				}
		        				//否则，结果为客户号
		        				else{
		        					mapre.put(cus.getCapitalAccount(), cus);
		        				}
        					}
		        		}
		        	}
        		}
		        // Exactly one entry is added per input value, in input order, and unmatched values
		        // add null. For example, "A,B" with only A found gives [customerA, null]. A
		        // repeated input value repeats the same customer.
		        for(String ele:tl){
        			listrs.add(mapre.get(ele));
        		}
			}
		}catch(Exception e){
			// Parse errors, DAO errors and lookup errors all surface as a RoxException that
			// carries only the message.
			throw new RoxException(e.getMessage());
		}
		// When the DAO returns null or no rows, the result is an empty list rather than one null
		// per input value.
		return listrs;
	}

	@Override
	public File export(CustomerExpImpBo bo, CurrentUser user) {
		//获取导出内容
		List<String> exportContentList = bo.getExportContentList();
		//导出文件命名
		String exportName = bo.getExportName();
		// A null exportName selects label 1. A non-numeric value throws NumberFormatException, and
		// a number other than 1 to 3 gives an empty label.
		Integer en = exportName==null?1:Integer.parseInt(exportName.trim());
		String exportNameStr = "";
		switch (en) {
		case 1:
			exportNameStr = "客户号";
			break;
		case 2:
			exportNameStr = "手机号";
			break;
		case 3:
			exportNameStr = "资金账户";
			break;
		default:
			exportNameStr = "";
			break;
		}
		
		//获取用户名字
		
		String fileName = user.getUser().getName()+"_"+exportNameStr+"_"+exportContentList.size()+"_"+ RoxDateUtils.getCurrentDate()+".xlsx";
		// The file name is a relative path, so java.io.File resolves it against the process
		// working directory.
		File file = new File(fileName);
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			// An open or write failure is rethrown. Close failures are only printed.
			throw new RoxException(e.getMessage());
		}

		XSSFWorkbook wb = new XSSFWorkbook();
		// The sheet is named by the label with a fixed prefix, so label 3 and label 1 produce
		// different sheet names.
		XSSFSheet sheet = wb.createSheet("导出"+exportNameStr);
		//创建第一行，写入内容
		XSSFRow row0 = sheet.createRow(0);
		// Row 0 holds only the label, and the content item at index i goes to row i+1.
		row0.createCell(0).setCellValue(exportNameStr);
		
		for (int i = 0; i < exportContentList.size(); i++) {
			XSSFRow row = sheet.createRow(i+1);
			row.createCell(0).setCellValue(exportContentList.get(i));
		}

		try {
			// If the write fails, the stream is closed quietly before the RoxException is thrown.
			wb.write(os);
		} catch (IOException e) {
			e.printStackTrace();
			IOUtils.closeQuietly(os);
			throw new RoxException(e.getMessage());
		}
		// os is non-null at this point because a failed open has already thrown. A failed close is
		// only printed, and the file is still returned.
		if (os != null) {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The written file stays on disk after this method returns.
		return file;
	}
	
}
