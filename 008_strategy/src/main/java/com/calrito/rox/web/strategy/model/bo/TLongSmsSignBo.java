/*
 * Holds the long SMS signature settings for one interface: the signature text, how it is applied,
 * an on/off flag and the owning switch configuration's identifiers. Only signWay is required.
 * signContent may be null or empty, but it is trimmed when set and capped at 255 characters.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TLongSmsSignBo {
	  private Long id;//主键ID
	  
	  @Size(min=0,max=255,message="签名内容最大值255")
      private String signContent;//签名内容
	  
	  @NotNull(message="签名方式不能为空")
	  @Range(min=0, max=3, message="签名方式状态值不正确")
      private Long signWay;//签名方式
	  
      private Long switConfId;//对应交换机配置ID

	  
	  /**
	   * This class puts no range constraint on this flag, unlike the Active switches on TIfUserBo,
	   * which are limited to 0 or 1.
	   */
	  private Short isActive;//长短信接口签名配置开关状态
	    
	    //TSwitchConf开始	上层交换机的相关信息
	    private Long switchKey;//交换机Key
	    private String switchName;//交换机名称
	    private Long switchType;//上层交换机对应的typeID
	    private Long ifUserId;//接口Key
	    //TSwitchConf结束
	  

		public Long getId() {
	        return id;
	    }

	    public void setId(Long id) {
	        this.id = id;
	    }

	    public String getSignContent() {
	        return signContent;
	    }

	    public void setSignContent(String signContent) {
	        this.signContent = signContent == null ? null : signContent.trim();
	    }

	    public Long getSignWay() {
	        return signWay;
	    }

	    public void setSignWay(Long signWay) {
	        this.signWay = signWay;
	    }

	    public Long getSwitConfId() {
	        return switConfId;
	    }

	    public void setSwitConfId(Long switConfId) {
	        this.switConfId = switConfId;
	    }

		public Short getIsActive() {
			return isActive;
		}

		public void setIsActive(Short isActive) {
			this.isActive = isActive;
		}

		public Long getSwitchKey() {
			return switchKey;
		}

		public void setSwitchKey(Long switchKey) {
			this.switchKey = switchKey;
		}

		public String getSwitchName() {
			return switchName;
		}

		public void setSwitchName(String switchName) {
			this.switchName = switchName;
		}

		public Long getSwitchType() {
			return switchType;
		}

		public void setSwitchType(Long switchType) {
			this.switchType = switchType;
		}

		public Long getIfUserId() {
			return ifUserId;
		}

		public void setIfUserId(Long ifUserId) {
			this.ifUserId = ifUserId;
		}
}
