package com.zalrerix.zsj.feige;

import com.zalrerix.zsj.feige.utils.oem.OemConfig;

/**
 * Fields here are implicitly public static final. HOST, USE_HTTPS and the fixed hosts come from
 * system properties (crm.host, crm.https, crm.upload, crm.update, crm.download) whose defaults are the values
 * below, so every URL is computed when this interface is first read.
 */
public interface AppUrl {

    String HOST = System.getProperty("crm.host", "service.example");
    boolean USE_HTTPS = Boolean.parseBoolean(System.getProperty("crm.https", "true"));
    /**
     * This runs once, when DOWNLOAD_APP_URL is first read. An OEM channel set after that point
     * never reaches the URL.
     */
    static String downloadAppName(){
        // With no OEM channel, the name falls back to "duofang".
        if (OemConfig.getOemChannel() != null) {
            return OemConfig.getOemChannel().getChannel();
        }
        return "duofang";
    }
    String BASE = (USE_HTTPS ? "https://" : "http://") + HOST +"/app-api/";
    /**
     * These two use their own host and port (UPLOAD_CALL_RECORD from crm.upload). They ignore HOST
     * and USE_HTTPS, so changing either leaves them untouched.
     */
    String UPLOAD_RECORD = "http://203.0.113.2:5987";
    String UPLOAD_CALL_RECORD = System.getProperty("crm.upload", "http://203.0.113.1:5987");
    String WEBSOCKET = (USE_HTTPS ? "wss://" : "ws://") + HOST + "/app-api/ws/websocket";

    /**
     * This uses a separate host (crm.update), independent of HOST and BASE.
     */
    String CHECK_APP_UPDATE = System.getProperty("crm.update", "https://storage.example/app/version/android.json");
    /**
     * The host comes from crm.download. The APK file name embeds the channel. Without an OEM channel it ends in
     * "/android/apk/app-duofang-release.apk".
     */
    String DOWNLOAD_APP_URL = System.getProperty("crm.download", "http://203.0.113.3:65123") + "/android/apk/app-" + downloadAppName() +"-release.apk";
    String GET_OEM_CONFIG = BASE + "oem-option/query";
    //获取短信验证码
    String GET_MESSAGE_CODE = BASE + "sso/code";
    String SENDCAPTCHA = BASE + "api/sendCaptcha";
    //根据旧密码修改密码
    String UPDATE_PASSWORD_BY_OLD = BASE + "sso/update-password-by-old";
    String UPDATE_PASSWORD = BASE + "sso/update-password";
    //修改绑定手机号or解绑
    String UPDATE_USER_PHONE = BASE + "api/update-user-phone";
    //用户注册
    String SIGNUP = BASE + "sso/signup";
    //查询用户是否通过邀请码验证
    String QUERY_INVITE_CODE = BASE + "api-enterprise/queryAgentByInviteCode";
    //短信登录
    String LOGIN_SMS = BASE + "sso/login-by-sms";
    //密码登录
    String LOGIN_PWD = BASE + "sso/login";
    //上传图片
    String UPLOAD = BASE + "oss/upload";
    //修改支付密码、忘记密码
    String UPDATE_PASSWORD_BY_SMS = BASE + "sso/update-password-by-sms";

    String GETAPPBANNER = BASE + "api/sysBanner/getAppBanner";
    String NOTICE = BASE + "api/agent/notice";

    String DIAL_LIST = BASE +  "api/call-detail/page-call-log";
    String DIAL_DETAIL = BASE +  "api/call-detail/get-by-call-id";
    /**
     * 完善资料
     */
    String USERDETAIL = BASE + "api/userDetail";

    String GET_RECHARGE_VISIBILITY = BASE + "app/pay/find";
    /**
     * 商品配置
     */
    String OEM_PRODUCT = BASE + "tenant-option/query";


    String USER_PAGE = BASE + "api/crm/user-page";
    String PAGE = BASE + "api/crm/page";
    String UNREAD = BASE + "api/notice/mynotice/unread";

    //线路相关
    String CALLLINELIST = BASE + "api/agent/callLineList";
    String GETONE = BASE + "api/sys/userLine/getOne";
    String CREATEORUPDATE = BASE + "api/sys/userLine/createOrUpdate";
    String LINE_STOCK = BASE + "app/crmV2/packet-mode-stock";
    String NUMBER_OWNER = BASE + "lineNum/number-owner";
    String DISTRIBUTE = BASE + "lineNum/distribute";


    String PACKET_PAGE = BASE + "api/agent/packet-page";

    String QUERYUSERCUSDETAIL = BASE + "api/crm/queryUserCusDetail";
    String GETCALLDETAILLIST = BASE + "api/call-detail/getCallDetailList";
    String QUERYLIST = BASE + "api/crm-record/queryList";
    String XIUGAIJILU = BASE + "api/crm-customer-update-record/querylist";
    String TRADEDETAIL = BASE + "api/tradeDetail/page";

