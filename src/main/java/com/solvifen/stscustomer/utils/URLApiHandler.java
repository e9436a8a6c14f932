/*
 * Builds the full request URLs for the customer app's backend and the link to the tutorial
 * document. URL_BASE and URL_API_VERSION each resolve one part of the address. Both are consulted
 * again on every endpoint call, so a change to dev mode or to the remote config takes effect on
 * the next URL built. Each endpoint method joins base + version + path, and most paths end with
 * "?". The PARAMS_/QUERY_ helpers then append "&key=value" pairs onto whatever URL they are given,
 * so calls can be chained in any order.
 */
package com.solvifen.stscustomer.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Holds only static members; no instance state is kept between calls.
 */
public class URLApiHandler {

    /**
     * Fallback server root, used only when no Context is passed. It ends with a slash because the
     * endpoint methods add no separator between base and version.
     */
    public static final String BASE = "http://203.0.113.10:9015/";
    /**
     * Fallback version segment with no slash on either side. Joined with BASE and a path, it
     * yields BASE + "api_v2/customer/tickets?".
     */
    public static final String API_VERSION = "api_v2";
    /**
     * Fallback tutorial link, returned only when URL_TUTORIAL gets a null Context.
     */
    public static final String URL_CONSTANT_TUTORIAL = "https://files.example/customer-guide.pdf";

    private static final String TAG = "URLApiHandler";

    /**
     * Returns the remote-config tutorial link for a non-null Context, else the constant. Unlike
     * URL_BASE, it does not check dev mode.
     */
    public static String URL_TUTORIAL(Context context) {


        if(context != null) {
            // Reads the value from the shared ServerConfig obtained through the Context; whatever
            // that getter returns is passed through unchanged.
            return RemoteConfiguration.ServerConfig.Companion.get(context).getTutorialLink();

        }
        return URL_CONSTANT_TUTORIAL;
    }


    /**
     * Chooses the server root in a fixed order: a null Context gives BASE; otherwise an enabled
     * dev mode gives the cached dev URL; otherwise the remote-config server value is used.
     */
    public static String URL_BASE(Context context) {


        if(context != null) {

            // if dev mode move to dev
            if(CacheHandler.DEV_MODE_IS_ENABLED(context)) {
                // The dev value replaces the remote one outright and is not merged with it. It
                // must keep the same trailing-slash layout as BASE, because callers concatenate
                // directly.
                return CacheHandler.DEV_MODE_GET_BASE_URL_VALUE(context);
            }

            // Reached only when the Context is non-null and dev mode is off.
            return RemoteConfiguration.ServerConfig.Companion.get(context).getIpServer();

        }
        // With a null Context, URL_API_VERSION also falls back to its constant, so the whole URL
        // is built from the fallbacks.
        return BASE;

    }

    /**
     * Same precedence as URL_BASE (null Context, then dev mode, then remote config), but for the
     * version path segment.
     */
    public static String URL_API_VERSION(Context context) {


        if(context != null) {

            // if dev mode move to dev
            if(CacheHandler.DEV_MODE_IS_ENABLED(context)) {
                // Dev mode switches the version together with the base, since both methods read
                // the same dev-mode flag.
                return CacheHandler.DEV_MODE_GET_API_VERSION(context);
            }

            // INCLUDE PATH GET FROM CONFIG ONLY
            return RemoteConfiguration.ServerConfig.Companion.get(context).getApiPath();


        }
        // Constant used only when no Context is available.
        return API_VERSION;

    }

    /**
     * Adds both dates as given, with no encoding or format check. Called on TICKET_LIST's result,
     * it yields ".../customer/tickets?&date_from=2020-06-23&date_to=2020-06-23". A null argument
     * is written as the text "null" by string concatenation.
     */
    public static String PARAMS_FILTER_DATE(String url, String dateFrom, String dateTo) {
        // sample: # date_from=2020-06-23&date_to=2020-06-23

        return url + "&date_from="+dateFrom+"&date_to="+dateTo;
    }

    /**
     * The int is turned into decimal text, so the value needs no encoding; division 4 gives
     * "&division_id=4".
     */
    public static String PARAMS_ADD_DIVISION(String url, int division) {
        // sample: # division_id=4

        return url + "&division_id="+ String.valueOf(division);
    }

    /**
     * Paging pair. TICKET_LIST followed by QUERY_OFFSET(url, 20, 0) gives
     * ".../customer/tickets?&limit=20&offset=0". For the next page the caller raises offset by
     * limit, e.g. offset 20.
     */
    public static String QUERY_OFFSET(String url, int limit, int offset) {
        // sample: # limit=20&offset=0

        return url + "&limit="+limit+"&offset="+offset;
    }

