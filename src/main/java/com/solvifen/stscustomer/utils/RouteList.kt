package com.solvifen.stscustomer.utils

import com.ixbelia.apirequest.Query
import com.ixbelia.apirequest.Route
import java.net.URLEncoder

class RouteList {

    companion object {

        fun listTicketType(): Route {
            // Every path ends in "?" or already carries a parameter, so the "&"-prefixed Query
            // strings below can be appended directly. This path keeps a slash before the "?".
            return Route("GET", 1, "/ticket_types/?")
        }

        fun listDepartment(): Route {
            return Route("GET", 1, "/departments?")
        }

        fun listDivision(): Route {
            return Route("GET", 1, "/divisions?")
        }

        fun listInstrument(): Route {
            return Route("GET", 1, "/customer/instruments?")
        }

        fun listRequest(divisionId: Int): Route {
            return Route("GET", 1, "/requests/$divisionId/customer?")
        }

        fun ticketOpenCreate(): Route {
            return Route("POST", 1, "/customer/ticket?")
        }

        fun ticketOpenUploadPhoto(ticketId: Int): Route {
            return Route("POST", 2, "/customer/ticket/$ticketId/upload-image?")
        }

        fun ticketList(): Route {
            return Route("GET", 1, "/customer/tickets?")
        }

        fun ticketListComplete(): Route {
            // Already has a parameter after "?", so appended queries still join with "&".
            return Route("GET", 1, "/customer/tickets?is_closed=1")
        }

        fun ticketDetail(ticketId: Int): Route {
            return Route("GET", 1, "/customer/ticket/$ticketId?")
        }

        fun ticketDetailStatuses(ticketId: Int): Route {
            return Route("GET", 1, "/customer/ticket/$ticketId/statuses?")
        }

        fun ticketActionClose(ticketId: Int): Route {
            return Route("PUT", 1, "/customer/ticket/$ticketId/close?")
        }

        fun ticketActionCancel(ticketId: Int): Route {
            return Route("PUT", 1, "/customer/ticket/$ticketId/cancel?")
        }

        fun ticketReplyList(ticketId: Int): Route {
            return Route("GET", 1, "/customer/ticket/$ticketId/reply?")
        }

        fun ticketReplyLast(ticketId: Int): Route {
            return Route("GET", 1, "/customer/ticket/$ticketId/reply/latest?")
        }

        fun ticketReplySend(ticketId: Int): Route {
            return Route("POST", 1, "/customer/ticket/$ticketId/reply?")
        }

        /**
         * The dates go into the URL exactly as passed, so the caller supplies them in the format
         * the server reads. Extra queries appended after this still join with "&".
         */
        fun ticketDownloadExport(dateStart: String, dateEnd: String): Route {
            return Route("GET", 3, "/customer/tickets/export-excel?date_from=$dateStart&date_to=$dateEnd")
        }

        fun ticketDownloadInvoice(ticketId: Int): Route {
            return Route("GET", 3, "/invoice/$ticketId/print?")
        }

        fun ticketChecker(): Route {
            return Route("GET", 1, "/customer/pre-open-ticket?")
        }

        fun ticketCommentDraft(): Route {
            return Route("GET", 1, "/customer/comment-drafts?")
        }

        /**
         * The status goes into the path's query string as given. Any Query appended afterwards
         * adds further "&" parameters.
         */
        fun ticketCount(status: String): Route {
            return Route("GET", 1, "/customer/tickets/count?status=$status")
        }

        /**
         * Same endpoint as instrumentScan, with the scanned text URL-encoded after url=.
         */
        fun scanInstrumentTicket(code: String): Route {
            return Route("GET", 1, "/customer/instruments/scan?url=${URLEncoder.encode(code, "UTF-8")}")
        }

        /**
         * Same scan endpoint as scanInstrumentTicket, but it identifies the instrument by id
         * instead of by url.
         */
        fun selectInstrumentTicket(instrumentId: Int): Route {
            return Route("GET", 1, "/customer/instruments/scan?instrument_id=$instrumentId")
        }

        fun attachmentRequirement(): Route {
            return Route("GET", 1, "/customer/ticket-attachment-types?")
        }

        fun attachmentList(ticketId: Int): Route {
            return Route("GET", 1, "/customer/ticket/$ticketId/attachments?")
        }

        fun attachmentUpload(ticketId: Int): Route {
            return Route("POST", 2, "/customer/ticket/$ticketId/attachments?")
        }

        fun attachmentDownload(ticketId: Int, attachmentId: Int): Route {
            return Route("GET", 3, "/customer/ticket/$ticketId/attachments/$attachmentId/download?")
        }

        fun attachmentDelete(ticketId: Int, attachmentId: Int): Route {
            return Route("PUT", 1, "/customer/ticket/$ticketId/attachments/$attachmentId/delete?")
        }

        fun notificationList(): Route {
            return Route("GET", 1, "/customer/ticket-notifications?")
        }

        fun notificationRead(notificationId: Int): Route {
            return Route("PUT", 1, "/customer/ticket-notification/$notificationId/mark-as-read?")
        }

        fun instrumentCertificateList(): Route {
            return Route("GET", 1, "/customer/certificates?")
        }

        fun instrumentScan(url: String): Route {
            return Route("GET", 1, "/customer/instruments/scan?url=${URLEncoder.encode(url, "UTF-8")}")
        }

        fun profile(): Route {
            return Route("GET", 1, "/me?")
        }

        fun profilePointList(): Route {
            return Route("GET", 1, "/customer/points?")
        }

        fun profilePointTotal(): Route {
            return Route("GET", 1, "/customer/points/total?")
        }

        /**
         * With withDetail false the path ends in a bare "?", which still accepts appended "&"
         * queries.
         */
        fun profilePointHistory(withDetail: Boolean): Route {
            val detail = if (withDetail) "detail=1" else ""
            return Route("GET", 1, "/customer/points?$detail")
        }

        fun accountList(): Route {
            return Route("GET", 1, "/customer/switch-customer/?")
        }

        fun accountSwitch(customerId: Int): Route {
            return Route("PUT", 1, "/customer/switch-customer/$customerId?")
        }

        fun login(): Route {
            return Route("POST", 1, "/token/employee?")
        }

        fun banner(): Route {
            return Route("GET", 1, "/customer/banners?")
        }

        fun fcm(): Route {
            return Route("PUT", 1, "/update-fcm-token?")
        }

        fun vcs(): Route {
            return Route("GET", 1, "/customer/check-app?")
        }

        fun broadcast(): Route {
            return Route("GET", 1, "/customer/broadcasts?")
        }

        fun broadcastCount(): Route {
            return Route("GET", 1, "/customer/broadcasts/count?")
        }

        fun plannings(): Route {
            return Route("GET", 1, "/customer/plannings?")
        }

        fun linkedDevice(): Route {
            return Route("POST", 1, "/qrcode?")
        }

        /**
         * Every Query begins with "&" and is meant to follow a Route path that already contains
         * "?". The search value is URL-encoded.
         */
        fun querySearch(search: String): Query {
            return Query("&q=${URLEncoder.encode(search, "UTF-8")}")
        }

        fun queryOffset(offset: Int): Query {
            return Query("&offset=$offset")
        }

        fun queryLimit(limit: Int): Query {
            return Query("&limit=$limit")
        }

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
         * Booleans are sent as "1"/"0", not "true"/"false".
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
         * Sends the same status parameter as queryTicketStatus. Appending both repeats the key.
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

        fun queryTicketType(typeId: Int): Query {
            return Query("&ticket_type=$typeId")
        }

        /**
         * Sent as after=lastId, for example after=42.
         */
        fun queryTicketReplyLastId(lastId: Int): Query {
            return Query("&after=$lastId")
        }
    }
}
