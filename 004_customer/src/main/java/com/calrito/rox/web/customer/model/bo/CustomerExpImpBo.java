/*
 * Holds the data for a customer export or import: a file name and content for export, and an
 * uploaded file for import. It is a plain mutable bean whose accessors only read and write fields.
 * The single content string and the content list are stored separately, and nothing here keeps
 * them in step.
 */
package com.calrito.rox.web.customer.model.bo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class CustomerExpImpBo {
    /**
     * 导出文件名称
     */
    private String exportName;

    /**
     * 导出文件内容
     */
    private String exportContent; // 导出文件内容

    /**
     * 导出文件内容List
     */
    private List<String> exportContentList;

    /**
     * 上传文件
     */
    private MultipartFile file;

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    public String getExportContent() {
        return exportContent;
    }

    public void setExportContent(String exportContent) {
        this.exportContent = exportContent;
    }

    /**
     * Returns the Spring upload object as received. Its content is only guaranteed to be readable
     * during the request that carried it.
     */
    public MultipartFile getFile() {
        return file;
    }

    public void setFile(MultipartFile file) {
        this.file = file;
    }

    public List<String> getExportContentList() {
        return exportContentList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter; null is accepted.
     */
    public void setExportContentList(List<String> exportContentList) {
        this.exportContentList = exportContentList;
    }

}