    //app 支付相关
    String APP_PAY = BASE + "app/pay/appPay";
    String APP_PAY_ORDER_STATUS = BASE + "app/pay/findPayStatus";
    String APP_PAY_ORDER_CLOSE = BASE + "app/pay/cancellation";
    //部门
    String DEPT_LIST_OLD = BASE + "api/dept/list";
    String DEPT_LIST = BASE + "api/dept/query-sub";

    String QUERYUSERDEPTLIST =BASE + "api/queryUserDeptList";
    String QUERYINFOBYUSERID = BASE + "api/queryInfoByUserId";
    String CALLV2 = BASE + "app/crmV2/callV2";
    String LOCAL_CALL_BACK = BASE + "/api/agent/local-call-back";

    /**
     * 删除通话记录
     * */
    String DELETE = BASE + "api/call-detail/delete";
    /**
     * 工作台统计——本地电话统计
     * localPeriod  今日 today
     *              本周 week
     *              本月 month
     * */
    String BASE_CENSUS = BASE + "api/call-detail/base-census";
    /**
     * 工作台统计——本地主叫统计
     * localPeriod  今日 today
     *              本周 week
     *              本月 month
     * type call 主叫
     *      callIn 被叫
     * */
    String BASE_CENSUS_LIST = BASE + "api/call-detail/census";

    /**
     * 工作台统计——本地线路列表
     * */
    String LOCAL_CENSUS_List = BASE + "/octcount/census";

    /**
     * 工作台统计——人工外呼——公海统计
     *
     * */
    String CRM_BASE_CENSUS = BASE + "api/crm/base-census";
    /**
     * 工作台统计——人工外呼——公海线路列表
     *
     * */
    String CRM_BASE_CENSUS_LIST = BASE + "api/crm/census";
    /**
     * 工作台统计——人工外呼——通话统计列表
     *
     * */
    String CALL_STATISTICS_LIST = BASE + "api/call-detail/getCensusDetail";

    String CRM_RECORD_SAVE = BASE + "api/crm-record/save";
    String BACK_OUT = BASE + "api/crm/back-out";
    String LOCAL_CALL = BASE + "api/agent/local-call";

    //回访相关
    String ADD_RETURN_VISIT = BASE + "return-visit/add";
    String RETURN_VISIT_LIST = BASE + "return-visit/page";

    //黑名单
    String GET_BLACK_NUMBER_DETAIL = BASE +"number-black/get";
    String ADD_BLACK_NUMBER = BASE + "number-black/add-one";

    //添加到智能拨号去
    String UPDATELEVEL = BASE + "api/crm/updateLevel";
    String UPDATEITTLEVEL = BASE + "api/crm/updateIttLevel";
    String UPDATEPHLABORISDEAL = BASE + "api/crm/updatePhLabOrIsDeal";
    String UPDATEUSERCUS = BASE + "api/crm/updateCus";
    String SAVEUSERCUS = BASE + "api/crm/saveUserCus";
    String SAVECUS = BASE + "api/crm/saveCus";
    //收集收集信息
    String FINDAPPLICATION = BASE + "sys/application/findApplication";
    String ADDUSERVISIT = BASE + "sys/application/addUserVisit";//新任务限制开关
    String MYNOTICE_PAGE = BASE + "api/notice/mynotice/page";

    //修改客户详情
    String DEPT = BASE + "api/dept";
    String ROLE_LIST = BASE + "api/role/list";
    String UPDATESTAFFINFO = BASE + "api/updateStaffInfo";//修改员工
    String UPDATE = BASE + "api/update";//修改自己
    String USERINFO = BASE + "api/userInfo";//获取自己信息
    String INVITE = BASE + "api/staff/invite";
    String RECEIVECUS = BASE + "api/crm/receiveCus";
    String MYNOTICE_READ = BASE + "api/notice/mynotice/read";//已读操作
    //客户分配以及获取员工列表数据
    String CUS_ALLOCATION = BASE + "api/crm/cus-allocation";
    String STAFF_PAGE = BASE + "api/staff/page";
    //工作台
    String CRM_CENSUS = BASE + "api/crm/census";
    /**
     * This resolves to the same URL as BASE_CENSUS_LIST, and CRM_CENSUS matches
     * CRM_BASE_CENSUS_LIST. Editing one path does not change its twin.
     */
    String CALL_DETAIL_CENSUS = BASE + "api/call-detail/census";

    //其它
    String SAVEOPINION = BASE + "api/tbOpinionInfo/saveOpinion";//意见反馈

    //添加手机
    String GETBASELINEPAGE = BASE +  "api/product/getBaseLinePage";//线路服务列表
    String GETMULTIPLEPACKET =  BASE  + "api/product/getMultiplePacket";//线路服务购买列表
    String GETAGENTMOBILE =  BASE + "api/product/getAgentMobile";//获取绑定线路列表
    String PARENT_IST =  BASE + "api/product/parent-list";
    String FINDOPENEDLINE = BASE + "api/product/findOpenedLine";

