/*
 * Holds one page of a list query: the page number and size are passed to MyBatis RowBounds, and
 * once total is set the class derives the row offset, the page count and the row ranges.
 * getOffset, getMap and getPageParams need total set first; data is set separately and only
 * affects getEndPage.
 */
package com.calrito.rox.web.common.model.vo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

/**
 * 获取list的相关分页数据
 */
public class PagerVo <T> extends RowBounds {

    public static Integer DEFAULT_PAGE_SIZE = 10;

    private Integer total; //总条数

    private Integer currentPage; // 第多少页

    private List<T> data; // 数据

    private Integer pageSize = DEFAULT_PAGE_SIZE; // 每页有多少条数据

    private Integer start;
    private Integer end;
    private Integer size;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        if (pageSize == null) return;
        this.pageSize = pageSize;
    }

    public PagerVo(Integer currentPage) {
        this(currentPage, DEFAULT_PAGE_SIZE);
    }

    public PagerVo(Integer currentPage, Integer pageSize) {
        // A null page or size throws NullPointerException here. Since getOffset and getLimit are
        // overridden, MyBatis reads the clamped offset instead of this one.
        super((currentPage - 1) * pageSize, pageSize);
        this.setPageSize(pageSize);
        this.currentPage = currentPage;
    }

    public PagerVo(String currentPageStr, String pageSizeStr) {
        this(Integer.valueOf(currentPageStr), Integer.valueOf(pageSizeStr));
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCurrentPage() {
        // A page of zero or less reads as 1, here and in every value built on it.
        if (this.currentPage <=0 )
            return 1;
        return currentPage;
    }

    public List<T> getData() {
        return data;
    }


    public int getOffset() {
        // Needs total set first. A page past the end clamps to the last page: total 25, size 10,
        // page 5 gives 40 > 25, so offset 20; with no rows at all it clamps to offset 0.
        if ((getCurrentPage() - 1) * this.pageSize >= this.total) {
            return Math.max(getAllpages() - 1, 0) * pageSize;
        }
        return (getCurrentPage() - 1) * this.pageSize;
    }

    /**
     * Page 2, size 10, total 25 gives start 10, end 20 and size 10; a null map is replaced by a
     * new HashMap.
     */
    public Map<String, Object> getMap(Map<String, Object> map) {
        if (map == null) map = new HashMap<>();
        map.put("start", getOffset());
        map.put("end", getOffset() + getLimit());
        map.put("size", getLimit());
        return map;
     }

    /**
     * Stores the getMap values in fields that stay null until this is called.
     */
    public void getPageParams() {
        this.start = getOffset();
        this.end = getOffset() + getLimit();
        this.size = getLimit();
    }

    @Override
    public int getLimit() {
        return this.pageSize;
    }

    public void setData(List<T> data) {
        this.data = data;
    }


    private Integer pageLength = 7;

    public Integer getPageLength() {
        return pageLength;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public Integer getAllpages() {
        // Ceiling division: total 25, size 10 gives 2, plus 1 for the remainder, so 3.
        Integer per = total / pageSize;
        Boolean flag = total % pageSize == 0;
        return flag  ? per : per + 1;
    }

    public Integer getStartPage() {
        // Page 3, size 10 gives first row 21.
        return (this.getCurrentPage() - 1) * this.getPageSize() + 1;
    }


    public Integer getEndPage() {
        // Five rows on page 3 with size 10 give 25; an empty list gives one less than the start
        // row.
        if (this.getData() != null) {
            return getStartPage() + this.getData().size() - 1;
        }
        return getStartPage();
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageLength(Integer pageLength) {
        this.pageLength = pageLength;
    }
}
