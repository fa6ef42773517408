/*
 * Tests the activity's outward services: opening the Play Store, HTTP requests against a local
 * com.sun HttpServer, the WebView overlay, the image picker's result handling, and sharing by
 * email, SMS and clipboard. URL results arrive without the test driving the looper, so
 * awaitGameLine polls the log instead of calling idle(). The other tests check started intents
 * through the activity shadow and feed results back with receiveResult.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

public class ServicesTest extends GameTest {
	/**
	 * Polls up to 100 times, 50 ms apart (about 5 s), and returns the first line starting with the
	 * prefix, or null on timeout.
	 */
	private String awaitGameLine(String prefix) throws InterruptedException {
		for (int tries = 0; tries < 100; tries++) {
			for (String line : game()) {
				if (line.startsWith(prefix)) {
					return line;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void opensThePlayStoreAndRequestsUrls() throws Exception {
		activity.ViewPlayStoreURL("market://details?id=com.example");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.vending", store.getPackage());
		assertEquals(Uri.parse("market://details?id=com.example"), store.getData());

		// Port 0 lets the system pick a free port, which the request URL reads back from the
		// server address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "strike\nspare".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			activity.URLRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/scores");
			// Each response line is returned with a newline after it, so "strike\nspare" arrives
			// as "strike\nspare\n".
			assertEquals("URLRequestComplete(strike\nspare\n)", awaitGameLine("URLRequestComplete"));
		} finally {
			server.stop(0);
		}
		activity.URLRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/gone");
		// With the server stopped, the request is expected to complete with null.
		assertEquals("URLRequestComplete(null)", awaitGameLine("URLRequestComplete(null"));
		Thread.sleep(200);
		// After the extra wait the null line must still be last, showing no second completion
		// followed.
		assertEquals("URLRequestComplete(null)", game().get(game().size() - 1));
	}

	@Test
	public void webViewNavigatesShowsMovesAndCloses() {
		assertEquals(1, activity.WebViewCreate());
		// The first create returns 1; a second create while one exists returns 0. Index 0
		// addresses the single view.
		assertEquals(0, activity.WebViewCreate());
		assertTrue(activity.IsWebViewCreated());
		WebView webView = ReflectionHelpers.getField(activity, "webView");
		activity.WebViewNavigate(0, "rom://help/rules.html");
		assertEquals("file:///android_asset/help/rules.html", shadowOf(webView).getLastLoadedUrl());
		activity.WebViewShow(0, 10, 20, 200, 100);
		// Showing attaches the view only once queued main-looper work runs.
		idle();
		assertTrue(webView.isAttachedToWindow());
		activity.WebViewUpdatePosition(0, 30, 40, 150, 80);
		activity.WebViewDestroy(0);
		idle();
		assertFalse(webView.isAttachedToWindow());
		assertFalse(activity.IsWebViewCreated());
		// Destroying again after the view is gone must not throw.
		activity.WebViewDestroy(0);
	}

	@Test
	public void pickedImageReachesTheGame() throws Exception {
		assertTrue(activity.ImagePicker());
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		// A 2x1 bitmap, written to a PNG file and then tagged with the EXIF orientation for a
		// 90-degree rotation.
		Bitmap bitmap = Bitmap.createBitmap(new int[] { 0xffff0000, 0xff0000ff }, 2, 1, Bitmap.Config.ARGB_8888);
		File file = new File(activity.getCacheDir(), "picked.png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		byte[] image = Files.readAllBytes(file.toPath());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The line carries the pixel count, the pixels in hex, the width, the height and the
		// rotation in degrees.
		assertEquals("OnActivityResultImagePicker(2 [ffff0000 ff0000ff], 2, 1, 90)", game().get(2));

		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// Once invalid data is disallowed, the three-byte stream fails to decode. That result
		// gives the empty form 0 [] 0 0 0, while the cancelled result above adds no line at all,
		// making 4 lines in total.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Uri broken = Uri.parse("content://media/external/images/media/8");
		shadowOf(activity.getContentResolver()).registerInputStream(broken, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(broken));
		assertEquals("OnActivityResultImagePicker(0 [], 0, 0, 0)", game().get(3));
		assertEquals(4, game().size());
	}

	@Test
	public void sharesByMailTextAndClipboard() {
		assertTrue(activity.SendEMail("Share", "My score", "I scored 300"));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the email intent, which carries the subject and text.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("My score", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I scored 300", email.getStringExtra(Intent.EXTRA_TEXT));

		assertTrue(activity.SendTextMessage("", "Beat 300"));
		Intent text = shadowOf(activity).getNextStartedActivity();
		// An empty number still opens an "sms:" URI, with the body in the sms_body extra.
		assertEquals(Uri.parse("sms:"), text.getData());
		assertEquals("Beat 300", text.getStringExtra("sms_body"));

		activity.StringToClipboard("ABC-123");
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
