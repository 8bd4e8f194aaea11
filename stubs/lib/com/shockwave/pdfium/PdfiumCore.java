// Stand-in for PdfiumCore of pdfium-android (com.github.mhiew:pdfium-android, native pdfium that does not load
// here): the members the pdf viewer (com.github.barteksc.pdfviewer) calls, handing the work to Apache PDFBox.
// Written from the viewer's callers: page sizes in pixels at the screen's dpi, pages drawn into the viewer's
// Bitmap at its offset and scale, link rectangles mapped to the device.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    /** PDFBox documents are not safe across threads; the viewer renders on its own thread */
    private static final Object LOCK = new Object();
    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /** reads the file through the caller's descriptor, which stays the caller's (not closed here) */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        return newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        synchronized (LOCK) {
            PdfDocument document = new PdfDocument();
            document.doc = Loader.loadPDF(data, password);
            document.renderer = new PDFRenderer(document.doc);
            return document;
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (LOCK) {
            return doc.doc.getNumberOfPages();
        }
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    private static PDRectangle box(PdfDocument doc, int pageIndex) {
        return doc.doc.getPage(pageIndex).getCropBox();
    }

    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (LOCK) {
            PDRectangle box = box(doc, index);
            return new Size((int) (box.getWidth() * mCurrentDpi / 72), (int) (box.getHeight() * mCurrentDpi / 72));
        }
    }

    /** draws the page scaled to drawSizeX × drawSizeY, its top left corner at (startX, startY) of the bitmap */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            synchronized (LOCK) {
                PDRectangle box = box(doc, pageIndex);
                g.setBackground(java.awt.Color.WHITE);      // PDFBox clears the page with the background
                g.clearRect(0, 0, w, h);
                g.translate(startX, startY);
                doc.renderer.renderPageToGraphics(pageIndex, g, drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            g.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        synchronized (LOCK) {
            try {
                for (PDAnnotation a : doc.doc.getPage(pageIndex).getAnnotations()) {
                    if (!(a instanceof PDAnnotationLink)) continue;
                    PDAnnotationLink link = (PDAnnotationLink) a;
                    PDDestination dest = link.getAction() instanceof PDActionGoTo
                            ? ((PDActionGoTo) link.getAction()).getDestination() : link.getDestination();
                    Integer page = dest instanceof PDPageDestination ? ((PDPageDestination) dest).retrievePageNumber() : null;
                    String uri = link.getAction() instanceof PDActionURI ? ((PDActionURI) link.getAction()).getURI() : null;
                    PDRectangle r = link.getRectangle();
                    links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()),
                            page == null || page < 0 ? null : page, uri));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return links;
    }

    /** a rectangle in page space (y up) to the device rectangle of the page drawn at (startX, startY), sizeX × sizeY */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        synchronized (LOCK) {
            PDRectangle box = box(doc, pageIndex);
            float sx = sizeX / box.getWidth(), sy = sizeY / box.getHeight();
            return new RectF(startX + (coords.left - box.getLowerLeftX()) * sx, startY + (box.getUpperRightY() - coords.top) * sy,
                    startX + (coords.right - box.getLowerLeftX()) * sx, startY + (box.getUpperRightY() - coords.bottom) * sy);
        }
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (LOCK) {
            try {
                doc.doc.close();
            } catch (IOException e) {
                // already unreadable: nothing left to free
            }
        }
    }
}