    /**
     * The only helper that encodes its value. Uri.encode percent-escapes reserved characters and
     * spaces, so "TIKET 88" is sent as "q=TIKET%2088" and characters such as & cannot split the
     * query.
     */
    public static String QUERY_SEARCH(String url, String query) {
        // sample: # q=TIKET-88728

        return url + "&q="+Uri.encode(query);
    }

    /**
     * Int id written as decimal text after "&", like the other id helpers.
     */
    public static String QUERY_INSTRUMENT_ID(String url, int instrumentId) {
        // sample: # instrument_id=4

        return url + "&instrument_id="+ String.valueOf(instrumentId);
    }

    /**
     * Same pattern as QUERY_INSTRUMENT_ID, under the key interface_id.
     */
    public static String QUERY_INTERFACE_ID(String url, int interfaceId) {
        // sample: # interface_id=4

        return url + "&interface_id="+ String.valueOf(interfaceId);
    }

    /**
     * Same pattern, under the key module_id.
     */
    public static String QUERY_MODULE_ID(String url, int moduleId) {
        // sample: # module_id=4

        return url + "&module_id="+ String.valueOf(moduleId);
    }

    /**
     * The status text is appended as given, without encoding.
     */
    public static String QUERY_PLAN_STATUS(String url, String status) {
        // sample: # status=planning

        return url + "&status="+status;
    }

    /**
     * Uses the same "status" key as QUERY_PLAN_STATUS. Applied to DASHBOARD_TICKET_COUNT's URL,
     * which already carries status, it adds a second status pair.
     */
    public static String QUERY_TICKET_STATUS(String url, String status) {
        // sample: # status=pending

        return url + "&status="+status;
    }

    /**
     * The ticket type string is appended as given, e.g. "&ticket_type=hotline".
     */
    public static String QUERY_TICKET_TYPE(String url, String ticket_type) {
        // sample: # ticket_type=hotline

        return url + "&ticket_type="+ticket_type;
    }

    /**
     * The priority string is appended as given, e.g. "&priority=urgent".
     */
    public static String QUERY_TICKET_PRIORITY(String url, String priority) {
        // sample: # priority=urgent

        return url + "&priority="+priority;
    }

    /**
     * Sends the int as the "after" key; lastId 1 gives "&after=1".
     */
    public static String QUERY_TICKET_REPLY_LAST_ID(String url, int lastId) {
        // sample: # after=1

        return url + "&after="+ String.valueOf(lastId);
    }

    /**
     * Pre Open Ticket Service.
     */
    public static String OPEN_TICKET_CHECKER(Context context) {
        // sample: /customer/pre-open-ticket?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/pre-open-ticket?";
    }

    /**
     * Ticket Types.
     */
    public static String OPEN_GET_TICKET_TYPES(Context context) {
        // sample: /ticket_types/?
        return URL_BASE(context) + URL_API_VERSION(context) + "/ticket_types/?";
    }

    /**
     * Ticket Open Department.
     */
    public static String OPEN_GET_DEPARTMENTS(Context context) {
        // sample: /departments?
        return URL_BASE(context) + URL_API_VERSION(context) + "/departments?";
    }

    /**
     * All Division Getter.
     */
    public static String OPEN_GET_DIVISIONS(Context context) {
        // sample: /divisions?
        return URL_BASE(context) + URL_API_VERSION(context) + "/divisions?";
    }

    /**
     * Get Division Service from Request.
     */
    public static String OPEN_GET_REQUEST_DIVISIONS(Context context, int divisionId) {
        // sample: /requests/21/customer?
        return URL_BASE(context) + URL_API_VERSION(context) + "/requests/"+String.valueOf(divisionId)+"/customer?";
    }

    /**
     * Ticket Open Instrument.
     */
    public static String OPEN_GET_INSTRUMENT(Context context) {
        // sample: /customer/instruments?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/instruments?";
    }

    /**
     * Ticket Open Interface.
     */
    public static String OPEN_GET_INTERFACE(Context context) {
        // sample: /customer/categories?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/categories?";
    }

    /**
     * Create Ticket.
     */
    public static String OPEN_CREATE_TICKET(Context context) {
        // sample: /customer/ticket?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/ticket?";
    }

    /**
     * Upload Ticket Photo.
     */
    public static String OPEN_UPLOAD_PHOTO(Context context, String number) {
        // sample: /customer/ticket/{number}/upload-image?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/ticket/"+number+"/upload-image?";
    }

    /**
     * All Ticket Count.
     */
    public static String DASHBOARD_TICKET_COUNT(Context context, String status) {
        // sample: /{version}/customer/tickets/count?status=pending
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/tickets/count?status="+status;
    }

