/*
 * Reads and writes system parameters as key and value rows through ISystemParameterDao. The two
 * form methods pass each form field to save. save skips nulls, trims the value, and inserts or
 * updates depending on whether the key already exists, so a form only changes the keys it sends.
 * setSessionTime reads the session timeout parameter back and applies it to the session of the
 * request.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.constant.SystemParameterConstant;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.sysmgr.dao.ISystemParameterDao;
import com.calrito.rox.web.sysmgr.model.bo.SystemParameterBo;
import com.calrito.rox.web.sysmgr.service.ISystemParameterService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * System parameters: look-up by key, the list, the two setting forms and the session time.
 */
@Service("systemParameterService")
public class SystemParameterServiceImpl implements ISystemParameterService {

    @Autowired
    private ISystemParameterDao systemParameterDao;

    @Override
    public SystemParameter queryByKey(String key) {
        return systemParameterDao.queryByKey(key);
    }

    @Override
    public List<SystemParameter> query() {
        return systemParameterDao.query();
    }

    @Override
    public void modifyParameterConf(SystemParameterBo bo) {
        // An empty string is not null, so a blank form field is saved as an empty value instead of
        // being skipped.
        save(SystemParameterConstant.SESSION_EXPIRATUON_DATE, bo.getSessionTime());
        save(SystemParameterConstant.KEY_SIGNATURE, bo.getSignature());
        save(SystemParameterConstant.KEY_MESSAGELENGTH, bo.getMessageLength());
        save(SystemParameterConstant.KEY_REPEATTIME, bo.getRepeatTime());
        save(SystemParameterConstant.FILE_SERVER_ADDRESS, bo.getFileServerAddress());
        save(SystemParameterConstant.ORAG_COST_WARNING_MAIL_ADDR, bo.getOrgaBudgetEmail());
        save(SystemParameterConstant.KEY_SERVERADDRESS, bo.getServerAddress());
        save(SystemParameterConstant.KEY_PORT, bo.getPort());
        save(SystemParameterConstant.KEY_USERNAME, bo.getUserName());
        save(SystemParameterConstant.KEY_PASSWORD, bo.getPassword());
        save(SystemParameterConstant.PASSWORD_EXPIRATUON_DATE, bo.getPwdExpirationDate());
        save(SystemParameterConstant.KEY_WORDSWITCH, bo.getWordSwitch());
        save(SystemParameterConstant.KEY_SYS_IMMEDIATE, bo.getSysImmediate());
    }

    @Override
    public void modifyRemind(SystemParameterBo bo) {
        save(SystemParameterConstant.KEY_OFFLINESWITCH, bo.getOffLineSwitch());
        // The values are joined with commas, so [1, 3] becomes 1,3. A null list leaves the stored
        // value as it is, while an empty list saves an empty string.
        if (bo.getRemindContentType() != null) {
            save(SystemParameterConstant.KEY_REMINDCONTENTTYPE, StringUtils.join(bo.getRemindContentType(), ","));
        }
        save(SystemParameterConstant.KEY_OFFLINE_IMMEDIATE, bo.getOfflineImmediate());
    }

    /**
     * The session of the request expires after the minutes of the parameter
     * SESSION_EXPIRATUON_DATE; without a number there the session keeps its time.
     */
    @Override
    public void setSessionTime(HttpServletRequest request) {
        SystemParameter parameter = systemParameterDao.queryByKey(SystemParameterConstant.SESSION_EXPIRATUON_DATE);
        // The value is trimmed before the check because isNumeric rejects spaces, and isNotBlank
        // keeps an empty value from passing.
        if (parameter != null && StringUtils.isNotBlank(parameter.getValue())
                && StringUtils.isNumeric(parameter.getValue().trim())) {
            // Minutes become seconds, so a value of 30 gives 1800. isNumeric accepts only digits,
            // so negative or decimal values are ignored, and a digit string too long for an int
            // makes parseInt throw.
            request.getSession().setMaxInactiveInterval(Integer.parseInt(parameter.getValue().trim()) * 60);
        }
    }

    /** Writes one parameter given in the form (null: not given, left as it is). */
    private void save(String key, String value) {
        if (value == null) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", key);
        params.put("value", value.trim());
        // queryByKey decides between insert and update, so the first save of a key creates its row
        // and later saves overwrite it.
        if (systemParameterDao.queryByKey(key) == null) {
            systemParameterDao.insert(params);
        } else {
            systemParameterDao.update(params);
        }
    }
}
