/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which the registry does not
 * serve: thrown by PDFView.fromFile when the file does not exist. Unchecked, as callers catch
 * it next to Exception. */
package com.github.barteksc.pdfviewer.exception;

public class FileNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FileNotFoundException(String message) {
        super(message);
    }
}
