/*
 * Unchecked application exception that can carry an error code and a flag saying whether that code
 * is a key in a properties file. The constructors that take a code set the flag to true unless
 * told otherwise. The message-only constructors leave errorCode null and the flag at its default
 * of true.
 */
package com.calrito.rox.web.common;

public class RoxException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * 错误编码
	 */
	private String errorCode;

	/**
	 * <code>errorCode</code> 是 底层资源文件（properties）中定义属性的 <code>key</code>
	 */
	private boolean propertiesKey = true;

	public RoxException(String message) {
		super(message);
	}

	public RoxException(String errorCode, String errorMessage) {
		this(errorCode, errorMessage, true);
	}

	public RoxException(String errorCode, String errorMessage, Throwable e) {
		this(errorCode, errorMessage, e, true);
	}

	/**
	 * Every constructor that takes an error code ends up in this one or in the Throwable variant
	 * below.
	 */
	public RoxException(String errorCode, String errorMessage,
			boolean propertiesKey) {
		super(errorMessage);
		this.setErrorCode(errorCode);
		this.setPropertiesKey(propertiesKey);
	}

	public RoxException(String errorCode, String errorMessage, Throwable e,
			boolean propertiesKey) {
		super(errorMessage, e);
		this.setErrorCode(errorCode);
		this.setPropertiesKey(propertiesKey);
	}

	public RoxException(String message, Throwable cause) {
		super(message, cause);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isPropertiesKey() {
		return propertiesKey;
	}

	public void setPropertiesKey(boolean propertiesKey) {
		this.propertiesKey = propertiesKey;
	}
}
