/*
 * Holds only constant fields, with no methods or state: request names and numeric request codes,
 * JSON keys and result codes, ticket, planning and filter values, intent extra keys,
 * stored-setting keys, notification channels and targets, and per-screen page indices. Callers
 * read the fields directly. Every field is static final with a literal initializer, so Java
 * inlines each value into the classes that use it, and changing a value needs those classes
 * recompiled too. Several differently named fields share one value, which matters wherever values
 * are compared or used as switch labels.
 */
package com.solvifen.stscustomer.utils;

public class VAR {

    /**
     * Same value as REQUEST_TICKET_CLOSE_LIMIT, but the two are separate fields, so changing one
     * leaves the other at 8.
     */
    public static final int OFFSET_LIMIT = 8;

    public static final int MAX_TIMER_LOOPER = 5;

    public static final int SEARCH_LENGTH_MINIMUM = 3;

    /**
     * Equal to JSON_ERROR_MESSAGE; both are "message", so either reads the same JSON key.
     */
    public static final String ERROR_MESSAGE = "message";

    /**
     * All int request codes here are distinct (0x9999, 0x9998, the 0x1xxx, 0x2xxx, 0x3001, 0x4001
     * and 0x000N groups), so one switch can hold every one as a case; adding a code equal to an
     * existing one would break that.
     */
    public static final int REQUEST_CODE_FILE_REMOVE = 0x9999;

    public static final int REQUEST_CODE_SYSTEM_IN_APP_UPDATE = 0x9998;

    public static final String REQUEST_UPLOAD_FILE = "upload_file";

    /**
     * A string, not a number, so results must be matched with equals. It follows the same
     * digit-x-digits layout as the server error codes (0x...) and local codes (2x...), and its
     * leading 1 keeps it apart from both.
     */
    public static final String REQUEST_SERVER_SUCCESS = "1x001";

    /**
     * Request names; some equal other constants ("category", "department" and "instrument" are
     * also MODE_ values). Two case labels with the same string value in one switch do not compile,
     * so these cannot share a switch with their MODE_ twins.
     */
    public static final String REQUEST_DIVISION = "division";
    public static final String REQUEST_DIVISION_REQUEST = "request_division";
    public static final String REQUEST_PLANNINGS = "plannings";
    public static final String REQUEST_PROFILE = "profile";
    public static final String REQUEST_OPEN_TICKET = "open_ticket";
    public static final String REQUEST_TICKET_DETAIL = "ticket_detail";
    public static final String REQUEST_TICKET_CHECKER = "ticket_checker";
    public static final String REQUEST_TICKET_RUNNING = "ticket_running";
    public static final String REQUEST_TICKET_CANCEL = "ticket_cancel";
    public static final String REQUEST_TICKET_DONE = "ticket_done";
    public static final String REQUEST_TICKET_COMPLETE = "ticket_complete";
    public static final String REQUEST_TICKET_CLOSE = "ticket_close";
    /**
     * Equals OFFSET_LIMIT (8) but is kept as its own field.
     */
    public static final int REQUEST_TICKET_CLOSE_LIMIT = 8;
    public static final String REQUEST_TICKET_PDF = "ticket_pdf";
    public static final String REQUEST_CATEGORY = "category";
    public static final String REQUEST_DEPARTMENTS = "department";
    public static final String REQUEST_INSTRUMENT = "instrument";
    public static final String REQUEST_TICKET_STATUSES = "ticket_statuses";
    public static final String REQUEST_REPLY_SENT = "reply_sent";
    public static final String REQUEST_REPLY_LIST = "reply_list";
    public static final String REQUEST_REPLY_LAST = "reply_last";

    public static final String REQUEST_NOTIFICATION_READ = "notification_read";
    public static final String REQUEST_NOTIFICATION = "list_notification";

    /**
     * Keys for reading error objects; JSON_ERROR_MESSAGE has the same value as ERROR_MESSAGE.
     */
    public static final String JSON_ERROR_ERROR = "error";
    public static final String JSON_ERROR_MESSAGE = "message";

