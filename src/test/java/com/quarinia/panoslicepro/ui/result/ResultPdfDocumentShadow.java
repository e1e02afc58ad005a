/*
 * Gives each started page its own white bitmap and hands the caller a Page whose Canvas draws into
 * it. writeTo later turns the kept bitmaps into PDF objects, in which page i owns objects 3 + 3i
 * to 5 + 3i. Pages are kept in start order and never removed, so the output holds every page
 * started on the document.
 */
package com.quarinia.panoslicepro.ui.result;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * Robolectric has no native PDF writer, so PdfDocument is inert there. This shadow draws each page
 * into a bitmap and writes the pages as a plain PDF, one RGB image per page.
 */
@Implements(PdfDocument.class)
public class ResultPdfDocumentShadow {

    /**
     * The document being shadowed, used here only to reach its close guard.
     */
    @RealObject
    private PdfDocument mRealDocument;

    /**
     * Bitmaps and page infos are added together, so index i in both lists is the same page.
     */
    private final List<Bitmap> mPageBitmaps = new ArrayList<>();
    private final List<PdfDocument.PageInfo> mPageInfos = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        // The page is filled with opaque white because writeTo drops alpha, and a transparent
        // pixel would come out black.
        bitmap.eraseColor(0xFFFFFFFF);
        mPageBitmaps.add(bitmap);
        mPageInfos.add(pageInfo);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    /**
     * Nothing to do here: drawing has already landed in the page's bitmap.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return mPageInfos;
    }

    @Implementation
    protected void close() {
        // Closes the real document's close guard directly, since there is no native document to
        // free.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(mRealDocument, "mCloseGuard"), "close");
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        // Object 1 is the catalog and object 2 the page tree; page i uses n = 3 + 3i for its page,
        // n + 1 for its content and n + 2 for its image, so two pages give kids "3 0 R 6 0 R".
        int pageCount = mPageBitmaps.size();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageCount; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        // Each offset is taken just before its object is written, in object-number order, so entry
        // k of the list is object k + 1.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >> endobj\n");
        for (int i = 0; i < pageCount; i++) {
            Bitmap bitmap = mPageBitmaps.get(i);
            int w = bitmap.getWidth(), h = bitmap.getHeight(), n = 3 + 3 * i;
            // The matrix scales the image's unit square up to the full w by h page.
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
            offsets.add(pdf.size());
            write(pdf, n + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 " + (n + 2) + " 0 R >> >> /Contents " + (n + 1) + " 0 R >> endobj\n");
            offsets.add(pdf.size());
            // The content is plain ASCII, so its character count equals its byte length.
            write(pdf, (n + 1) + " 0 obj << /Length " + content.length() + " >> stream\n" + content + "\nendstream endobj\n");
            byte[] image = deflateRgb(bitmap);
            offsets.add(pdf.size());
            write(pdf, (n + 2) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length + " >> stream\n");
            pdf.write(image);
            write(pdf, "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // Entry zero is the free head of the table, hence one more than the offset count; every
        // entry, free or used, is exactly 20 bytes.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        write(pdf, "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    /**
     * Packs each pixel, row by row, as three bytes (red, green, blue) and zlib-compresses them,
     * the form that FlateDecode with DeviceRGB at 8 bits reads. write(int) keeps only the low
     * eight bits, so pixel >> 16 gives red, and alpha is dropped.
     */
    private static byte[] deflateRgb(Bitmap bitmap) throws IOException {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(bytes)) {
            for (int pixel : pixels) {
                deflater.write(pixel >> 16);
                deflater.write(pixel >> 8);
                deflater.write(pixel);
            }
        }
        return bytes.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 maps each character to one byte, so pdf.size() stays a true byte offset for
        // the xref table.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
