/*
 * Callback contract a caller implements to receive named request results or errors and
 * downloaded-file outcomes.
 */
package com.solvifen.stscustomer.utils.server;

import java.io.File;

public interface ServerHandlerListener {
    void onRequestResultSuccess(String requestName, String resultStr);
    void onRequestResultError(String requestName, String message);
    void onDownloadFileSuccess(File file);
    void onDownloadFileError(String message);
}
