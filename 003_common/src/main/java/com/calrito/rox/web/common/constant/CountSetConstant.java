/*
 * An enum nested in this interface holds one limit, 100000, read through
 * ImportForCustomerCount.maxLimit.getValue().
 */
package com.calrito.rox.web.common.constant;

public interface CountSetConstant {
	
	public enum ImportForCustomerCount {
		
		maxLimit(100000);
		
		private int value;
		
		private ImportForCustomerCount(int value){
			this.value = value;
		}
		
		public int getValue(){
			return this.value;
		}
	}

}