    /**
     * JSON_CODE_REQUEST and JSON_RESPONSE_CODE duplicate CODE_REQUEST and RESPONSE_CODE further
     * down, with identical values.
     */
    public static final String JSON_CODE_REQUEST = "code_request";
    public static final String JSON_OUTPUT_DATA = "data";
    public static final String JSON_RESPONSE_CODE = "status_code";
    /**
     * Ten server error codes, "0x000" through "0x009", held as text. "0x001" and "0x1" are
     * different strings, so only an exact match hits.
     */
    public static final String ERROR_SERVER_CONNECTION_ERROR = "0x000";
    public static final String ERROR_SERVER_EMPTY_PARAMETER = "0x001";
    public static final String ERROR_SERVER_QUERY_EMPTY_RESULT = "0x002";
    public static final String ERROR_SERVER_QUERY_FAILED = "0x003";
    public static final String ERROR_SERVER_AUTH_NOT_VALID = "0x004";
    public static final String ERROR_SERVER_RESULT_NULL = "0x005";
    public static final String ERROR_SERVER_PERMISSION_DENIED = "0x006";
    public static final String ERROR_SERVER_ALREADY_EXIST = "0x007";
    public static final String ERROR_SERVER_NOT_EXIST = "0x008";
    public static final String ERROR_SERVER_ALREADY_USED = "0x009";

    /**
     * Six local error codes, "2x001" to "2x006". Their leading 2 separates them from the server
     * codes and from REQUEST_SERVER_SUCCESS when a single string is checked against all of them.
     */
    public static final String JSON_ERROR_PARSE = "2x001";
    public static final String PAGING_OVERLOAD = "2x002";
    public static final String DATABASE_FAILED_TO_OPEN = "2x003";
    public static final String DATABASE_MAX_LIMIT_REACHED = "2x004";
    public static final String DATABASE_NULL_RESPONSE = "2x005";
    public static final String DATABASE_QUERY_FAILED = "2x006";

    /**
     * Duplicates JSON_RESPONSE_CODE ("status_code").
     */
    public static final String RESPONSE_CODE = "status_code";

    /**
     * Duplicates JSON_CODE_REQUEST ("code_request").
     */
    public static final String CODE_REQUEST = "code_request";

    /**
     * Ticket types as numeric strings "1" to "4". In TEST_JSON_TICKET, ticketType id is the JSON
     * number 2, so matching it against TYPE_OTHER ("2") needs the number turned into a string
     * first.
     */
    public static final String TYPE_SERVICE = "1";
    public static final String TYPE_OTHER = "2";
    public static final String TYPE_COMPLAINT = "3";
    public static final String TYPE_COMPLAINT_REQUEST = "4";
    public static final String TYPE_CUSTOMER = "customer";
    public static final String TYPE_EMPLOYEE = "employee";
    /**
     * Same value as MODE_REQUEST ("request").
     */
    public static final String TYPE_REQUEST = "request";

    public static final String DIVISION_IT = "it";

    /**
     * Each MODE_ value equals another constant: MODE_CATEGORY equals REQUEST_CATEGORY and
     * TICKET_CATEGORY, MODE_DEPARTMENT equals REQUEST_DEPARTMENTS, MODE_INSTRUMENT equals
     * REQUEST_INSTRUMENT, and MODE_REQUEST equals TYPE_REQUEST.
     */
    public static final String MODE_CATEGORY = "category";
    public static final String MODE_DEPARTMENT = "department";
    public static final String MODE_INSTRUMENT = "instrument";
    public static final String MODE_REQUEST = "request";

    /**
     * Ticket field keys. Five of them (category, description, priority, staff_name,
     * staff_phone_number) appear among the data keys of TEST_JSON_TICKET.
     */
    public static final String TICKET_CATEGORY = "category";
    public static final String TICKET_DEPARTMENT_ID = "department_id";
    public static final String TICKET_DESCRIPTION = "description";
    public static final String TICKET_REQUEST_ID = "request_id";
    /**
     * TICKET_CUSTOMER_NAME and TICKET_CUSTOMER_PHONE hold the keys staff_name and
     * staff_phone_number, the same keys TEST_JSON_TICKET uses.
     */
    public static final String TICKET_CUSTOMER_NAME = "staff_name";
    public static final String TICKET_CUSTOMER_PHONE = "staff_phone_number";
    public static final String TICKET_DIVISION_ID = "division_id";
    public static final String TICKET_TYPE_ID = "ticket_type_id";
    public static final String TICKET_INSTRUMENT_ID = "instrument_id";
    public static final String TICKET_INTERFACE_ID = "interface_id";
    public static final String TICKET_PRIORITY = "priority";

