package com.calrito.rox.web.sysmgr.model.vo;

/**
 * The send status of one channel for the current user.
 */
public class MyChannelSendStatusVo {
}
