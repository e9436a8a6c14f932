/*
 * Stand-in for com.github.barteksc:android-pdf-viewer (scroll.ScrollHandle), which the registry does
 * not serve: the type that PDFView's scrollHandle accepts. The stand-in view does not scroll pages,
 * so it never uses one.
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
