/*
 * Holds the permission-point IDs as String constants, meant as the quanxianId argument of
 * ManagePermission.canIUse. There they are matched by String.equals or List.contains, so each ID
 * grants only itself. For example, holding CRM (900000001) does not make canIUse(CRM_PRIVATE_SEA)
 * true, even though 90000000101 begins with 900000001. Because the values are text, a granted list
 * must hold the same digits with nothing added or dropped. Changing a value here changes which
 * server-granted ID every check compares against.
 */
package com.zalrerix.zsj.feige.utils.manage_permission;

/**
 * 权限id
 */

public class ManagePermissionCode {
    //权限点管理
    public static final String MANAGER_SYSTEM = "1000001";
    /**
     * Shares its heading with MANAGER_SYSTEM. Both are seven-digit IDs that differ only in the
     * last digit, so using one name in place of the other quietly checks the other permission
     * point and raises no error.
     */
    public static final String MANAGER_tenant = "1000002";

    //数据概览
    public static final String DATA_OVERVIEW = "300000000";
    // 应用中心
    public static final String APP_CENTER = "500000001";
    //企业管理
    public static final String ENTERPRISE_MANAGE = "700000001";
    //专线管理
    public static final String LITTLE_NUMBER_MANAGE = "40000000102";
    //专线账单
    public static final String SEATING_MANAGE = "40000000104";
    //号码分配
    public static final String DISTRIBUTE_LITTLE_NUMBER = "400000001041";
    //客户管理
    public static final String CRM = "900000001";
    //私海（我的客户）
    public static final String CRM_PRIVATE_SEA = "90000000101";
    //私海导入客户
    public static final String CRM_PRIVATE_SEA_IMPORT = "9000000010101";
    //私海导出客户
    public static final String CRM_PRIVATE_SEA_EXPORT = "9000000010102";
    //公海
    public static final String CRM_PUBLIC_SEA = "90000000102";
    //新增公海
    public static final String CRM_PUBLIC_SEA_ADD = "9000000010202";
    //编辑公海
    public static final String CRM_PUBLIC_SEA_EDIT = "9000000010203";
    //领取公海客户
    public static final String CRM_PUBLIC_SEA_RECEIVE = "9000000010204";
    //删除公海客户
    public static final String CRM_PUBLIC_SEA_DELETE = "9000000010205";
    //分配公海客户
    public static final String CRM_PUBLIC_SEA_DISTRIBUTE = "9000000010206";
    //导入公海客户
    public static final String CRM_PUBLIC_SEA_IMPORT = "9000000010207";
    //导出公海客户
    public static final String CRM_PUBLIC_SEA_EXPORT = "9000000010208";
    //统计
    public static final String CRM_STATISTICS = "90000000103";
    //客户回收站
    public static final String CRM_RECYCLE_BIN = "90000000104";
    //线索信息管理
    public static final String CRM_LINE_INFORMATION_MANAGE = "900000003";
    //线索信息审核
    public static final String CRM_LINE_INFORMATION_AUDIT = "90000000301";
    //话单管理
    public static final String CALL_LOGS = "40000000103";
    //话单详情导出
    public static final String CRM_CALL_DETAIL_EXPORT = "4000000010101";
    //套餐管理
    public static final String COMBO_MANAGE = "40000000101";
    //任务管理
    public static final String CALL_TASK = "7000001";
    //我负责的任务
    public static final String MY_TASK = "7000002";
    //商城中心
    public static final String ORDER = "200000000";
    //消费记录
    public static final String ORDER_CONSUME = "200000001";
    //售后记录
    public static final String ORDER_AFTER_SALES = "200000002";
    //资金管理
    public static final String FUNDING_DETAILS = "800000001";
    //用户分配号码
    public static final String USER_NUMBER_DISTRIBUTE = "4000000010201";
    //企业组织架构
    public static final String ENTERPRISE_ORGANIZATIONAL_STRUCTURE = "7000000101";

    //系统业务规则设置
    public static final String BUSINESS_RULE_SETTING = "8000001";
    /**
     * 腾讯对接配置
     */
    public static final String TENCENT_EC_DOCK_SETTING = "60000010101";
    /**
     * 第三方对接
     */
    public static final String DOCK_THIRD_API = "8000002";
    /**
     * 处理跟踪及指南
     */
    public static final String USER_HANDLE_GUIDE = "9000001";
    /**
     * 添加部门
     */
    public static final String ADD_DEPARTMENT = "700000010102";
    //编辑保存
    public static final String DATA_SAVE = "700000010306";
    //员工申请列表
    public static final String EMPLOYEE_APPLICATION_LIST = "7000000102";
    //审核
    public static final String CHECK = "700000010101";
    // 员工--查看
    public static final String EMPLOYEE_VIEW = "700000010201";
    // 员工--编辑-移组-详情-冻结
    public static final String EMPLOYEE_EDIT_MOVE_DELETE = "700000010104";
    // 员工--导入导出
    public static final String EMPLOYEE_EXPORT_IMPORT = "700000010105";
    // 员工--删除
    public static final String EMPLOYEE_DELETE = "700000010106";
    // 员工--审核
    public static final String EMPLOYEE_AUDIT = "700000010202";
    // 员工--新增
    public static final String EMPLOYEE_ADD = "700000010103";
    // 员工列表查看
    public static final String EMPLOYEE_LIST_VIEW = "700000010301";
    // 权限点-查看
    public static final String MENU_VIEW = "700000010304";
    // 权限点的编辑保存
    public static final String MENU_SAVE = "700000010305";
    // 角色权限管理
    public static final String ROLE_PERMISSION_MANAGE = "7000000103";
    // 角色-删除角色
    public static final String ROLE_DELETE = "700000010303";
    // 角色-禁用启用角色
    public static final String ROLE_DISABLE = "700000010308";
    // 角色-编辑角色
    public static final String ROLE_EDIT = "700000010307";
    //处理记录
    public static final String HANDLE_RECORD = "7000000104";
}
