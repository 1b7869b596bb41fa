/*
 * Sends a passed self-written info item to the customers of its column, in pages of 10000 rows.
 * The creator's organisation supplies the org code. The record count on the passed item sets how
 * many pages are read. Each page of customer rows is read from the column's own table and handed
 * to SendUtils.sendZiYou. Columns flagged as forcing a stock code include only customers who hold
 * that stock.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoEditSelfDao;
import com.calrito.rox.web.business.essence.service.IInfoColumnService;
import com.calrito.rox.web.business.essence.service.IInfoSelfSendService;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.util.SendUtils;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description:发送消息数据
 *
 */
@Service("infoSelfSendService")
public class SendInfoSelfServiceImpl implements IInfoSelfSendService {

    public static final Logger logger = LoggerFactory.getLogger(SendInfoSelfServiceImpl.class);

    /**
     * Rows read per query and handed over per send call.
     */
    public static final Integer pageSize = 10000;

    @Autowired
    private IInfoEditSelfDao infoEditSelfDao;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private IInfoColumnService columnService;

    @Autowired
    private ICommonOrganizationService organizationService;

    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void sendInfoSelfData(EditInfoSelf editInfoSelf) {
        Long infoId = editInfoSelf.getId();
        //根据资讯id查询栏目写作数据
        EditInfoSelf editInfoSelfdb = infoEditSelfDao.find(infoId);
        // A missing item is logged, and the method returns without sending anything.
        if (editInfoSelfdb == null) {
            logger.error("<== 开启线程去查询 自有资讯，没有查询到资讯异常");
            return;
        }
        Orga orga = organizationService.getOrgaById(editInfoSelfdb.getCreateUserOrg());

        Integer cusTotal = Integer.valueOf(editInfoSelf.getRecCount() + "");
        // The page count is the ceiling of recCount / pageSize: 25000 gives 2 full pages and a
        // remainder of 5000, so 3 pages; 20000 gives exactly 2; 0 gives none.
        Integer forCount = cusTotal / pageSize;
        int sum = forCount.intValue();//需要请求的次数
        int endCount = cusTotal % pageSize;//最后一页请求的条数
        sum = (endCount == 0) ? sum : sum + 1;//算出page;
        for (int i = 1; i <= sum; i++) {
            // This uses Oracle ROWNUM paging. The inner query orders rows by customer code and
            // capital account, the middle query keeps rows up to i*pageSize, and the outer query
            // drops rows up to (i-1)*pageSize, so page 3 holds rows 20001 to 30000 of the column's
            // own table.
            String sql = "SELECT "
                    + "* "
                    + " FROM (SELECT A.*, ROWNUM RN "
                    + " FROM (   SELECT * FROM T_COCU_" + editInfoSelfdb.getColumnId() + " ORDER BY CC_CODE, CAPITAL_ACCOUNT) A "
                    + "WHERE ROWNUM <= " + (i * pageSize) + ")  "
                    + "      WHERE RN > " + (i - 1) * pageSize;
            Object[] args = new Object[0];
            if (columnService.isForceStockCode(editInfoSelfdb.getColumnId() + "")) {
                // Limits the column's customers to those holding a position in the item's stock
                // code, matching either the customer code or the capital account against the
                // trimmed position fields.
                sql = "SELECT "
                        + "* "
                        + " FROM (SELECT A.*, ROWNUM RN "
                        + " FROM (   SELECT T.* FROM T_COCU_" + editInfoSelfdb.getColumnId() + " T,(SELECT P.* "
                        + " FROM T_CUSTOMER_POSITION P "
                        + " WHERE TRIM(P.SHARES_CODE) = ?) PP "
                        + " WHERE T.CC_CODE = TRIM(PP.CUSTOMER_CODE) OR T.CAPITAL_ACCOUNT = TRIM(PP.CAPITAL_CODE)"
                        + " ORDER BY T.CC_CODE, T.CAPITAL_ACCOUNT"
                        + " ) A WHERE ROWNUM <= " + (i * pageSize) + ")  "
                        + "      WHERE RN > " + (i - 1) * pageSize;
                // 股票代码以绑定参数传入
                args = new Object[] { editInfoSelfdb.getStockCode() };
            }
            List<Map<String, Object>> codes = jdbcTemplate.queryForList(sql, args);
            // Each page is handed to the sender as soon as it is read, so earlier pages have
            // already gone out if a later query fails.
            SendUtils.sendZiYou(editInfoSelf, codes, orga.getOrgaCode());
        }
    }
}
