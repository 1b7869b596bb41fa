/*
 * An empty interface in the constants package that declares no members.
 */
package com.calrito.rox.web.common.constant;

public interface ExportSetConstant {

}