    /**
     * Ticket Getter.
     */
    public static String TICKET_LIST(Context context) {
        // sample: /customer/tickets?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/tickets?";
    }

    /**
     * Ticket Getter.
     */
    public static String TICKET_LIST_DONE(Context context) {
        // sample: /customer/tickets?status=done
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/tickets?status=done";
    }

    /**
     * The base query already holds is_closed=1, so chained helpers continue it directly:
     * "...tickets?is_closed=1&limit=20&offset=0".
     */
    public static String TICKET_LIST_COMPLETE(Context context) {
        // sample: /customer/tickets?is_closed=1
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/tickets?is_closed=1";
    }

    /**
     * Ticket Detail.
     */
    public static String TICKET_DETAIL(Context context, int ticket_number) {
        // sample: /customer/ticket/88852?
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+ Integer.toString(ticket_number)+"?";
    }

    /**
     * Ticket Detail Status.
     */
    public static String TICKET_DETAIL_STATUSES(Context context, int ticket_number) {
        // sample: /customer/ticket/66125/statuses?
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+ Integer.toString(ticket_number)+"/statuses?";
    }

    /**
     * Ticket Close Rating Parameter.
     */
    public static String TICKET_CLOSE_PARAM(String url,  int rating) {
        // sample: # rating=3
        return url + "&rating="+Integer.toString(rating);
    }

    /**
     * Endpoint for comment drafts used around closing a ticket. It ends with "?" so that helpers
     * such as TICKET_CLOSE_PARAM can append to it.
     */
    public static String TICKET_CLOSE_MESSAGE_DRAFT(Context context) {
        // sample: /customer/comment-drafts?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/comment-drafts?";
    }

    /**
     * Ticket Reply Getter List.
     */
    public static String TICKET_REPLY_LIST(Context context, int ticket_number) {
        // sample: /customer/ticket/{ticket}/reply
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+ Integer.toString(ticket_number)+"/reply?";
    }

    /**
     * Ticket Reply Latest.
     */
    public static String TICKET_LAST_REPLY(Context context, int ticket_number) {
        // sample: /customer/ticket/{ticket}/reply/latest
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+ Integer.toString(ticket_number)+"/reply/latest?";
    }

    /**
     * Ticket Action Close .
     */
    public static String TICKET_ACTION_CLOSE(Context context, int ticket_number) {
        // sample: /customer/ticket/#ticket#/close
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+ Integer.toString(ticket_number)+"/close?";
    }

    /**
     * Ticket Action Cancel .
     */
    public static String TICKET_ACTION_CANCEL(Context context, int ticket_number) {
        // sample: /customer/ticket/#ticket#/cancel
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+ Integer.toString(ticket_number)+"/cancel?";
    }

    /**
     * Builds the export URL with both dates already in the query, appended as given, in the same
     * key layout that PARAMS_FILTER_DATE produces. Further helpers can append "&..." straight
     * after date_to.
     */
    public static String TICKET_EXPORT_LIST(Context context, String date_from, String date_to) {
        // sample: /customer/tickets/export-excel?date_from=2020-06-23&date_to=2020-06-23

        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/tickets/export-excel?date_from="+date_from+"&date_to="+date_to;
    }

    /**
     * Uses the /invoice/ path rather than /customer/; invoice 1157375 becomes
     * ".../invoice/1157375/print?".
     */
    public static String TICKET_DOWNLOAD_PDF(Context context, int invoice) {
        // sample: /invoice/1157375/print?

        return URL_BASE(context) + URL_API_VERSION(context) + "/invoice/"+ Integer.toString(invoice) +"/print?";
    }

    /**
     * Attachment Requirement.
     */
    public static String ATTACHMENT_REQUIREMENT(Context context) {
        // sample: /customer/ticket-attachment-types?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/ticket-attachment-types?";
    }

    /**
     * Get Attachment List.
     */
    public static String ATTACHMENT_LIST(Context context, int ticketId) {
        // sample: /customer/ticket/#ticket#/attachments
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+ String.valueOf(ticketId)+"/attachments?";
    }

    /**
     * Attachment Uploader.
     */
    public static String ATTACHMENT_UPLOAD(Context context, int ticketId) {
        // sample: /customer/ticket/#ticket#/attachments?
        return URL_BASE(context) + URL_API_VERSION(context) +"/customer/ticket/"+String.valueOf(ticketId)+"/attachments?";
    }

    /**
     * Attachment Downloader.
     */
    public static String ATTACHMENT_DOWNLOAD(Context context, int ticketId, int attachmentId) {
        // sample: /customer/ticket/#ticket#/attachments/#attachment#/download?
        return URL_BASE(context) + URL_API_VERSION(context) +
                "/customer/ticket/"+String.valueOf(ticketId)+"/attachments/"+String.valueOf(attachmentId)+"/download?";
    }

