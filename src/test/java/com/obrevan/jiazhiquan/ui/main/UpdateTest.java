/*
 * Checks the start-up update offer from the server's version fields. Updating downloads the
 * package into the external cache and sends an install intent outside the app, which the host
 * prints, so the test captures System.out to read it. With a minimum version equal to the latest,
 * the dialog loses its put-off button and back does not close it.
 */
package com.obrevan.jiazhiquan.ui.main;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import host.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A newer version on the server offers the update at the start; updating downloads the package
 * from the server and hands it to the installer through the FileProvider. Below the minimum version
 * the update can't be put off.
 */
public class UpdateTest extends AppTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        app.server().store.latestVersion = "345";
        app.steps("click:同意");
        app.waitFor("新版本 345");
        assertTrue(app.shows("以后再说"));

        // the installer is another app: the host prints what leaves the app
        PrintStream out = System.out;
        // System.out is replaced with a UTF-8 stream and restored in finally, so a failed wait
        // cannot leave output captured.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            app.steps("click:立即更新");
            app.waitFor(() -> printed.toString().contains("=== leaves the app"));
        } finally {
            System.setOut(out);
        }
        String install = printed.toString();
        // The install intent must be a VIEW of a content URI under the app's FileProvider
        // authority, typed as an Android package.
        assertTrue(install.contains("act=android.intent.action.VIEW"));
        assertTrue(install.contains("dat=content://com.obrevan.jiazhiquan.fileProvider/"));
        assertTrue(install.contains("typ=application/vnd.android.package-archive"));
        // The file lies under the version's folder in the external cache, and its bytes must equal
        // the server's package body.
        File apk = new File(app.activity().getExternalCacheDir(), "345/jiazhiquan-345.apk");
        assertEquals("jiazhiquan 345", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void belowTheMinimumTheUpdateIsForced() {
        app.server().store.latestVersion = "345";
        app.server().store.minVersion = "345";
        app.steps("click:同意");
        app.waitFor("立即更新");
        assertFalse(app.shows("以后再说"));
        // Back must leave the forced dialog showing.
        app.steps("back");
        assertTrue(app.shows("立即更新"));
    }
}
