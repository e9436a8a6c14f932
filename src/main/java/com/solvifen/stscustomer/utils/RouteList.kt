/*
 * Builds the endpoint descriptions that the app's API calls are made from. Each factory returns a
 * Route that pairs an ApiRequest method constant (GET, POST or PUT) with a request kind (REQUEST,
 * UPLOAD or DOWNLOAD) and a relative path. Each query helper returns a Query holding one
 * "&key=value" fragment. Paths either end with "?" or already carry their own parameters, so Query
 * fragments for paging, search and filters can be appended after them. Nothing is cached or
 * shared, and every call builds a new object from its arguments.
 */
package com.solvifen.stscustomer.utils

import com.ixbelia.apirequest.ApiRequest
import com.ixbelia.apirequest.Query
import com.ixbelia.apirequest.Route
import java.net.URLEncoder

class RouteList {

    companion object {

        /**
         * Unlike most paths here, this one has a slash before the "?", giving "/ticket_types/?".
         * accountList is the only other path written that way.
         */
        fun listTicketType(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/ticket_types/?")
        }

        fun listDepartment(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/departments?")
        }

        fun listDivision(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/divisions?")
        }

        fun listInstrument(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/instruments?")
        }

        /**
         * Integer ids are interpolated straight into the path, so listRequest(7) gives
         * "/requests/7/customer?". Every id-taking route below follows the same pattern.
         */
        fun listRequest(divisionId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/requests/$divisionId/customer?")
        }

        fun ticketOpenCreate(): Route {
            return Route(ApiRequest.POST, ApiRequest.REQUEST, "/customer/ticket?")
        }

        /**
         * This route uses the UPLOAD kind rather than REQUEST, as attachmentUpload does. For
         * example, 42 gives "/customer/ticket/42/upload-image?".
         */
        fun ticketOpenUploadPhoto(ticketId: Int): Route {
            return Route(ApiRequest.POST, ApiRequest.UPLOAD, "/customer/ticket/$ticketId/upload-image?")
        }

        fun ticketList(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/tickets?")
        }

        /**
         * This is the same path as ticketList but with is_closed=1 already present. Appended Query
         * fragments continue this string, so adding queryLimit(10) gives
         * "/customer/tickets?is_closed=1&limit=10".
         */
        fun ticketListComplete(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/tickets?is_closed=1")
        }

        fun ticketDetail(ticketId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/ticket/$ticketId?")
        }

        fun ticketDetailStatuses(ticketId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/ticket/$ticketId/statuses?")
        }

        fun ticketActionClose(ticketId: Int): Route {
            return Route(ApiRequest.PUT, ApiRequest.REQUEST, "/customer/ticket/$ticketId/close?")
        }

        fun ticketActionCancel(ticketId: Int): Route {
            return Route(ApiRequest.PUT, ApiRequest.REQUEST, "/customer/ticket/$ticketId/cancel?")
        }

        fun ticketReplyList(ticketId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/ticket/$ticketId/reply?")
        }

        fun ticketReplyLast(ticketId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/ticket/$ticketId/reply/latest?")
        }

        fun ticketReplySend(ticketId: Int): Route {
            return Route(ApiRequest.POST, ApiRequest.REQUEST, "/customer/ticket/$ticketId/reply?")
        }

        /**
         * Both dates are inserted into the query string as given, without encoding. The path has
         * no trailing "?" because parameters are already present. It uses the DOWNLOAD kind, as
         * the invoice and attachment download routes do.
         */
        fun ticketDownloadExport(dateStart: String, dateEnd: String): Route {
            return Route(ApiRequest.GET, ApiRequest.DOWNLOAD, "/customer/tickets/export-excel?date_from=$dateStart&date_to=$dateEnd")
        }

        fun ticketDownloadInvoice(ticketId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.DOWNLOAD, "/invoice/$ticketId/print?")
        }

        fun ticketChecker(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/pre-open-ticket?")
        }

        fun ticketCommentDraft(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/comment-drafts?")
        }

