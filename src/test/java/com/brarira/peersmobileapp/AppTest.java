/*
 * Robolectric tests that check the home screen's banner and buttons, and the browser screen's
 * spinner, link handling, PDF routing and error dialog. The open helper starts the browser screen
 * with a "peersurl" extra. The web helper then returns that screen's WebView after firing
 * onPageStarted, so the spinner dialog exists before the tests look for it.
 */
package com.brarira.peersmobileapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String SITE = "http://coursecenter.example/";
	/**
	 * JUnit makes a new test instance for each test method, so each test gets a fresh MainActivity
	 * with an empty queue of started activities.
	 */
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	private SecondActivity open(String url) {
		Intent in = new Intent().putExtra("peersurl", url);
		return Robolectric.buildActivity(SecondActivity.class, in).setup().get();
	}

	private WebView web(SecondActivity second) {
		WebView web = (WebView) second.findViewById(R.id.webView1);
		// Calling onPageStarted by hand stands in for a real page load, and it is what makes
		// ShadowDialog.getLatestDialog return the spinner in the tests below.
		shadowOf(web).getWebViewClient().onPageStarted(web, SITE, null);
		return web;
	}

	@Test
	public void homeScreenShowsBannerAndFiveButtons() {
		assertTrue(main.getSupportActionBar().isShowing());
		WebView banner = (WebView) main.findViewById(R.id.mywebview);
		assertTrue(shadowOf(banner).getLastLoadData().data.contains("www.coursecenter.example</marquee>"));
		int[] ids = { R.id.courseatpeers, R.id.newbatchlist, R.id.enquiry, R.id.news, R.id.contactus };
		String[] words = { "Courses at Peers", "New Batch List", "Enquiry", "News", "Contact Us" };
		// The ids and the labels are paired by index, so both arrays must stay the same length and
		// in the same order.
		for (int i = 0; i < ids.length; i++)
			assertEquals(words[i], ((TextView) main.findViewById(ids[i])).getText().toString());
	}

	@Test
	public void sectionButtonsOpenTheirPageInSecondActivity() {
		int[] ids = { R.id.courseatpeers, R.id.newbatchlist, R.id.enquiry, R.id.news };
		String[] pages = { "coursesatpeers", "newbatch", "batchenquiry", "NewsList" };
		// Each click queues one intent and getNextStartedActivity takes it off, so each pass sees
		// only its own click's intent; for example, i = 1 expects SITE + "newbatch.aspx".
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			Intent in = shadowOf(main).getNextStartedActivity();
			assertEquals(SecondActivity.class.getName(), in.getComponent().getClassName());
			String url = in.getStringExtra("peersurl");
			assertEquals(SITE + pages[i] + ".aspx", url);
			assertEquals(url, shadowOf((WebView) open(url).findViewById(R.id.webView1)).getLastLoadedUrl());
		}
	}

	@Test
	public void contactUsDialsTheCentre() {
		main.findViewById(R.id.contactus).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals("SELECT TO CALL", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The dial intent is not started directly but travels inside the chooser as its
		// EXTRA_INTENT.
		Intent dial = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+15555550100", dial.getDataString());
	}

	@Test
	public void browsesWithSpinnerInTheSameView() {
		WebView web = web(open(SITE));
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getBuiltInZoomControls());
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		client.onPageFinished(web, SITE);
		assertFalse(spinner.isShowing());
		// A true result means the client handled the link itself by loading it into the same
		// WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, SITE + "news.aspx"));
		assertEquals(SITE + "news.aspx", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void pdfsOpenThroughTheViewer() {
		WebView web = web(open(SITE));
		WebViewClient client = shadowOf(web).getWebViewClient();
		for (String pdf : new String[] { "a.pdf", "b.pdf" }) {
			client.shouldOverrideUrlLoading(web, SITE + pdf);
			// The PDF address is percent-encoded as a query value, with ':' becoming %3A and '/'
			// becoming %2F, so a.pdf ends in url=http%3A%2F%2Fcoursecenter.example%2Fa.pdf.
			assertEquals("http://docs.google.com/viewer?embedded=true&url=http%3A%2F%2Fcoursecenter.example%2F" + pdf, shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void loadErrorOffersRetry() {
		SecondActivity second = open(SITE);
		WebView web = web(second);
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", SITE);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Some Thing went Wrong", shadowOf(d).getTitle().toString());
		// The dialog's content holds one layout whose first child is the message and whose second
		// is Retry, and the lookups below depend on that order.
		ViewGroup ll = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) ll.getChildAt(0)).getText().toString().startsWith("Network Connection is slow"));
		TextView retry = (TextView) ll.getChildAt(1);
		assertEquals("Retry", retry.getText().toString());
		retry.performClick();
		// Retry starts a new browser screen for the same URL and finishes the current one.
		assertEquals(SITE, shadowOf(second).getNextStartedActivity().getStringExtra("peersurl"));
		assertTrue(second.isFinishing());
	}
}
