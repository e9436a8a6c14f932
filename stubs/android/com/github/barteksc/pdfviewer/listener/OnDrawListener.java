/*
 * Stand-in for com.github.barteksc:android-pdf-viewer (listener.OnDrawListener), which the registry
 * does not serve: the type that PDFView's onDraw/onDrawAll accept. The stand-in view draws nothing,
 * so it never calls one.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnDrawListener {
}
