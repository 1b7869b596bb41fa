/*
 * Static helpers that build zTree nodes for the web layer, read customer data from uploaded Excel
 * files, and make a few small conversions. Org and user nodes get type-prefixed string ids such as
 * "ORGA_12" or "USER_5", and getId turns any such id back into a number, so node building, check
 * marking and menu lookups all rely on that id format. Customer imports read rows through
 * ExcelUtils as column-index-to-text maps, then check them against a size limit and per-column
 * rules, then map each row onto a Customer, and any failed rule aborts the whole import with a
 * RoxException. The class holds no state, and every method is static.
 */
package com.calrito.rox.web.common.util;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.common.model.entity.InfoColumnSelf;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.validate.RegExpValidator;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class RoxBeanUtil {

    /**
     * ztreeNodeFromOrga:()<br>
     * 描述:构造ztree带有根节点标识的节点，点击则显示该id下的信息
     *
     */
    public static ZTreeNode ztreeNodeFromOrga(Orga orga, Long openId, String checkNodeId, Integer noCheck, Boolean auth, Boolean isLeaf) {
        // The open flag is decided by round-tripping the new node id through getId, e.g. orga id
        // 12 becomes "ORGA_12" and parses back to 12 to compare with openId.
        ZTreeNode zTreeNode = RoxBeanUtil.ztreeNodeFromOrga(orga, checkNodeId, noCheck, auth, isLeaf);
        if (RoxBeanUtil.getId(zTreeNode.getId()).longValue() == openId.longValue()) {
            zTreeNode.setOpen(true);
        }
        return zTreeNode;
    }

    /**
     * ztreeNodeFromOrga:()<br>
     * 描述:构造ztree节点
     */
    public static ZTreeNode ztreeNodeFromOrga(Orga orga, String checkNodeId, Integer noCheck, Boolean auth, Boolean isLeaf) {
        ZTreeNode zTreeNode = new ZTreeNode();
        // Both ids carry the "ORGA_" prefix so org nodes and user nodes (which use "USER_") can
        // sit in one tree without id clashes, and user nodes point their pId at these ids.
        zTreeNode.setpId("ORGA_" + orga.getParentOrgaId());
        zTreeNode.setId("ORGA_" + orga.getId());
        zTreeNode.setName(orga.getOrgaName());
        zTreeNode.setCode(orga.getOrgaCode());
        zTreeNode.setType(Constants.ZTREE_TYPE_ORGA);
        // Only leaf nodes get an explicit icon; parent nodes keep whatever icon the tree uses by
        // default.
        if (isLeaf) {
            zTreeNode.setIsParent(false);
            zTreeNode.setIcon("/resource/thirdParty/images/common/floder_icon.png");
        } else {
            zTreeNode.setIsParent(true);
        }
        zTreeNode.setStatus(orga.getStatus());
        // A node is marked as checked only when checking is enabled (noCheck differs from the
        // flag) and checkNodeId names an org node with this same numeric id; a "USER_" id with the
        // same number does not match.
        if (noCheck != Constants.NO_TREE_NODE_SELECTED_FLAG && !StringUtils.isEmpty(checkNodeId) && checkNodeId.startsWith("ORGA_") && orga.getId().longValue() == RoxBeanUtil.getId(checkNodeId).longValue()) {
            zTreeNode.setCheckTreeNode("check");
            zTreeNode.setChecked(true);
        }
        zTreeNode.setAuth(auth);
        return zTreeNode;
    }

    /**
     * ztreeNodeFromUser:()<br>
     * 描述:构造ZTREE节点
     */
    public static ZTreeNode ztreeNodeFromUser(User user, String checkNodeId) {
        ZTreeNode zTreeNode = new ZTreeNode();
        // The parent is the user's org node, so each user hangs under its organisation in a
        // combined org/user tree.
        zTreeNode.setpId("ORGA_" + user.getOrgaId());
        zTreeNode.setId("USER_" + user.getId());
        zTreeNode.setType(Constants.ZTREE_TYPE_USER);
        zTreeNode.setName(user.getName());
        zTreeNode.setCode(user.getUserCode());
        zTreeNode.setStatus(user.getAvailable());
        zTreeNode.setIcon("/resource/thirdParty/images/common/user_tree_icon.png");
        // Unlike org nodes, user nodes get only the "check" marker and never setChecked(true).
        if (!StringUtils.isEmpty(checkNodeId) && checkNodeId.startsWith("USER_") && user.getId().longValue() == RoxBeanUtil.getId(checkNodeId).longValue()) {
            zTreeNode.setCheckTreeNode("check");
        }
        return zTreeNode;
    }

    /**
     * isOpenOrga:()<br>
     * 描述:判断orgId是否该根节点下的一点
     */
    public static boolean isOpenOrga(Long id, List<Orga> openOrgaNodes) {
        // Linear scan; Objects.equals means a null id matches an org whose id is also null.
        for (Orga orga : openOrgaNodes) {
            if (Objects.equals(id, orga.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * getId:()<br>
     * 描述:获取机构或人员id
     */
    public static Long getId(String str) {
        // "-1" is handled before the numeric test because StringUtils.isNumeric rejects the minus
        // sign; any other negative value such as "-5" falls through every branch and yields null.
        if (str.equals("-1")) {
            return Constants.NOT_TRUE_LONG;
        }
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        // 数字直接返回
        if (StringUtils.isNumeric(str)) {
            return Long.valueOf(str);
        }
        // 以USER_开头
        else if (str.startsWith("USER_")) {
            // Prefix stripping: "USER_5" gives 5, and text after a known prefix that is not a
            // number makes Long.valueOf throw NumberFormatException.
            return Long.valueOf(str.substring("USER_".length(), str.length()));
        }
        // 以ORGA_开头
        else if (str.startsWith("ORGA_")) {
            return Long.valueOf(str.substring("ORGA_".length(), str.length()));
        }
        // 角色
        else if (str.startsWith("ROLE_")) {
            return Long.valueOf(str.substring("ROLE_".length(), str.length()));
        }
        // 角色组
        else if (str.startsWith("ROLEGROUP_")) {
            // "ROLEGROUP_" ids never match the earlier "ROLE_" test, because the fifth character
            // is 'G' rather than '_', so "ROLEGROUP_3" reaches this branch and gives 3.
            return Long.valueOf(str.substring("ROLEGROUP_".length(), str.length()));
        }
        // An unknown prefix gives null rather than an exception.
        return null;
    }

    /**
     * getDataScopeFromList:()<br>
     * 描述:角色们的数据权限,返回最大的数据权限
     */
    public static Integer getDataScopeFromList(List<Role> roles) {
        // A null or empty list gives null, so callers must handle a missing scope.
        if (roles == null || roles.isEmpty()) {
            return null;
        }
        Integer temp = roles.get(0).getDataScope();
        if (roles.size() > 1) {
            for (int i = 1; i < roles.size(); i++) {
                Integer temp1 = roles.get(i).getDataScope();
                // The numerically smallest dataScope wins, e.g. roles with scopes 3, 1 and 2 give
                // 1; a role with a null scope makes this comparison throw when unboxed.
                if (temp1 < temp) {
                    temp = temp1;
                }
            }
        }
        return temp;
    }


    /**
     * Exact, case-sensitive string match against each menu URL; the first hit returns true.
     */
    public static boolean urlInMenus(String url, List<MenuNode> list) {
        for (MenuNode menuNode : list) {
            if (menuNode.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    public static boolean idInMenus(Long id, List<MenuNode> list) {
        for (MenuNode menuNode : list) {
            // Menu ids go through getId, so both plain numeric ids and prefixed ids such as
            // "ROLE_7" are compared by their numeric part.
            if (RoxBeanUtil.getId(menuNode.getId()) == id.longValue()) {
                return true;
            }
        }
        return false;
    }

    public static List<String> getSendChannelNames(String sendChannel) {
        List<String> list = new ArrayList<String>();
        // A null input gives an empty list, never null.
        if (sendChannel == null) {
            return list;
        }
        // Codes are matched exactly with no trimming, so "A, B" would not match the second code
        // because of its leading space; unknown codes are skipped, and order and duplicates are
        // kept.
        String[] strs = sendChannel.split(",");
        for (String str : strs) {
            if (str.equals(Constants.SEND_CHANNEL.MESSAGE.toString())) {
                // Display labels are Chinese: SMS, WeChat, email, mobile app and PC client.
                list.add("短信");
            } else if (str.equals(Constants.SEND_CHANNEL.WECHAT.toString())) {
                list.add("微信");
            } else if (str.equals(Constants.SEND_CHANNEL.EMAIL.toString())) {
                list.add("邮件");
            } else if (str.equals(Constants.SEND_CHANNEL.APP.toString())) {
                list.add("移动APP");
            } else if (str.equals(Constants.SEND_CHANNEL.PC.toString())) {
                list.add("PC客户端");
            }
        }
        return list;
    }

    /**
     * getCustomerFromFile:(从文件中读取customer信息)<br>
     * 描述:从文件中读取customer信息
     */
    public static List<Customer> getCustomerFromFile(CurrentUser user, InputStream inputStream, Integer maxNumber, String errorStr, Boolean isCheck, final String fileName, boolean isCheckIDCard) {
        ExcelUtils excelReader = new ExcelUtils();
        // Reading starts at row index 1, so the first sheet row (the header) is skipped, which is
        // why checkCustomerFile reports list index i as sheet row i + 2.
        List<Map<Integer, String>> list = excelReader.readExcelContent(inputStream, fileName, 1);
        // The size limit applies only when both maxNumber and errorStr are given, and errorStr
        // becomes the exception message, e.g. maxNumber 500 with 501 data rows throws.
        if (maxNumber != null && !StringUtils.isEmpty(errorStr) && list != null && !list.isEmpty() && list.size() > maxNumber) {
            throw new RoxException(errorStr);
        }
        // Order matters: the size limit is checked first, then every row is validated, and only
        // then are Customers built, so a bad row means nothing is returned.
        if (isCheck) {
            checkCustomerFile(list, isCheckIDCard);
        }
        return toListCustomer(user, list);
    }

    /**
     * Lighter import with no validation or size limit: only column 0 is kept, as the customer
     * code.
     */
    public static List<Customer> getCustomerFromFile(InputStream inputStream, final String fileName, Integer fromRow) {
        ExcelUtils excelReader = new ExcelUtils();
        List<Map<Integer, String>> list = excelReader.readExcelContent(inputStream, fileName, fromRow);
        return toListCustomer(list);
    }

    /**
     * Same as the previous overload except column 0 is taken as the bound mobile number.
     */
    public static List<Customer> getCustomerFromFile2(InputStream inputStream, final String fileName, Integer fromRow) {
        ExcelUtils excelReader = new ExcelUtils();
        List<Map<Integer, String>> list = excelReader.readExcelContent(inputStream, fileName, fromRow);
        return toListCustomerPhone(list);
    }

    private static List<Customer> toListCustomer(List<Map<Integer, String>> list) {
        List<Customer> customers = new ArrayList<Customer>();
        for (Map<Integer, String> map : list) {
            Customer customer = new Customer();
            customer.setCode(map.get(0));
            customers.add(customer);
        }
        return customers;
    }

    private static List<Customer> toListCustomerPhone(List<Map<Integer, String>> list) {
        List<Customer> customers = new ArrayList<Customer>();
        for (Map<Integer, String> map : list) {
            Customer customer = new Customer();
            customer.setBindingMobile(map.get(0));
            customers.add(customer);
        }
        return customers;
    }

    /**
     * Fixed column layout: 0 name, 1 code, 2 capital account, 3 mobile, 4 ID card, 5 type, 6
     * account date, 7 address, 8 email, 9 remark; a missing cell passes null to its setter.
     */
    private static List<Customer> toListCustomer(CurrentUser user, List<Map<Integer, String>> list) {
        List<Customer> customers = new ArrayList<Customer>();
        for (Map<Integer, String> map : list) {
            Customer customer = new Customer();
            // Imported customers start as not synchronised and are owned by the importing user and
            // that user's organisation.
            customer.setSynchronous(Constants.SYNCHRO_NO);
            customer.setUserId(user.getUser().getId());
            customer.setOrgaId(user.getOrga().getId());
            customer.setName(map.get(0));
            customer.setCode(map.get(1));
            customer.setCapitalAccount(map.get(2));
            customer.setBindingMobile(map.get(3));
            customer.setIdCard(map.get(4));
            customer.setCustomerType(map.get(5));

            // The date is stored with its dashes and surrounding spaces removed, e.g. " 2020 -
            // 01-05" trims, splits into "2020 ", " 01", "05", and becomes "20200105".
            if (!StringUtils.isEmpty(map.get(6))) {
                String acd = map.get(6).trim();
                String[] acdArr = acd.split("-");
                StringBuffer newAcd = new StringBuffer();
                for (String acdv : acdArr) {
                    newAcd.append(acdv.trim());
                }
                customer.setAccountCreateDate(newAcd.toString());
            }
            customer.setAddress(map.get(7));
            customer.setBindingEmail(map.get(8));
            customer.setRemark(map.get(9));
            customers.add(customer);
        }
        return customers;
    }

    /**
     * checkCustomerFile:(校验上传的客户excel文件)<br>
     */
    private static void checkCustomerFile(List<Map<Integer, String>> list, boolean isCheckIDCard) {
        // Validation stops at the first failing rule of the first failing row; error messages give
        // the 1-based sheet row, i + 2, because of the skipped header.
        for (int i = 0; i < list.size(); i++) {
            Map<Integer, String> map = list.get(i);
            // 0 客户姓名
            if (StringUtils.isEmpty(map.get(0))) {
                throw new RoxException("第" + (i + 2) + "行客户姓名不能为空或者存在不合法字符");
            }
            // Name is the only column besides the mobile number that is required; empty optional
            // columns skip both format and character checks.
            if (false == IllegalParameterUtil.xssCheck(map.get(0))) {
                throw new RoxException("第" + (i + 2) + "行客户姓名存在不合法字符");
            }
            // 1 客户号
            if (!StringUtils.isEmpty(map.get(1)) && !RegExpValidator.isNumber(map.get(1))) {
                throw new RoxException("第" + (i + 2) + "行客户号格式错误,客户号只能是数字串");
            }
            if (!StringUtils.isEmpty(map.get(1)) && false == IllegalParameterUtil.xssCheck(map.get(1))) {
                throw new RoxException("第" + (i + 2) + "行客户号存在不合法字符");
            }

            // 2 资金账号
            if (!StringUtils.isEmpty(map.get(2))) {
                // Thousands separators are removed before the digit test, so "1,234,567" passes as
                // an account number.
                String temp1 = map.get(2).replaceAll(",", "");
                if (!StringUtils.isNumeric(temp1)) {
                    throw new RoxException("第" + (i + 2) + "行资金账号格式错误,资金帐号只能是数字串");
                }
            }
            // 3 绑定电话
            if (StringUtils.isEmpty(map.get(3))) {
                throw new RoxException("第" + (i + 2) + "行手机号码不能为空");
            }
            // The mobile check runs only after the empty check above, so every row must carry an
            // 11-digit mobile number.
            if (!RegExpValidator.isMobile11(map.get(3))) {
                throw new RoxException("第" + (i + 2) + "行手机号码格式错误");
            }
            // 4 身份证号码
            if (isCheckIDCard && StringUtils.isEmpty(map.get(4))) {
                throw new RoxException("第" + (i + 2) + "行身份证不能为空");
            }
            if (!StringUtils.isEmpty(map.get(4)) && !RegExpValidator.isIDcard2(map.get(4))) {
                throw new RoxException("第" + (i + 2) + "行身份证格式错误");
            }
            // 5 客户类型
            if (!StringUtils.isEmpty(map.get(5)) && !map.get(5).equals("0") && !map.get(5).equals("1") && !map.get(5).equals("1.0")
                    && !map.get(5).equals("0.0") && !map.get(5).equals("0,1")) {
                throw new RoxException("第" + (i + 2) + "行客户类型输入错误，只能输入0或者1或者0,1");
            }
            // 6 开户时期
            if (!StringUtils.isEmpty(map.get(6))) {
                // Parsing only checks the format here and its result is discarded; the stored
                // value is built separately in toListCustomer.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    sdf.parse(map.get(6));
                } catch (ParseException e) {
                    e.printStackTrace();
                    throw new RoxException("第" + (i + 2) + "行开户日期错误");
                }
            }
            // 7 联系地址
            if (!StringUtils.isEmpty(map.get(7)) && false == IllegalParameterUtil.xssCheck(map.get(7))) {
                throw new RoxException("第" + (i + 2) + "行联系地址存在不合法字符");
            }
            // 8 邮箱
            if (!StringUtils.isEmpty(map.get(8))) {
                // Email is checked for format first and then for illegal characters, so a
                // malformed address reports the format error.
                if (!RegExpValidator.isEmail(map.get(8))) {
                    throw new RoxException("第" + (i + 2) + "行邮箱格式错误");
                }
                if (false == IllegalParameterUtil.xssCheck(map.get(8))) {
                    throw new RoxException("第" + (i + 2) + "行邮箱存在不合法字符");
                }
            }
            // 9 备注
            if (!StringUtils.isEmpty(map.get(9)) && false == IllegalParameterUtil.xssCheck(map.get(9))) {
                throw new RoxException("第" + (i + 2) + "行备注存在不合法字符");
            }
        }
    }

    public static String getStringFromCollectionString(Collection collection) {
        if (collection == null) {
            return null;
        }
        // Relies on the standard collection toString form "[a, b]", giving "a,b"; an empty
        // collection gives "", and spaces or brackets inside elements are removed too, e.g. "[New
        // York]" gives "NewYork".
        String str = collection.toString();
        str = str.replaceAll(" ", "");
        str = str.replaceAll("\\[", "");
        str = str.replaceAll("\\]", "");
        return str;
    }

    public static List<ZTreeNode> toColumnTree(List<InfoColumn> list) {

        List<ZTreeNode> trees = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ZTreeNode tree = new ZTreeNode();
            // Column nodes use the plain numeric id with no type prefix, and a null parent id
            // leaves pId unset so the node becomes a root.
            tree.setId(String.valueOf(list.get(i).getId()));
            tree.setName(list.get(i).getColumnName());
            if (list.get(i).getParentColumnId() != null) {
                tree.setpId(String.valueOf(list.get(i).getParentColumnId()));
            }
            // Type 1 marks a column that holds other columns; for other types isParent is left at
            // the node default and only isPnode is set to false.
            if (list.get(i).getType() == 1) {
                tree.setIsParent(true);
                tree.setIsPnode(true);
            } else {
                tree.setIsPnode(false);
            }
            tree.setType(Constants.ZTREE_TYPE_INFO_COLUMN);
            tree.setSendChannel(list.get(i).getSendChannel());
            tree.setInputShareCode(list.get(i).getInputShareCode());
            tree.setRemark(list.get(i).getRemark());
            tree.setIsAParent(list.get(i).getType());
            trees.add(tree);
        }

        return trees;
    }

    public static List<ZTreeNode> toColumnTree2(List<InfoColumn> list) {

        List<ZTreeNode> trees = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Same mapping as toColumnTree, but only columns with status 1 are included.
            if (list.get(i).getStatus() == 1) {
                ZTreeNode tree = new ZTreeNode();
                tree.setId(String.valueOf(list.get(i).getId()));
                tree.setName(list.get(i).getColumnName());
                if (list.get(i).getParentColumnId() != null) {
                    tree.setpId(String.valueOf(list.get(i).getParentColumnId()));
                }
                if (list.get(i).getType() == 1) {
                    tree.setIsParent(true);
                    tree.setIsPnode(true);
                } else {
                    tree.setIsPnode(false);
                }
                tree.setType(Constants.ZTREE_TYPE_INFO_COLUMN);
                tree.setSendChannel(list.get(i).getSendChannel());
                tree.setInputShareCode(list.get(i).getInputShareCode());
                tree.setRemark(list.get(i).getRemark());
                tree.setIsAParent(list.get(i).getType());
                trees.add(tree);
            }
        }

        return trees;
    }

    public static List<ZTreeNode> toColumnTree3(List<InfoColumn> list, String nodeId) {

        List<ZTreeNode> trees = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ZTreeNode tree = new ZTreeNode();
            tree.setId(String.valueOf(list.get(i).getId()));
            tree.setName(list.get(i).getColumnName());

            // nodeId must be a numeric string, because Long.valueOf throws NumberFormatException
            // otherwise; the one column with that id is marked as checked.
            if (list.get(i).getId().longValue() == Long.valueOf(nodeId).longValue()) {
                tree.setCheckTreeNode("check");
                tree.setChecked(true);
            }

            if (list.get(i).getParentColumnId() != null) {
                tree.setpId(String.valueOf(list.get(i).getParentColumnId()));
            }
            if (list.get(i).getType() == 1) {
                tree.setIsParent(true);
                tree.setIsPnode(true);
            } else {
                // In this variant every node, leaf-type or not, is flagged as a parent; only
                // isPnode tells the two types apart.
                tree.setIsParent(true);
                tree.setIsPnode(false);
            }
            tree.setType(Constants.ZTREE_TYPE_INFO_COLUMN);
            tree.setSendChannel(list.get(i).getSendChannel());
            tree.setInputShareCode(list.get(i).getInputShareCode());
            tree.setRemark(list.get(i).getRemark());
            tree.setIsAParent(list.get(i).getType());
            trees.add(tree);
        }

        return trees;
    }

    public static List<ZTreeNode> toColumnSelfTree(List<InfoColumnSelf> columnSelfs) {
        List<ZTreeNode> trees = new ArrayList<>();
        for (InfoColumnSelf columnSelf : columnSelfs) {
            ZTreeNode tree = new ZTreeNode();
            tree.setId(String.valueOf(columnSelf.getId()));
            tree.setName(columnSelf.getColumnName());
            // A parent id of -1 marks a top-level column, which gets the "check" marker.
            if (columnSelf.getParentId() == -1L) {
                tree.setCheckTreeNode("check");
            }
            tree.setpId(String.valueOf(columnSelf.getParentId()));
            tree.setType(Constants.ZTREE_TYPE_INFO_COLUMN);
            // The remark field carries the column status as text rather than a real remark.
            tree.setRemark(columnSelf.getColumnStatus() + "");
            // Headquarters columns become parents and organisation columns leaves; any other type
            // leaves isParent at its default.
            if (columnSelf.getColumnType().equals(EnumConstant.SelfLeftColumnType.headquarters.getValue())) {
                tree.setIsParent(true);
            } else if (columnSelf.getColumnType().equals(EnumConstant.SelfLeftColumnType.organization.getValue())) {
                tree.setIsParent(false);
            }
            trees.add(tree);
        }

        return trees;
    }


    public static List<ZTreeNode> toExtColumnTree(List<InfoColumnExt> columnExts,ZTreeBo zTreeBo) {

        List<ZTreeNode> trees = new ArrayList<>();
        for (InfoColumnExt columnExt : columnExts) {

            // Only columns with openFlag 1 appear; closed columns are dropped, though they still
            // count when inTree looks for parents.
            if(columnExt.getOpenFlag()==1) {
                ZTreeNode tree = new ZTreeNode();
                tree.setId(String.valueOf(columnExt.getId()));
                tree.setName(columnExt.getColumnName());
                // Ids are hierarchical codes where a parent is a shorter prefix: for "010203" the
                // direct parent "0102" is tried first, then "01", and a node with neither in the
                // list is skipped by continue.
                if(columnExt.getId().length()>2) {
                    String pid = String.valueOf(columnExt.getId().substring(0, columnExt.getId().length()-2));
                    String pid2 = String.valueOf(columnExt.getId().substring(0, columnExt.getId().length()-4));
                    if(inTree(pid,columnExts)) {
                        tree.setpId(pid);
                    } else {
                        if(inTree(pid2,columnExts)) {
                            tree.setpId(pid2);
                        } else {
                            continue;
                        }
                    }
                } else if (null != zTreeBo.getNoCheck() && zTreeBo.getNoCheck() != 0) {
                    tree.setCheckTreeNode("check");
                    tree.setChecked(true);
                }
                // Type 0 is a parent and type 1 a leaf; any other type leaves isParent at its
                // default.
                if (columnExt.getColumnType() == 0) {
                    tree.setIsParent(true);
                }
                if (columnExt.getColumnType() == 1) {
                    tree.setIsParent(false);
                }
                tree.setType(Constants.ZTREE_TYPE_INFO_COLUMN);

                trees.add(tree);
            }
        }
        return trees;
    }

    /**
     * Exact string match against every column passed in, including those with openFlag other than
     * 1.
     */
    private static boolean inTree(String id, List<InfoColumnExt> columnExts) {
        for (InfoColumnExt infoColumnExt : columnExts) {
            if(id.equals(infoColumnExt.getId())) {
                return true;
            }
        }
        return false;
    }

    public static List<String> getCustomerIDFromFile(InputStream inputStream, boolean isExcel2003) {
        ExcelUtils excelReader = new ExcelUtils();
        // Passes the format flag through and starts reading at row index 0.
        List<String> list = excelReader.readExcelCustomerIDContent(inputStream, isExcel2003, 0);
        return list;
    }


    /**
     * getCustomerFromFileByCount:(从文件中读取customer信息——次数上传)
     *
     */
    public static List<Customer> getCustomerFromFileByCount(CurrentUser user, InputStream inputStream, final String fileName, Integer start, Integer end) {
        ExcelUtils excelReader = new ExcelUtils();
        // Rows are read within the start/end window, then mapped with the same ten-column layout
        // as the validated import, but with no size limit or row checks.
        List<Map<Integer, String>> list = excelReader.readExcelContentByCount(inputStream, fileName, start, end);
        return toListCustomer(user, list);
    }

    public static String[] getCustomersStringArrFromExcel(InputStream is, boolean isExcel2003) {
        Workbook wb = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // The caller decides the format; opening an .xlsx stream as 2003, or the reverse,
            // fails and is reported as a read failure.
            if (isExcel2003) {// 当excel是2003时,创建excel2003
                POIFSFileSystem fileSystem = new POIFSFileSystem(is);
                wb = new HSSFWorkbook(fileSystem);
            } else {// 当excel是2007时,创建excel2007
                wb = new XSSFWorkbook(is);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new RoxException("读取Excel文件失败");
        }

        // Every sheet is scanned, not only the first.
        int sheetNum = wb.getNumberOfSheets();

        for (int num = 0; num < sheetNum; num++) {
            Sheet sheet = wb.getSheetAt(num);
            int rowNum = sheet.getLastRowNum();

            String customerID = null;
            // getLastRowNum is the index of the last row, hence <=; rows and cells that were never
            // written come back null and are skipped.
            for (int i = 0; i <= rowNum; i++) {
                Row row = sheet.getRow(i);
                if (null != row) {
                    Cell cell = row.getCell(0);
                    if (null != cell) {
                        // Numeric cells are read as whole numbers: .xlsx would turn a number forced
                        // to a string into "1001.0".
                        customerID = ExcelUtils.getCellText(cell);
                        if (null != customerID) {
                            // Non-numeric text such as a header row is skipped silently, so only
                            // numeric IDs are collected, joined with "@" as a separator.
                            if (!StringUtils.isEmpty(customerID)  && RegExpValidator.isNumeric(customerID)) {
                                stringBuilder.append(customerID + "@");
                            }
                        }
                    }
                }
            }
        }
        // Checked explicitly because "".split("@") would return one empty string instead of an
        // empty array; otherwise the trailing "@" is dropped by split.
        if (stringBuilder.length() == 0) {
            return new String[0];
        }
        return stringBuilder.toString().split("@");
    }

    /**
     * 获取数组中从start(含)到end(不含)的子数组
     */
    public static String[] getSubArrStartEnd(int start, int end, String[] codeArr) {
        // Returns null for negative bounds or a null array; callers must also keep start <= end <=
        // codeArr.length, e.g. (3, 6) gives the elements at 3, 4 and 5.
        if (start < 0 || end < 0 || codeArr == null) {
            return null;
        }
        String[] strings = new String[end - start];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = codeArr[start + i];
        }
        return strings;
    }

    public static void main(String[] args) {
        String[] arr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        System.out.println(Arrays.asList(getSubArrStartEnd(0, 3, arr)));
        System.out.println(Arrays.asList(getSubArrStartEnd(3, 6, arr)));
        System.out.println(Arrays.asList(getSubArrStartEnd(6, 9, arr)));
        System.out.println("///");
        // Paging demo: 10 items with page size 3 give 3 full pages plus a remainder of 1, so 4
        // pages, the last being just "10" after end is clamped to the length.
        int pageSize = 3;
        int total = arr.length / pageSize;
        int endCount = arr.length % pageSize;
        total = (endCount == 0) ? total : (total + 1);
        String[] arr1 = null;
        for (int i = 0; i < total; i++) {
            int start = i * pageSize;
            int end = (i + 1) * pageSize;
            if (end > arr.length) {
                end = arr.length;
            }
            arr1 = getSubArrStartEnd(start, end, arr);
            System.out.println(Arrays.asList(arr1));
        }
    }

    /**
     * Any query text after '?' is dropped first. Then both ':' and '/' are treated as separators,
     * and the piece after the last one is returned, so
     * a URL ending in "/name" gives "name". If the property is absent, the result is null.
     */
    public static String getSchemaName() {
        // A null property skips parsing and returns null.
        String url = ConfigProperties.getStringValue("jdbc.url.master");
        if (url != null) {
            int queryIndex = url.indexOf('?');
            if (queryIndex >= 0) {
                url = url.substring(0, queryIndex);
            }
            url = url.replace(":", "@");
            url = url.replace("/", "@");
            String[] arr = url.split("@");
            // split drops trailing empty strings, so a URL ending with a separator, e.g. "a/b/",
            // still gives "b".
            return arr[arr.length - 1];
        }
        return null;
    }

    public static int getFileDataNumFromFile(CurrentUser user, InputStream inputStream, Integer maxNumber, String errorStr, Integer minNumber, String minNumberErrorStr, Boolean isCheck, final String fileName) {
        ExcelUtils excelReader = new ExcelUtils();
        // ExcelUtils reports the data row count, the column count and whether the sheet has a
        // title row under the keys read below; a missing key would fail when unboxed to int.
        Map<String,Integer> map = excelReader.readExcelDataNum(inputStream, fileName);
        int rowNum = map.get("rowNum");
        int coloumNum = map.get("coloumNum");
        int isTitle = map.get("isTitle");
        //如果没有设置任何大小，则会出错
        if (maxNumber != null && !StringUtils.isEmpty(errorStr)) {
            // With minNumber 1 and maxNumber 500, a rowNum of 0 fails here and 501 fails below
            // (502 > 501), so 1 to 500 are accepted.
            if(rowNum < minNumber){
                throw new RoxException(minNumberErrorStr);
            }
            if(rowNum+1 > maxNumber+minNumber){
                throw new RoxException(errorStr);
            }
        }
        // A sheet with a title row must also have at least two columns.
        if(isTitle == 1&&coloumNum<2){
            throw new RoxException("请按格式填入有效数据");
        }
        return rowNum;
    }

    /**
     * Returns the raw row maps unchecked, starting at fromRow, for callers that do their own
     * mapping.
     */
    public static List<Map<Integer, String>> getFileDataFromFile(InputStream inputStream, final String fileName, Integer fromRow) {
        ExcelUtils excelReader = new ExcelUtils();
        List<Map<Integer, String>> list = excelReader.readExcelContent(inputStream, fileName, fromRow);
        return list;
    }
}