        /**
         * The status string is inserted without encoding after status=, so ticketCount("open")
         * gives "/customer/tickets/count?status=open".
         */
        fun ticketCount(status: String): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/tickets/count?status=$status")
        }

        /**
         * Same endpoint as instrumentScan, with the scanned text URL-encoded after url=.
         */
        fun scanInstrumentTicket(code: String): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/instruments/scan?url=${URLEncoder.encode(code, "UTF-8")}")
        }

        /**
         * This shares the scan path with instrumentScan and scanInstrumentTicket but sends an id
         * instead of scanned text. For example, 15 gives
         * "/customer/instruments/scan?instrument_id=15".
         */
        fun selectInstrumentTicket(instrumentId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/instruments/scan?instrument_id=$instrumentId")
        }

        fun attachmentRequirement(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/ticket-attachment-types?")
        }

        fun attachmentList(ticketId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/ticket/$ticketId/attachments?")
        }

        fun attachmentUpload(ticketId: Int): Route {
            return Route(ApiRequest.POST, ApiRequest.UPLOAD, "/customer/ticket/$ticketId/attachments?")
        }

        fun attachmentDownload(ticketId: Int, attachmentId: Int): Route {
            return Route(ApiRequest.GET, ApiRequest.DOWNLOAD, "/customer/ticket/$ticketId/attachments/$attachmentId/download?")
        }

        fun attachmentDelete(ticketId: Int, attachmentId: Int): Route {
            // Deletion is sent as a PUT to a .../delete path, not as an HTTP DELETE, and the path
            // carries both ids. For example, (3, 9) gives
            // "/customer/ticket/3/attachments/9/delete?".
            return Route(ApiRequest.PUT, ApiRequest.REQUEST, "/customer/ticket/$ticketId/attachments/$attachmentId/delete?")
        }

        fun notificationList(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/ticket-notifications?")
        }

        fun notificationRead(notificationId: Int): Route {
            return Route(ApiRequest.PUT, ApiRequest.REQUEST, "/customer/ticket-notification/$notificationId/mark-as-read?")
        }

        fun instrumentCertificateList(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/certificates?")
        }

        /**
         * URLEncoder applies form encoding in UTF-8, so spaces become "+" and reserved characters
         * are percent-escaped. For example, "a b/c" becomes "a+b%2Fc".
         */
        fun instrumentScan(url: String): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/instruments/scan?url=${URLEncoder.encode(url, "UTF-8")}")
        }

        fun profile(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/me?")
        }

        fun profilePointList(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/points?")
        }

        fun profilePointTotal(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/points/total?")
        }

        /**
         * With withDetail false the path is "/customer/points?", the same as profilePointList.
         * With true it is "/customer/points?detail=1", and appending queryOffset(20) then yields
         * "/customer/points?detail=1&offset=20".
         */
        fun profilePointHistory(withDetail: Boolean): Route {
            val detail = if (withDetail) "detail=1" else ""
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/points?$detail")
        }

        fun accountList(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/switch-customer/?")
        }

        fun accountSwitch(customerId: Int): Route {
            return Route(ApiRequest.PUT, ApiRequest.REQUEST, "/customer/switch-customer/$customerId?")
        }

        fun login(): Route {
            return Route(ApiRequest.POST, ApiRequest.REQUEST, "/token/employee?")
        }

        fun banner(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/banners?")
        }

        fun fcm(): Route {
            return Route(ApiRequest.PUT, ApiRequest.REQUEST, "/update-fcm-token?")
        }

        fun vcs(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/check-app?")
        }

        fun broadcast(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/broadcasts?")
        }

        fun broadcastCount(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/broadcasts/count?")
        }

        fun plannings(): Route {
            return Route(ApiRequest.GET, ApiRequest.REQUEST, "/customer/plannings?")
        }

        fun linkedDevice(): Route {
            return Route(ApiRequest.POST, ApiRequest.REQUEST, "/qrcode?")
        }

        /**
         * Every Query begins with "&" and is meant to follow a Route path that already contains
         * "?". The search value is URL-encoded.
         */
        fun querySearch(search: String): Query {
            return Query("&q=${URLEncoder.encode(search, "UTF-8")}")
        }

        /**
         * Paging fragments like this one and queryLimit can be appended in either order. For
         * example, listRequest(2) plus queryOffset(0) and queryLimit(20) gives
         * "/requests/2/customer?&offset=0&limit=20".
         */
        fun queryOffset(offset: Int): Query {
            return Query("&offset=$offset")
        }

        fun queryLimit(limit: Int): Query {
            return Query("&limit=$limit")
        }

        /**
         * Date strings are inserted as given, in whatever format the caller supplies.
         * queryDateStart and queryDateEnd use the same date_from and date_to keys that
         * ticketDownloadExport writes into its own path.
         */
        fun queryDateStart(date: String): Query {
            return Query("&date_from=$date")
        }

        fun queryDateEnd(date: String): Query {
            return Query("&date_to=$date")
        }

        fun queryDivision(divisionId: Int): Query {
            return Query("&division_id=$divisionId")
        }

        fun queryInstrument(instrumentId: Int): Query {
            return Query("&instrument_id=$instrumentId")
        }

        /**
         * Booleans are sent as 1 or 0, so queryInstrumentInstalled(false) gives "&is_install=0".
         * queryInstrumentActive follows the same mapping under is_active.
         */
        fun queryInstrumentInstalled(isInstalled: Boolean): Query {
            val value = if (isInstalled) "1" else "0"
            return Query("&is_install=$value")
        }

        fun queryInstrumentActive(isActive: Boolean): Query {
            val value = if (isActive) "1" else "0"
            return Query("&is_active=$value")
        }

        fun queryInterface(interfaceId: Int): Query {
            return Query("&interface_id=$interfaceId")
        }

        fun queryModule(moduleId: Int): Query {
            return Query("&module_id=$moduleId")
        }

        /**
         * queryPlanStatus and queryTicketStatus produce the identical "&status=" fragment and
         * differ only in name.
         */
        fun queryPlanStatus(status: String): Query {
            return Query("&status=$status")
        }

        fun queryTicketStatus(status: String): Query {
            return Query("&status=$status")
        }

        fun queryTicketPriority(priority: String): Query {
            return Query("&priority=$priority")
        }

        /**
         * The id is sent under the key ticket_type, so 4 gives "&ticket_type=4".
         */
        fun queryTicketType(typeId: Int): Query {
            return Query("&ticket_type=$typeId")
        }

        /**
         * The id is sent under the key after, so 128 gives "&after=128".
         */
        fun queryTicketReplyLastId(lastId: Int): Query {
            return Query("&after=$lastId")
        }
    }
}
