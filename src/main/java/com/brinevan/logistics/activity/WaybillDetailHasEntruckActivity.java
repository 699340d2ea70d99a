package com.brinevan.logistics.activity;

/**
 * 已派车运单的详情：与 CarDetailActivity 相同的三页（详情、车辆状态、轨迹），
 * intent 参数 loadingBillId、tranOrderId、orderType（1 有装车单，2 无装车单）。
 */
public class WaybillDetailHasEntruckActivity extends CarDetailActivity {
}