    /**
     * Lower-case values. TEST_JSON_TICKET carries priority "Medium", which equals
     * TICKET_PRIORITY_MEDIUM only under equalsIgnoreCase, not equals.
     */
    public static final String TICKET_PRIORITY_LOW = "low";
    public static final String TICKET_PRIORITY_MEDIUM = "medium";
    public static final String TICKET_PRIORITY_HIGH = "high";

    /**
     * Lower-case status values. In TEST_JSON_TICKET, status "done" matches TICKET_STATUS_DONE
     * exactly, while status_text "Done" does not.
     */
    public static final String TICKET_STATUS_NEW = "new";
    public static final String TICKET_STATUS_CONFIRM = "confirmed";
    public static final String TICKET_STATUS_STARTED = "started";
    public static final String TICKET_STATUS_DONE = "done";
    /**
     * The stored value is "held", not "hold"; only the exact string matches.
     */
    public static final String TICKET_STATUS_HOLD = "held";
    public static final String TICKET_STATUS_RESTARTED = "restarted";
    public static final String TICKET_STATUS_CLOSED = "closed";
    public static final String TICKET_STATUS_FAILED = "failed";

    /**
     * Values built on the word "template", separate from the ticket statuses above, so they never
     * collide with a plain status.
     */
    public static final String TICKET_STATUS_TEMPLATE_RUNNING = "template_running";
    public static final String TICKET_STATUS_TEMPLATE_COMPLETE = "template_complete";

    /**
     * Planning statuses; "pass", "plan" and "fail" differ from the ticket's "failed", so the two
     * sets do not overlap.
     */
    public static final String PLANNING_STATUS_PASS = "pass";
    public static final String PLANNING_STATUS_PLAN = "plan";
    public static final String PLANNING_STATUS_FAIL = "fail";

    /**
     * Filter values; INTENT_LIST_TICKET_FILTER at 126 is the key name, and these are the values it
     * can be paired with.
     */
    public static final String FILTER_DEFAULT = "filter_default";
    public static final String FILTER_CURRENT = "filter_current";
    public static final String FILTER_COMPLETE = "filter_complete";

    public static final String INTENT_LIST_TICKET_FILTER = "filter_list_ticket";

    /**
     * Intent extra keys. Every INTENT_ value in this class is distinct, so several can go into one
     * bundle without overwriting each other.
     */
    public static final String INTENT_ATTACHMENT_FROM = "attachment_from";
    public static final String INTENT_ATTACHMENT_DATA = "attachment_data";
    public static final String INTENT_ATTACHMENT_TYPE = "attachment_type";
    public static final String INTENT_LIST_TICKET_DONE = "list_ticket_done";
    public static final String INTENT_BLOCKER_TICKET_DONE = "blocker_ticket_done";

    public static final String INTENT_USER_ID = "user_id";

    public static final String INTENT_MODULE_DATA = "module_data";
    public static final String INTENT_CUSTOMER_DATA = "customer_data";
    public static final String INTENT_TICKET_DATA = "ticket_data";
    public static final String INTENT_INSTRUMENT_DATA = "instrument_data";
    public static final String INTENT_VIDEO_LINK = "video_link";
    public static final String INTENT_VIDEO_URI = "video_uri";

    public static final String INTENT_TICKET_ID = "ticket_id";
    public static final String INTENT_TICKET_DATA_AVAILABLE = "ticket_is_exist";
    public static final String INTENT_INTERFACE_DATA = "interface_data";
    public static final String INTENT_TICKET_OPEN_DATA = "ticket_open_data";
    public static final String INTENT_TICKET_OPEN_BUILD = "ticket_open_build";
    public static final String INTENT_TICKET_OPEN_INSTRUMENT = "ticket_open_instrument";

    /**
     * Setting keys, grouped by prefix (profile_, account_, login_auth_, system_) and all distinct.
     * Whatever writes an entry and whatever reads it must use the same constant.
     */
    public static final String CACHE_PROFILE_USER_ID = "profile_user_id";
    public static final String CACHE_PROFILE_USER_NAME = "profile_user_name";
    public static final String CACHE_PROFILE_USER_PHONE = "profile_user_phone";
    public static final String CACHE_PROFILE_USER_EMAIL = "profile_user_email";
    public static final String CACHE_PROFILE_USER_TYPE = "profile_user_type";
    public static final String CACHE_ACCOUNT_ACCESS_TOKEN = "account_access_token";
    public static final String CACHE_ACCOUNT_ACCESS_FCM = "account_access_fcm";
    public static final String CACHE_ACCOUNT_USER_ROLE = "account_user_role";

