/*
 * Loads forbidden substrings once, at class load, from the ';'-separated illegalParameterSymbols
 * setting; xssCheck accepts a value only if it is non-empty and contains none of them.
 */
package com.calrito.rox.web.common.util;

import com.calrito.rox.web.common.ConfigProperties;

import java.util.ArrayList;
import java.util.List;

public class IllegalParameterUtil {
	
	public static List<String> illegalParameterSymbols;

	
	static {
		if (null == illegalParameterSymbols || illegalParameterSymbols.size() == 0) {
			illegalParameterSymbols = new ArrayList<String>();
			String illegalParameterSymbol = ConfigProperties.getStringValue("illegalParameterSymbols");
			// split drops trailing empty entries, so 'a;b;' yields two symbols.
			String [] pageParameterUrls = illegalParameterSymbol.split(";");
			for(int i = 0; i < pageParameterUrls.length; i++){
				illegalParameterSymbols.add(pageParameterUrls[i]);
			}
		}
	}

	// 非空且不含任何非法符号时返回true
	public static boolean xssCheck(String value) {
		boolean falg = false;
		if ( null != value && !"".equals(value)) {
			for (String symbol : illegalParameterSymbols) {
				if (value.contains(symbol)) {
					return false;
				}
			}
			falg = true;
		}
		return  falg;
	}
	
}
