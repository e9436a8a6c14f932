package com.solvifen.stscustomer.model

import com.ixbelia.apirequest.ApiData

/**
 * What ServerAccess hands its listeners: the ApiData of the call, copied as ApiRequest built it,
 * with the names those listeners read. responseCode is the envelope's status_code (or the HTTP
 * code when the body has none), serverException the message built from the error stack trace.
 */
class ResponseData(data: ApiData) : ApiData() {
    val responseCode: Int get() = response
    val serverException: String get() = serverExceptionMessage()

    init {
        url = data.url
        method = data.method
        auth = data.auth
        body = data.body
        response = data.response
        message = data.message
        resultData = data.resultData
        inputStream = data.inputStream
        file = data.file
        success = data.success
    }
}
