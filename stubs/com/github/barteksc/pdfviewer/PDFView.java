/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which the registry does not
 * serve (only its pdfium engine is): shows one page of a PDF at a time, rendered with the
 * platform's android.graphics.pdf.PdfRenderer to the view's width into an ImageView that
 * scrolls vertically. jumpTo/getCurrentPage use zero-based page indices; defaultPage takes
 * the one-based page number the app passes (defaultPage(1) opens the first page). */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.exception.FileNotFoundException;

import java.io.File;
import java.io.IOException;

public class PDFView extends FrameLayout {

    private final ScrollView scrollView;
    private final ImageView pageView;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int currentPage;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        scrollView = new ScrollView(context);
        pageView = new ImageView(context);
        pageView.setAdjustViewBounds(true);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        scrollView.addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts loading a PDF file; throws FileNotFoundException if the file does not exist. */
    public Configurator fromFile(File file) {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException((file == null ? "null" : file.getAbsolutePath()) + " does not exist");
        }
        return new Configurator(file);
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** Zero-based index of the shown page. */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page at the zero-based index, clamped to the document. */
    public void jumpTo(int page) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(count - 1, page));
        PdfRenderer.Page pdfPage = renderer.openPage(currentPage);
        try {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, Math.round((float) width * pdfPage.getHeight() / pdfPage.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
        } finally {
            pdfPage.close();
        }
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    private void open(File file, int pageNumber) {
        close();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            close();
            throw new IllegalStateException("cannot open PDF " + file.getAbsolutePath(), e);
        }
        jumpTo(pageNumber - 1);
    }

    private void close() {
        pageView.setImageDrawable(null);
        currentPage = 0;
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
            descriptor = null;
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;

        private Configurator(File file) {
            this.file = file;
        }

        /** One-based number of the page shown first. */
        public Configurator defaultPage(int pageNumber) {
            defaultPage = pageNumber;
            return this;
        }

        /** Opens the document and shows the default page; throws if it is not a readable PDF. */
        public void load() {
            open(file, defaultPage);
        }
    }
}
