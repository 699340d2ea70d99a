/*
 * Subclasses the JPush JCommonService without adding any members.
 */
package com.brinevan.logistics.service;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {
}
