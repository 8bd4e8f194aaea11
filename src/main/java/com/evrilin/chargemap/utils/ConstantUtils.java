/*
 * Shared string keys and integer codes for the charge map screens. SEARCH_FROM carries
 * FROM_HOME_MAP or FROM_ROUTE_PLAN_BEFORE. The two request codes differ (100 and 101) so their
 * results can be told apart. The FEEDBACK values mark feedback given before or during charging.
 */
package com.evrilin.chargemap.utils;

public class ConstantUtils {

    public static final String ORDER_DEDUCTION_DIALOG_HAS_SHOW = "order_deduction_dialog_has_show";



    public static final String KEY_START_NAME = "key_start_name";
    public static final String KEY_END_NAME = "key_end_name";
    public static final String RIGHTS_EXPLAIN_URL = "https://h5-prod.example/agreement/32";


    public static final String SEARCH_FROM = "search_from";
    public static final int FROM_HOME_MAP = 0;
    public static final int FROM_ROUTE_PLAN_BEFORE = 1;
    public static final String ROUTE_PLAN_BEFORE_POSITION = "route_plan_before_position";
    public static final int ROUTE_PLAN_BEFORE_TO_SEARCH_REQUEST_CODE = 100;

    public static final int ROUTE_PLAN_TO_PREFERENCE_SETTING = 101;


    public static final String FEEDBACK_CHARGE = "CHARGE"; // 充电前
    public static final String FEEDBACK_CHARGEING = "CHARGEING"; // 充电中
}
