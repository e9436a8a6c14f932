/*
 * Stand-in for com.github.barteksc:android-pdf-viewer (PDFView), which the registry does not serve:
 * a view that takes a document from a stream, Uri or file, reads it on load() and reports its page
 * count to the onLoad listener. It renders nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = PDFView.class.getSimpleName();

    /** A page object's dictionary entry; "/Type /Pages" (the page tree) does not match. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    /** The page tree's page total, used when the page objects sit in compressed object streams. */
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Bumped on each load and recycle, so a load's callback is dropped once it is superseded. */
    private int generation = 0;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(context -> stream);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(context -> context.getContentResolver().openInputStream(uri));
    }

    public Configurator fromFile(File file) {
        return new Configurator(context -> new FileInputStream(file));
    }

    /** Drops the current document: a load still pending reports nothing. */
    public void recycle() {
        generation++;
    }

    private void load(DocumentSource source, OnLoadCompleteListener onLoadCompleteListener) {
        recycle();
        final int loadGeneration = generation;

        final int pages;
        try {
            pages = countPages(readAll(source.open(getContext())));
        } catch (IOException e) {
            Log.e(TAG, "load pdf error", e);
            return;
        }

        // Reported after the caller's chain returns, on the main thread, as a finished load is.
        mainHandler.post(() -> {
            if (loadGeneration != generation) return;
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages);
        });
    }

    private static byte[] readAll(InputStream inputStream) throws IOException {
        if (inputStream == null) throw new IOException("No document stream");
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static int countPages(byte[] bytes) throws IOException {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("Not a PDF document");

        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) pages++;
        if (pages > 0) return pages;

        // The root page tree holds the largest count.
        Matcher count = COUNT.matcher(text);
        while (count.find()) pages = Math.max(pages, Integer.parseInt(count.group(1)));
        if (pages == 0) throw new IOException("No pages found in the document");
        return pages;
    }

    private interface DocumentSource {
        InputStream open(Context context) throws IOException;
    }

    /**
     * Collects the load call. The display options only matter to a renderer, so this one accepts
     * and ignores them.
     */
    public class Configurator {
        private final DocumentSource documentSource;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(DocumentSource documentSource) {
            this.documentSource = documentSource;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            return this;
        }

        public Configurator onDrawAll(OnDrawListener onDrawListener) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public void load() {
            PDFView.this.load(documentSource, onLoadCompleteListener);
        }
    }
}