    /**
     * Attachment Delete.
     */
    public static String ATTACHMENT_DELETE(Context context, int ticketId, int attachmentId) {
        // sample: /customer/ticket/#ticket#/attachments/#attachment#/delete?
        return URL_BASE(context) + URL_API_VERSION(context) +
                "/customer/ticket/"+String.valueOf(ticketId)+"/attachments/"+String.valueOf(attachmentId)+"/delete?";
    }

    /**
     * Notification Getter List.
     */
    public static String NOTIFICATION(Context context) {
        // sample: /customer/ticket-notifications?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/ticket-notifications?";
    }

    /**
     * Notification Setter Read.
     */
    public static String NOTIFICATION_READ(Context context, String notificationId) {
        // sample: /customer/ticket-notification/#id#/mark-as-read?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/ticket-notification/"+notificationId+"/mark-as-read?";
    }

    /**
     * Instrument Certificate Getter List.
     */
    public static String INSTRUMENT_CERTIFICATE_LIST(Context context) {
        // sample: /customer/certificates?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/certificates?";
    }

    /**
     * Instrument Certificate Getter Detail.
     */
    public static String INSTRUMENT_CERTIFICATE_DETAIL(Context context, int certificateId) {
        // sample: /customer/certificates/2/show?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/certificates/"+String.valueOf(certificateId)+"/show?";
    }

    /**
     * Get Profile Info.
     */
    public static String PROFILE(Context context) {
        // sample: /me?
        return URL_BASE(context) + URL_API_VERSION(context) + "/me?";
    }

    /**
     * List of the customer's points records; paging helpers can be appended after the "?".
     */
    public static String PROFILE_POINT_LIST(Context context) {
        // sample: /customer/points?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/points?";
    }

    /**
     * Points total endpoint; no id is placed in the path.
     */
    public static String PROFILE_POINT_TOTAL(Context context) {
        // sample: /customer/points/total?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/points/total?";
    }

    /**
     * The int category becomes a path segment, so category 1 gives ".../customer/points/1/show?".
     */
    public static String PROFILE_POINT_HISTORY(Context context, int category) {
        // sample: /customer/points/1/show?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/points/"+Integer.toString(category) +"/show?";
    }

    /**
     * Account List.
     */
    public static String ACCOUNT_LIST(Context context) {
        // sample: /customer/switch-customer/?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/switch-customer/?";
    }

    /**
     * Account Switch.
     */
    public static String ACCOUNT_SWITCH(Context context, int customerId) {
        // sample: /customer/switch-customer/1?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/switch-customer/"+String.valueOf(customerId)+"?";
    }

    /**
     * Login Authorization.
     */
    public static String LOGIN(Context context) {
        // sample: /token?
        return URL_BASE(context) + URL_API_VERSION(context) + "/token?";
    }

    /**
     * Banner Getter.
     */
    public static String BANNER(Context context) {
        // sample: /customer/banners?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/banners?";
    }

    /**
     * FCM Updater.
     */
    public static String FCM(Context context) {
        // sample: /update-fcm-token?
        return URL_BASE(context) + URL_API_VERSION(context) + "/update-fcm-token?";
    }

    /**
     * Check Version.
     */
    public static String VCS(Context context) {
        // sample: /customer/check-app?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/check-app?";
    }

    /**
     * Broadcast List.
     */
    public static String BROADCAST(Context context) {
        // sample: /customer/broadcasts?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/broadcasts?";
    }

    /**
     * Broadcast Count.
     */
    public static String BROADCAST_COUNT(Context context) {
        // sample: /customer/broadcasts/count?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/broadcasts/count?";
    }

    /**
     * Plannings.
     */
    public static String PLANNINGS(Context context) {
        // sample: /customer/plannings?
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/plannings?";
    }

    /**
     * Linked Device.
     */
    public static String LINKED_DEVICE(Context context) {
        // sample: /qrcode?
        return URL_BASE(context) + URL_API_VERSION(context) + "/qrcode?";
    }

    /**
     * Service Reports; {ticket} is a placeholder to fill in.
     */
    public static String URL_SERVICE_REPORT(Context context) {
        // sample: /customer/ticket/{ticket}/service-reports
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/ticket/{ticket}/service-reports";
    }

    /**
     * Service Report Parts; {ticket} and {service_report} are placeholders to fill in.
     */
    public static String URL_SERVICE_PART(Context context) {
        // sample: /customer/ticket/{ticket}/service-reports/{service_report}/parts
        return URL_BASE(context) + URL_API_VERSION(context) + "/customer/ticket/{ticket}/service-reports/{service_report}/parts";
    }
}
