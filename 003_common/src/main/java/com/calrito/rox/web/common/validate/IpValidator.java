/*
 * Bean Validation check for the Ip constraint: null passes, anything else must satisfy
 * RegExpValidator.isIP.
 */
package com.calrito.rox.web.common.validate;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class IpValidator implements ConstraintValidator<Ip, String> {

	@Override
	public void initialize(Ip ip) {
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}else {
			return RegExpValidator.isIP(value);  
		}
		
	}

}
