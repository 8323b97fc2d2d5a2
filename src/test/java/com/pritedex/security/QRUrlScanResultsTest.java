package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pritedex.TestCamera;
import com.pritedex.TestServer;
import com.pritedex.controller.IdScanController;
import com.pritedex.security.barcodedetector.BarcodeScannerProcessor;
import com.pritedex.security.facedetector.CameraSource;
import com.pritedex.security.facedetector.CameraSourcePreview;
import com.pritedex.security.facedetector.GraphicOverlay;
import com.pritedex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding an account by QR code against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class QRUrlScanResultsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StubServer.Company company;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        company = server.addCompany("Acme", "acme");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFilmedActivationQrAddsTheAccount() throws Exception {
        StubServer.User user = server.addUser(company, "Jane", "Doe");
        String code = server.addActivationCode(user);
        TestCamera.install();
        // The scanner as LivePreviewActivity sets it up for "Barcode", handing the text read on as
        // its setAction does.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setContentView(R.layout.activity_live_preview);
        CameraSourcePreview preview = screen.findViewById(R.id.firePreview);
        GraphicOverlay graphicOverlay = screen.findViewById(R.id.fireFaceOverlay);
        CameraSource cameraSource = new CameraSource(screen, graphicOverlay);
        cameraSource.setFacing(0);
        cameraSource.setMachineLearningFrameProcessor1(new BarcodeScannerProcessor(screen, (result, index) ->
                screen.startActivity(new Intent(screen, QRUrlScanResults.class).putExtra("Url", result)), "Barcode"));
        preview.start(cameraSource, graphicOverlay);
        TestCamera.showSurface(preview);
        Intent[] started = new Intent[1];
        TestCamera.film(preview, TestCamera.qrFrame(server.activationQr(code)),
                () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);

        Robolectric.buildActivity(QRUrlScanResults.class, started[0]).setup();
        TestServer.awaitReplies(() -> new TokenPersistence(context).length() > 0);
        Token token = new TokenPersistence(context).get(0);
        assertEquals(user.totpSecret, token.getsecData());
        assertEquals("JaneDoe:Acme|jane.doe|User|" + company.id + "|" + user.id + "|acme", token.getLabel());
        assertEquals(6, token.generateCodes().getCurrentCode().length());
        assertEquals(context.getString(R.string.account_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownCodeShowsTheFailureAndAVerifiedUserGoesToTheIdCheck() throws Exception {
        QRUrlScanResults unknown = scanned("acme/ActivateMobile?Id=NOSUCHCODE");
        TestServer.awaitReplies(unknown::isFinishing);
        assertEquals("Invalid QRCode", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new TokenPersistence(context).length());

        StubServer.User user = server.addUser(company, "John", "Roe");
        user.authxVerify = true;
        QRUrlScanResults verify = scanned(server.activationQr(server.addActivationCode(user)));
        TestServer.awaitReplies(verify::isFinishing);
        assertEquals("com.pritedex.security.VerifyIDSelectActivity", shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("acme", IdScanController.domainValue);
        assertEquals(user.id, IdScanController.UserId);
        assertEquals(0, new TokenPersistence(context).length());
    }

    private QRUrlScanResults scanned(String url) {
        return Robolectric.buildActivity(QRUrlScanResults.class,
                new Intent(context, QRUrlScanResults.class).putExtra("Url", url)).setup().get();
    }
}
