/*
 * Holds a file name, a temporary path, two integer type codes and two integer counts on top of
 * BaseEntity. Each value is exposed only through a plain getter and setter, with no checks.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

public class ThreadImportExport extends BaseEntity {

	private static final long serialVersionUID = 1L;

    private String fileName;
    private String tempPath;
    /**
     * operationType and processingType are raw Integer codes. No constants or checks here limit
     * their values.
     */
    private Integer operationType;
    private Integer processingType;
    /**
     * count and processingCount are independent. Nothing keeps processingCount at or below count,
     * and nothing computes a ratio from them.
     */
    private Integer count;
    private Integer processingCount;
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getTempPath() {
		return tempPath;
	}
	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}
	public Integer getOperationType() {
		return operationType;
	}
	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}
	public Integer getProcessingType() {
		return processingType;
	}
	public void setProcessingType(Integer processingType) {
		this.processingType = processingType;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public Integer getProcessingCount() {
		return processingCount;
	}
	public void setProcessingCount(Integer processingCount) {
		this.processingCount = processingCount;
	}
    
    

}
