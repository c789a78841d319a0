/* Stand-in for a PDF renderer that no registry serves: a plain view; pdfbox-android counts the pages. */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library's view, which draws the document's pages, this stub draws only a grey
 * background, ignores minimap and swipe settings and reports the page count once.
 */
public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener listener;

        Configurator(File file) { this.file = file; }
        public Configurator defaultPage(int page) { defaultPage = page; return this; }
        public Configurator showMinimap(boolean showMinimap) { return this; }
        public Configurator enableSwipe(boolean enableSwipe) { return this; }
        public Configurator onPageChange(OnPageChangeListener listener) { this.listener = listener; return this; }

        public void load() {
            new Thread(() -> {
                try (PDDocument document = PDDocument.load(file)) {
                    int pageCount = document.getNumberOfPages();
                    post(() -> listener.onPageChanged(defaultPage, pageCount));
                } catch (IOException e) {
                    Log.e("PDFView", "cannot load " + file, e);
                }
            }).start();
        }
    }
}
