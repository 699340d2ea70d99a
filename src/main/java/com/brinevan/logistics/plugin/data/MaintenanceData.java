package com.brinevan.logistics.plugin.data;

/**
 * 附近维修站（列表项）
 */
public class MaintenanceData
{
}