    public static final String CACHE_LOGIN_AUTH_USERNAME = "login_auth_username";
    public static final String CACHE_LOGIN_AUTH_PASSWORD = "login_auth_password";
    public static final String CACHE_LOGIN_AUTH_ENABLE = "login_auth_enable";

    public static final String CACHE_SYSTEM_ALLOWED_DIRECTORY_PATH = "system_allowed_directory_path";
    public static final String CACHE_SYSTEM_VERSION_CODE = "system_version_code";
    public static final String CACHE_SYSTEM_VERSION_TIMESTAMP = "system_version_timestamp";
    public static final String CACHE_SYSTEM_LOCALE_LANGUAGE = "system_locale_language";
    public static final String CACHE_SYSTEM_LOCALE_COUNTRY = "system_locale_country";
    public static final String CACHE_SYSTEM_DEVICE_ID = "system_device_id";
    /**
     * Declared long, so a product such as ATTACHMENT_MAX_SIZE_MB * 1024 * 1024 is computed in long
     * arithmetic, giving 31457280 here without int overflow.
     */
    public static final long ATTACHMENT_MAX_SIZE_MB = 30; // megabyte

    /**
     * A single int id; the channel strings below are separate, distinct values.
     */
    public static final int NOTIFICATION_ID = 0x198;
    public static final String NOTIFICATION_CHANNEL_TICKET = "notification_channel_ticket";
    public static final String NOTIFICATION_CHANNEL_REMINDER = "notification_channel_reminder";
    public static final String NOTIFICATION_CHANNEL_BROADCAST = "notification_channel_broadcast";
    public static final String NOTIFICATION_CHANNEL = "notification_channel";

    /**
     * Keys only; TRIGGER_DIRECTION_CODE and TRIGGER_DIRECTION_ARGS are a pair of names, and
     * TRIGGER_RESTART_APP stands alone.
     */
    public static final String TRIGGER_DIRECTION_CODE = "trigger_direction_code";
    public static final String TRIGGER_DIRECTION_ARGS = "trigger_direction_args";
    public static final String TRIGGER_RESTART_APP = "trigger_restart_app";

    /**
     * Each value is a class name with a leading dot and no package, so it only forms a full name
     * once a package is put in front; comparing it with a full name needs the prefix or an
     * endsWith check.
     */
    public static final String NOTIFICATION_TARGET_DASHBOARD = ".DashboardActivity";
    public static final String NOTIFICATION_TARGET_PLANNING = ".PlanningActivity";
    public static final String NOTIFICATION_TARGET_TICKET_DETAIL = ".TicketDetailActivity";
    public static final String NOTIFICATION_TARGET_TICKET_OPEN = ".TicketOpenTypeActivity";
    public static final String NOTIFICATION_TARGET_TICKET_LIST = ".TicketListActivity";
    public static final String NOTIFICATION_TARGET_BROADCAST = ".BroadcastActivity";
    public static final String NOTIFICATION_TARGET_CHAT_MESSAGE = ".ChatMessageActivity";

    /**
     * Flow values; INTENT_FLOW_NAVIGATION at 214 is a separate key and does not equal either
     * value.
     */
    public static final String FLOW_NAV_SCAN_INSTRUMENT = "flow_nav_scan_instrument";
    public static final String FLOW_NAV_LIST_INSTRUMENT = "flow_nav_list_instrument";

    /**
     * Ticket request codes run 0x1001 to 0x1004. The attachment codes below use 0x2xxx, with the
     * media-source requests offset to 0x201x so they stay apart from 0x2001 to 0x2003.
     */
    public static final int REQUEST_CODE_TICKET_LIST = 0x1001;
    public static final int REQUEST_CODE_TICKET_DETAIL = 0x1002;
    public static final int REQUEST_CODE_TICKET_REPLY = 0x1003;
    public static final int REQUEST_CODE_TICKET_CLOSE = 0x1004;

