/*
 * Stand-in for com.github.barteksc:android-pdf-viewer (listener.OnLoadCompleteListener), which the
 * registry does not serve: the callback that receives the loaded document's page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** Called once the document is loaded, with its number of pages. */
    void loadComplete(int nbPages);
}
