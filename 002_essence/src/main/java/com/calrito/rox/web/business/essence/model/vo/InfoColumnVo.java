/*
 * Bundles an InfoColumn with tree nodes for display, its ColumnBelong entries and a list of other
 * InfoColumn entities, with getters and setters only.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.ColumnBelong;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;

import java.util.List;

public class InfoColumnVo {
    private InfoColumn infoColumn;
    private List<ZTreeNode> zTreeNodes;
    /**
     * Has no access modifier, so classes in this package can read or replace it directly without
     * the setter.
     */
    List<ColumnBelong> columnBelongs;
    List<InfoColumn> pInfoColumns;

    public InfoColumn getInfoColumn() {
        return infoColumn;
    }

    public void setInfoColumn(InfoColumn infoColumn) {
        this.infoColumn = infoColumn;
    }

    /**
     * The lowercase letter after get/set follows the field name; renaming these accessors changes
     * the property name that bean-based tools derive.
     */
    public List<ZTreeNode> getzTreeNodes() {
        return zTreeNodes;
    }

    public void setzTreeNodes(List<ZTreeNode> zTreeNodes) {
        this.zTreeNodes = zTreeNodes;
    }

	public List<ColumnBelong> getColumnBelongs() {
		return columnBelongs;
	}

	public void setColumnBelongs(List<ColumnBelong> columnBelongs) {
		this.columnBelongs = columnBelongs;
	}

	public List<InfoColumn> getpInfoColumns() {
		return pInfoColumns;
	}

	public void setpInfoColumns(List<InfoColumn> pInfoColumns) {
		this.pInfoColumns = pInfoColumns;
	}
    
    
}