    public static final int REQUEST_CODE_ATTACHMENT_ADD = 0x2001;
    public static final int REQUEST_CODE_ATTACHMENT_DETAIL = 0x2002;
    public static final int REQUEST_CODE_ATTACHMENT_CREATE_FILE = 0x2003;
    public static final int REQUEST_CODE_ATTACHMENT_REQUEST_CAMERA = 0x2011;
    public static final int REQUEST_CODE_ATTACHMENT_REQUEST_VIDEO = 0x2012;
    public static final int REQUEST_CODE_ATTACHMENT_REQUEST_GALLERY = 0x2013;
    public static final int REQUEST_CODE_ATTACHMENT_REQUEST_DOCUMENT = 0x2014;

    public static final int REQUEST_CODE_WORKPLACE_SWITCH = 0x3001;

    /**
     * Low codes 0x0001 to 0x0003 differ from 0x2003 (REQUEST_CODE_ATTACHMENT_CREATE_FILE), even
     * though both names end in CREATE_FILE.
     */
    public static final int REQUEST_CODE_IMAGE_CAPTURE = 0x0001;
    public static final int REQUEST_CODE_IMAGE_GALLERY = 0x0002;
    public static final int REQUEST_CODE_CREATE_FILE = 0x0003;
    public static final int REQUEST_CODE_SCAN_QR = 0x4001;

    public static final String PURPOSE_OPEN_TICKET_QR = "open_ticket_qr";

    public static final String INTENT_FLOW_NAVIGATION = "intent_flow_navigation";
    public static final String INTENT_PURPOSE_ACTION = "intent_purpose_action";

    public static final String REQUEST_BANNER = "banner_data";

    /**
     * ADMIN_KEY_API_URL has the same value, "api_url", as FIREBASE_KEY_SERVER_API_URL, so the two
     * keys are indistinguishable in any map that holds both.
     */
    public static final String ADMIN_KEY_API_VERSION = "api_version";
    public static final String ADMIN_KEY_API_URL = "api_url";
    public static final String ADMIN_KEY_API_URL_TEMPLATE = "api_url_template";
    public static final String ADMIN_KEY_ACCESS = "admin_access";
    public static final String ADMIN_KEY_TEST_APP_SECRET_PAGE = "dev_mode_test_app_secret_page";

    public static final String ADMIN_KEY_FIREBASE_APP_DEFAULT_PLAYSTORE = "admin_firebase_app_default_playstore";
    public static final String ADMIN_KEY_FIREBASE_APP_DEFAULT_TICKET = "admin_firebase_app_default_ticket";
    public static final String ADMIN_KEY_FIREBASE_APP_DEFAULT_WORKSPACE = "admin_firebase_app_default_workspace";
    public static final String ADMIN_KEY_FIREBASE_REMOTE_INTERVAL = "admin_firebase_remote_interval";

    /**
     * Keys for one server call record: URL, body, result, response, method and authorization, each
     * a distinct string.
     */
    public static final String FIREBASE_KEY_SERVER_API_URL = "api_url";
    public static final String FIREBASE_KEY_SERVER_API_BODY = "api_body";
    public static final String FIREBASE_KEY_SERVER_API_RESULT = "api_result";
    public static final String FIREBASE_KEY_SERVER_API_RESPONSE = "api_response";
    public static final String FIREBASE_KEY_SERVER_API_METHOD = "api_method";
    public static final String FIREBASE_KEY_SERVER_API_AUTH = "api_authorization";
    public static final String CHEAT_BODY = "cheat";
    public static final String CHEAT_DEVICE_ID = "device_id";

    /**
     * Keys for saving list state; two distinct strings, one per list.
     */
    public static final String KEY_CHAT_MESSAGE_LIST_STATE = "key_chat_message_list_state";
    public static final String KEY_TICKET_DONE_LIST_STATE = "key_ticket_done_list_state";

    /**
     * Dashboard pages numbered 0 to 8 without gaps. Page numbers restart at 0 for each screen, so
     * a value means something only within its own group: PAGE_DASHBOARD_CONTACT and
     * PAGE_TICKET_TYPE_WINDOW_INFO are both 1.
     */
    public static final int PAGE_DASHBOARD_HOME = 0;
    public static final int PAGE_DASHBOARD_CONTACT = 1;
    public static final int PAGE_DASHBOARD_PROFILE = 2;
    public static final int PAGE_DASHBOARD_MORE = 3;
    public static final int PAGE_DASHBOARD_PROFILE_WORKPLACE = 4;
    public static final int PAGE_DASHBOARD_WINDOW_VCS = 5;
    public static final int PAGE_DASHBOARD_WINDOW_DOWNLOAD = 6;
    public static final int PAGE_DASHBOARD_WINDOW_LOGOUT = 7;
    public static final int PAGE_DASHBOARD_WINDOW_LANGUAGE = 8;

