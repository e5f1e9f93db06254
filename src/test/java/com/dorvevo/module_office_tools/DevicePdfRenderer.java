/*
 * Backs PdfRenderer in Robolectric tests with PDFBox. create parses the whole file into one
 * PDDocument; the page-count, page-size and render methods then read it, and ensurePdfDestroyed
 * closes and drops it. Page sizes are the media box truncated to whole points.
 */
package com.dorvevo.module_office_tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's PDF engine behind PdfRenderer (Robolectric has none): the document is
 * read and its pages drawn by PDFBox, each page filling the bitmap it is rendered into.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class DevicePdfRenderer {
    private PDDocument document;

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The descriptor is read from its current position and parsed at once; the load params are
        // not used.
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getNumPages() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return (int) document.getPage(pageNum).getMediaBox().getWidth();
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return (int) document.getPage(pageNum).getMediaBox().getHeight();
    }

    /**
     * No per-page state is kept, because each call fetches its page from the open document.
     */
    @Implementation
    protected void retainPage(int pageNum) {}

    @Implementation
    protected void releasePage(int pageNum) {}

    @Implementation
    protected void renderPage(int pageNum, Bitmap output, Rect clip, Matrix transform, RenderParams params,
            boolean renderFormFields) throws IOException {
        // The scale is bitmap width over page width, so a 612-point page drawn into a 1224-pixel
        // bitmap renders at 2.0; clip, transform and params are ignored.
        BufferedImage image = new PDFRenderer(document).renderImage(pageNum, (float) output.getWidth() / getPageWidth(pageNum));
        // Only the overlap of image and bitmap is copied, so rows past the image's height are left
        // as they were.
        int width = Math.min(image.getWidth(), output.getWidth());
        int height = Math.min(image.getHeight(), output.getHeight());
        output.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void ensurePdfDestroyed() throws IOException {
        // Nulling the field after close makes a second call do nothing.
        if (document != null) document.close();
        document = null;
    }
}