    //客户分配部门
    String GETDEPTSELECTLIST = BASE + "api/crm/getDeptSelectList";
    //客户分配人员
    String GETEMPSELECTLIST = BASE + "api/crm/getEmpSelectList";
    //添加员工
    String STAFF_ADD = BASE + "api/staff/add";
    String CRM_PRIVACY = BASE + "api/config-function/crm-privacy-plus";
    //客户跟进统计
    String GETCUSTOMERCENSUS = BASE + "api/crm/getCustomerCensus";
    //客户录入统计
    String GETCUSTOMERRECORDCENSUS = BASE + "api/crm/getCustomerRecordCensus";
    //客户修改统计
    String GETCUSTOMERUPDATECENSUS = BASE + "api/crm/getCustomerUpdateCensus";
    //客户默认统计
    String GETCUSTOMERCOMMONCENSUS = BASE + "api/crm/getCustomerCommonCensus";
    String BUY_PACKET = BASE + "api/agent/buy-packet";

    String UPDATEREALNAME = BASE + "api/updateRealName";
    String STAFF_EXAMINE = BASE + "api/staff/examine";
    String MENU_NAV = BASE + "api/menu/nav";

    //****************************************************OCT****************************************
    String OCTTASK_ADD = BASE + "octtask/add";//新建任务
    String OCTTASK_PAGE = BASE + "octtask/page";//任务列表
    String OCTTASK_INFO = BASE + "octtask/info";//任务详情
    String OCTCUSTOMER_PAGE = BASE + "octcustomer/page";//线索列表
    String OCTCUSTOMER_INFO = BASE + "octcustomer/info";//客户详情
    String OCTCUSTOMER_GETMORE = BASE + "/octcustomer/getmore";//获取更多公海客户
    String OCTCUSTOMER_EDIT_RECORD = BASE + "octrecord/record";//添加跟进记录
    String OCTCUSTOMER_EDIT = BASE + "/octcustomer/edit";// 编辑客户
    String OCTCUSTOMER_IMPORT_MULTI= BASE + "/octtask/clue/multi";//新任务导入
    String OCTCUSTOMER_DIVISION_COUNT= BASE + "octcustomer/division/count";//获取我的可领取线索数量
    String OCTTASK_SEAT_LIST= BASE + "octtask/seat/list";//正在被搜索的客户
    String OCTCUSTOMER_DIVISION= BASE + "octcustomer/division";//认领客户
    String OCR_COMMIT= BASE + "ocr/commit";//提交OCR
    String OCR_QUERY= BASE + "ocr/query";//查询ocr

    String GET_TELA_LIST = BASE + "sys-call-num/query";//获取线路
    String ADD_TELA = BASE + "sys-call-num/add";//添加线路
    String DELETE_TELA = BASE + "sys-call-num/delete";//删除线路
    String SET_DEFAULT_TELA = BASE + "sys-call-num/edit-number";//设置默认线路

    String SET_AUTO_CALL_DURATION = BASE + "oct-automatic-call-interval/setCallInterval";//设置自动拨号间隔
    String GET_AUTO_CALL_DURATION = BASE + "oct-automatic-call-interval/getCallInterval";//获取自动拨号间隔

    String GET_EMPLOYEE_RANKING = BASE + "api/call-detail/statistics-use-page";//获取人工员工排名
    String GET_SIP_ACCOUNT = BASE + "app/crmV2/querySipPassword";//获取SIP账号信息
    String QUERY_ROLE_MENU = BASE + "api/role/queryRoleMenu";//获取角色菜单
    String GET_CONFIG = BASE + "api/config-function/get-config";//获取配置项
    String DELETE_TASK = BASE + "octtask/delete";//删除任务
    String CALL_DETAIL = BASE + "api/call-detail/page";//获取通话详情
    /**
     * This goes through BASE, unlike UPLOAD_RECORD and UPLOAD_CALL_RECORD, which use their own
     * hosts.
     */
    String UPDATE_RECORD_URL = BASE + "api/agent/local-record";//上传录音地址

    String GET_ONE_TYPE = BASE + "api/call-detail/get-one-type";//港奥通话等待拨打
    String GET_EXIST_OTHER = BASE + "api/crm/getExistOther";//是否发起过推荐人
    /**
     * 删除公海池线索
     * */
    String OCTCUSTOMER_DELETE = BASE + "octcustomer/delete/selected";//删除公海池线索
    /**
     * 恢复公海池线索
     * */
    String OCTCUSTOMER_REVERT = BASE + "octcustomer/revert";//恢复公海池线索
    /**
     * 特殊领取导入的手机号
     * */
    String ADD_CONTACTS_CUSTOMER = BASE + "api/crm/saveUserCusList";

    /**
     * 修改绑定手机号
     * */
    String UPDATE_MOBILE = BASE + "api/update-phone-admin";
    //****************************************************OCT****************************************
    /**
     * 删除公海客户
     * */
    String SEA_DELETE = BASE + "api/crm/private-sea-delete";
    /**
     * 删除客户
     * */
    String CRM_DELETE = BASE + "api/crm/delete-crm";
}