    public static final int PAGE_TICKET_TYPE_MAIN = 0;
    public static final int PAGE_TICKET_TYPE_WINDOW_INFO = 1;

    /**
     * Ticket list: 0 is the main page and 1 to 6 are its windows, in order.
     */
    public static final int PAGE_TICKET_LIST_MAIN = 0;
    public static final int PAGE_TICKET_LIST_WINDOW_FILTER_STATUS = 1;
    public static final int PAGE_TICKET_LIST_WINDOW_FILTER_TYPE = 2;
    public static final int PAGE_TICKET_LIST_WINDOW_FILTER_PRIORITY = 3;
    public static final int PAGE_TICKET_LIST_WINDOW_EXPORT = 4;
    public static final int PAGE_TICKET_LIST_WINDOW_DOWNLOAD_LOADING = 5;
    public static final int PAGE_TICKET_LIST_WINDOW_DOWNLOAD_RESULT = 6;

    /**
     * Ticket detail pages run 0 to 4. The TAB_ and QUEUE_ groups below also start at 0, so page,
     * tab and queue numbers overlap and must not be mixed.
     */
    public static final int PAGE_TICKET_DETAIL_MAIN = 0;
    public static final int PAGE_TICKET_DETAIL_WINDOW_ATTACHMENT_MENU = 1;
    public static final int PAGE_TICKET_DETAIL_WINDOW_ATTACHMENT_OPTION = 2;
    public static final int PAGE_TICKET_DETAIL_WINDOW_DOWNLOAD = 3;
    public static final int PAGE_TICKET_DETAIL_WINDOW_DOWNLOAD_RESULT = 4;

    public static final int PAGE_TICKET_DETAIL_TAB_STATUSES = 0;
    public static final int PAGE_TICKET_DETAIL_TAB_ATTACHMENT = 1;
    public static final int PAGE_TICKET_DETAIL_TAB_CHAT = 2;

    public static final int PAGE_TICKET_DETAIL_QUEUE_INVOICE = 0;
    public static final int PAGE_TICKET_DETAIL_QUEUE_ATTACHMENT = 1;

    /**
     * Main is 0, and the planning windows continue from 1 to 3 after the blank line.
     */
    public static final int PAGE_PLANNING_MAIN = 0;

    public static final int PAGE_PLANNING_WINDOW_FILTER_STATUS = 1;
    public static final int PAGE_PLANNING_WINDOW_FILTER_DATE = 2;
    public static final int PAGE_PLANNING_WINDOW_DATE_PICKER = 3;

    public static final int PAGE_CHAT_MESSAGE_MAIN = 0;
    public static final int PAGE_CHAT_MESSAGE_PREVIEW = 1;

    public static final int PAGE_BROADCAST_MAIN = 0;
    public static final int PAGE_BROADCAST_WINDOW_DETAIL = 1;

    /**
     * Ticket close has two pages: 0 for main and 1 for the template-message window.
     */
    public static final int PAGE_TICKET_CLOSE_MAIN = 0;
    public static final int PAGE_TICKET_CLOSE_WINDOW_TEMPLATE_MESSAGE = 1;

    /**
     * Attachment detail runs 0 to 3; the download windows are 2 and 3.
     */
    public static final int PAGE_ATTACHMENT_DETAIL_MAIN = 0;
    public static final int PAGE_ATTACHMENT_DETAIL_WINDOW_DESCRIPTION = 1;
    public static final int PAGE_ATTACHMENT_DETAIL_WINDOW_DOWNLOAD_LOADING = 2;
    public static final int PAGE_ATTACHMENT_DETAIL_WINDOW_DOWNLOAD_RESULT = 3;

    /**
     * Attachment form runs 0 to 2, ending with the upload-progress window.
     */
    public static final int PAGE_ATTACHMENT_FORM_MAIN = 0;
    public static final int PAGE_ATTACHMENT_FORM_WINDOW_CONFIRMATION = 1;
    public static final int PAGE_ATTACHMENT_FORM_WINDOW_UPLOAD_PROGRESS = 2;

