package com.selbelia.comp.module.mainbox.ui;

import com.sankuai.waimai.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.chain.PageRequest;
import runner.AppHost;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The PDF page opened through its route: it downloads the file the server serves into the cache
 * folder and shows its pages in the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePdfTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.ensureStarted();
    }

    private final AppHost host = new AppHost();
    /** This test's own server for the document, whatever else listens on the base URL's port. */
    private ShopServer documents;

    @Before
    public void startDocumentServer() throws Exception {
        documents = ShopServer.start(0);
    }

    @After
    public void closeTheApp() {
        host.close();
        documents.stop();
    }

    @Test
    public void pdfPreviewDownloadsTheFileAndShowsItsPages() throws Exception {
        host.launchLauncher();
        host.tap("tvAccept");
        String pdfUrl = documents.getBaseUrl() + "/static/docs/manual.pdf";
        Router.startUri(new PageRequest(host.top(), "cpshopping://service/pdfPreview").putParam("pdfUrl", pdfUrl));
        host.settle();
        assertTrue(host.top() instanceof RemotePDFActivity);
        RemotePDFActivity page = (RemotePDFActivity) host.top();

        long end = System.currentTimeMillis() + 10000;
        while (page.pdfAdapter == null && System.currentTimeMillis() < end) {
            host.waitFor(50);
        }
        File file = new File(page.getCacheDir(), "manual.pdf");
        byte[] saved = Files.readAllBytes(file.toPath());
        assertEquals("%PDF-", new String(saved, 0, 5, StandardCharsets.US_ASCII));
        assertTrue(new String(saved, StandardCharsets.US_ASCII).contains("/Type /Pages /Kids [3 0 R] /Count 1"));
        // The pager stands in the page with the adapter over the saved file. Robolectric 4.18.1 has
        // no native PDF library for SDK 35 (PdfProcessor's createFromFd), so PdfRenderer cannot open
        // the file here and the page count is not checked.
        assertSame(page.pdfViewPager, page.pdfRootLayout.getChildAt(0));
        assertSame(page.pdfAdapter, page.pdfViewPager.getAdapter());
    }
}
