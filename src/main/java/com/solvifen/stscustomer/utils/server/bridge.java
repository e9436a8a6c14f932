/*
 * Package-private callbacks that deliver a raw JSON string or a downloaded file.
 */
package com.solvifen.stscustomer.utils.server;

import java.io.File;

interface bridge {
    void onJSONResult(String jsonResult);
    void onFileResult(File file);
}