    /**
     * Ticket form runs 0 to 4; the camera is page 1, not a window.
     */
    public static final int PAGE_TICKET_FORM_MAIN = 0;
    public static final int PAGE_TICKET_FORM_CAMERA = 1;
    public static final int PAGE_TICKET_FORM_WINDOW_TICKET = 2;
    public static final int PAGE_TICKET_FORM_WINDOW_DROPDOWN = 3;
    public static final int PAGE_TICKET_FORM_WINDOW_PICTURE_OPTION = 4;

    /**
     * Instrument list, linked devices and workplace list each use only 0 and 1.
     */
    public static final int PAGE_INSTRUMENT_LIST_MAIN = 0;
    public static final int PAGE_INSTRUMENT_LIST_WINDOW_ACTION = 1;

    public static final int PAGE_LINKED_DEVICES_MAIN = 0;
    public static final int PAGE_LINKED_DEVICE_TUTORIAL = 1;

    public static final int PAGE_WORKPLACE_LIST_MAIN = 0;
    public static final int PAGE_WORKPLACE_LIST_WINDOW_CONFIRMATION = 1;

    /**
     * Certificate pages start at 0 with the list; the view is 1, and the three windows are 2 to 4.
     */
    public static final int PAGE_INSTRUMENT_CERTIFICATE_LIST = 0;
    public static final int PAGE_INSTRUMENT_CERTIFICATE_VIEW = 1;
    public static final int PAGE_INSTRUMENT_CERTIFICATE_WINDOW_OPTION = 2;
    public static final int PAGE_INSTRUMENT_CERTIFICATE_WINDOW_DOWNLOAD_LOADING = 3;
    public static final int PAGE_INSTRUMENT_CERTIFICATE_WINDOW_DOWNLOAD_RESULT = 4;

    /**
     * Sample ticket response kept as a Java literal. Each \\/ in the source is \/ in the string,
     * which a JSON parser reads as /, so the number field parses to C2/202004/0053. Its top-level
     * keys status_code, message and data match RESPONSE_CODE, JSON_ERROR_MESSAGE and
     * JSON_OUTPUT_DATA. Here status_code is the number 200, not one of the string result codes
     * above. Several nested fields hold empty strings, zeros or null, and one instrument key
     * contains spaces.
     */
    public static final String TEST_JSON_TICKET = "{\"status_code\":200,\"success\":true,\"message\":\"OK\",\"data\":{\"id\":57025,\"number\":\"C2\\/202004\\/0053\",\"priority\":\"Medium\",\"status\":\"done\",\"status_text\":\"Done\",\"is_read\":false,\"is_closed\":false,\"travel_time\":null,\"customer_name\":\"Sample Clinic Test\",\"request\":\"Installation\",\"comment\":\"note input\",\"assigneeId\":102,\"assigneeName\":\"Sample Engineer TSO (Test)\",\"invoice\":\"http:\\/\\/203.0.113.10:9015\\/api\\/invoice\\/57025\\/print\",\"category\":\"\",\"software\":{\"data\":{\"id\":0,\"version\":\"\",\"softwareId\":0}},\"hardware\":{\"data\":{\"id\":0,\"code\":\"\",\"interfaceTypeId\":0}},\"instrument\":{\"data\":{\"id\":4913,\"serial_number\":\"12345-fake-sn\",\"instrument type id\":32,\"type\":\"XS-800i\",\"contract_type\":\"Sold\"}},\"description\":\"testing validtor note (ticket dummy)\",\"staff_name\":\"\",\"staff_phone_number\":\"\",\"closed_at\":{\"date\":\"\",\"timezone_type\":0,\"timezone\":\"\"},\"created_at\":{\"date\":\"2020-04-16 15:19:10\",\"timezone_type\":0,\"timezone\":\"Asia\\/Jakarta\"},\"ticket_activity_id\":\"\",\"activity_id\":0,\"customer\":{\"data\":{\"id\":6881,\"name\":\"Sample Clinic Test\",\"address\":\"Example Street No. 1, Example City\",\"phone_number\":\"080000000000\",\"area\":\"Example Area 2\",\"group_area\":\"Central\"}},\"ticketType\":{\"data\":{\"id\":2,\"name\":\"Other\"}},\"division\":{\"data\":{\"id\":1,\"name\":\"Engineer\"}}}}";
}
