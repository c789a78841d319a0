/*
 * Runs the app end to end under Robolectric and compares the transcript that Start.run prints.
 * Update tests launch stubs/update_server.py with a version name, version code, forced flag,
 * release notes and package file, so the launcher's check meets that offer. Web content tests
 * write a deployed version into the app's storage instead. The one server process is held in a
 * field, replaced by each start and ended after every test.
 */
package com.bridario.exe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import com.belmevio.plugin.BrowserDialog;
import com.bridario.exe.increment.ExePreference;
import com.bridario.exe.wxapi.WXPayEntryActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.nio.file.Files;

import office.PDFViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Expected transcript whenever no update is offered: the launcher closes, then ExeActivity
     * shows the localhost index page with the default navigation colour.
     */
    private static final String WEB = "== com.bridario.exe.MainActivity (closed)\n== com.bridario.exe.ExeActivity\n"
            + "web view: https://localhost/index.html, navigationColor: #3F51B5\n";

    /**
     * An existing file that stands as the package wherever the download is never reached.
     */
    private static final File POM = new File("pom.xml");
    private final Application app = RuntimeEnvironment.getApplication();
    private Process server;

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    /**
     * Kills any earlier server and waits for it to exit before starting the next one. With a
     * version, it starts the server with name, code, forced flag, notes and package path. With a
     * null version no server runs, so the update check gets no answer. Then it runs MainActivity,
     * answering its first dialog with answer.
     */
    private String start(String version, String code, boolean force, File apk, String answer) throws Exception {
        if (server != null) {
            server.destroyForcibly().waitFor();
        }
        if (version != null) {
            server = new ProcessBuilder("python3", "stubs/update_server.py", version, code, "" + force, "修复若干问题", apk.getPath()).start();
            // Blocks until the server writes its first byte, taken as its ready signal, so the
            // launcher does not check before the server is up.
            server.getInputStream().read();
        }
        return Start.run(new Intent(app, MainActivity.class), answer);
    }

    @Test
    public void upToDateVersionOrAbsentServerOpensWebContent() throws Exception {
        assertEquals(WEB, start(null, null, false, null, null));
        assertEquals(WEB, start("2.8.0", "2080000000", false, POM, null));
        // A higher name with the same code 2080000000 still opens the web content, because
        // ExeUpdateChecker compares only version codes.
        assertEquals(WEB, start("2.9.0", "2080000000", false, POM, null));
    }

    @Test
    public void acceptedUpdateDownloadsAndInstalls() throws Exception {
        File apk = new File(app.getCacheDir(), "app.apk");
        // 300000 bytes / 1024 = 292.96875, which the offer must print as 292.97KB.
        Files.write(apk.toPath(), new byte[300000]);
        String shown = start("2.9.0", "2090000000", false, apk, "立即更新");
        assertTrue(shown, shown.contains("发现新版本V2.9.0\n  版本大小: 292.97KB\n\n修复若干问题") && shown.contains("100%"));
        // Cuts the transcript down to the file path of the final install intent; matching its
        // bytes to the served file proves the download copied it whole.
        String installed = shown.replaceAll("(?s).*\nstarted: android.intent.action.VIEW file://(\\S+) application/vnd.android.package-archive\n", "$1");
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(new File(installed).toPath()));
    }

    @Test
    public void declinedOrDismissedUpdateOpensWebContentUnlessForced() throws Exception {
        // Both an explicit decline and a back press: unforced, the web content follows; forced,
        // the launcher just closes and nothing opens after it.
        for (String answer : new String[] {"暂不更新", "back"}) {
            assertTrue(start("2.9.0", "2090000000", false, POM, answer).endsWith("不更新\n  立即更新\n" + WEB));
            assertTrue(start("2.9.0", "2090000000", true, POM, answer).endsWith("立即更新\n== com.bridario.exe.MainActivity (closed)\n"));
        }
    }

    @Test
    public void failedDownloadShowsToastAndCloses() throws Exception {
        // A package file that does not exist must make the download fail, closing the launcher
        // with a toast as the last line.
        String shown = start("2.9.0", "2090000000", false, new File("missing.apk"), "立即更新");
        assertTrue(shown, shown.matches("(?s).*MainActivity \\(closed\\).*toast: 下载失败 请检查网络和空间！\n"));
    }

    /**
     * Writes an index page and the given theme into the app's v1 directory, records v1 through
     * ExePreference as the current version, then runs ExeActivity directly with no dialog answer.
     */
    private String deployed(String theme) throws Exception {
        Files.writeString(new File(app.getDir("v1", 0), "index.html").toPath(), "<p>v1</p>");
        Files.writeString(new File(app.getDir("v1", 0), "theme.plist").toPath(), theme);
        new ExePreference(app).setUUID("v1");
        return Start.run(new Intent(app, ExeActivity.class), null);
    }

    @Test
    public void webContentShowsDeployedVersionWithItsTheme() throws Exception {
        String shown = deployed("<plist><dict><key>Color</key><dict><key>navigationBarTintColor</key><string>#123</string></dict></dict></plist>");
        // getDir names the folder app_v1, which the expected file URL matches; the theme's
        // navigationBarTintColor becomes the colour.
        assertTrue(shown, shown.matches("(?s).*web view: file:/\\S*/app_v1/index.html, navigationColor: #123\n"));
    }

    @Test
    public void brokenOrColourlessThemeKeepsColour() throws Exception {
        // A plist cut off mid-document and a Color dict without the tint key must both leave the
        // colour unchanged.
        for (String theme : new String[] {"<plist><dict><key>Color</key>", "<plist><dict><key>Color</key><dict/></dict></plist>"}) {
            // Config.navigationColor is static and outlives each run, so it is set to a known
            // value first.
            Config.navigationColor = "#000";
            assertTrue(theme, deployed(theme).endsWith("navigationColor: #000\n"));
        }
    }

    @Test
    public void pdfShowsTitleAndPageOfCountAndHomeCloses() throws Exception {
        // Saves a blank two-page PDF; the viewer must show the FILE extra as its title and 1 / 2
        // as its page counter.
        File file = new File(app.getCacheDir(), "two.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(file);
        }
        Intent intent = new Intent(app, PDFViewActivity.class).putExtra("PATH", file.getPath());
        assertEquals("== office.PDFViewActivity\n  Report\n  1 / 2\n", Start.run(intent.putExtra("FILE", "Report"), null));
        // Without a FILE extra the title falls back to the file's name.
        Activity unnamed = Robolectric.buildActivity(PDFViewActivity.class, intent.putExtra("FILE", (String) null)).setup().get();
        assertEquals("two.pdf", unnamed.getTitle());
        // Pressing the action-bar home item must finish the viewer.
        shadowOf(unnamed).clickMenuItem(android.R.id.home);
        assertTrue(unnamed.isFinishing());
    }

    @Test
    public void paymentEntryClosesUnpaid() {
        // Even a success code of 0 in the extra must leave the entry closed with RESULT_CANCELED.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entry).getResultCode());
    }

    @Test
    public void browserDialogTakesItsTheme() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // This theme turns on the fullscreen window flag, so that flag shows whether the dialog
        // applied its theme.
        BrowserDialog dialog = new BrowserDialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.show();
        assertTrue(dialog.isShowing() && (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
