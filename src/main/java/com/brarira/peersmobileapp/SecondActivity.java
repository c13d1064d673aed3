/*
 * Shows one web page in a WebView, taking its address from the "peersurl" extra set by
 * MainActivity. An anonymous WebViewClient keeps a single spinner dialog in its pd field. Each
 * page start replaces that spinner, a finished page hides it, and tapped links are loaded back
 * into the same view before it is hidden. A load error opens a dialog whose Retry button
 * relaunches the activity with its original intent.
 */
package com.brarira.peersmobileapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings("deprecation")
public class SecondActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
		// getExtras returns null when the starting intent carries no extras, so this activity
		// relies on being started with the "peersurl" extra.
		Bundle b = getIntent().getExtras();
		((WebView) findViewById(R.id.webView1)).loadUrl(b
				.getString("peersurl"));
		((WebView) findViewById(R.id.webView1)).getSettings()
				.setJavaScriptEnabled(true);
		((WebView) findViewById(R.id.webView1)).getSettings()
				.setBuiltInZoomControls(true);
		((WebView) findViewById(R.id.webView1))
				.setWebViewClient(new WebViewClient() {
					// Holds the current spinner. It is created in onPageStarted, so the other
					// callbacks that touch it depend on a page start having happened first.
					private ProgressDialog pd;

					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						// Dismisses any spinner left from an earlier start, for example when a
						// redirect fires onPageStarted a second time, so only one stays on screen.
						if (pd != null)
							pd.dismiss();
						pd = new ProgressDialog(SecondActivity.this);

						pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

						pd.setMessage("Loading Please Wait.....");
						pd.show();
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						if (pd.isShowing())
							pd.dismiss();
						super.onPageFinished(view, url);
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {

						// The error dialog is built in code as a vertical layout that holds the
						// message and the Retry button.
						Dialog d = new Dialog(SecondActivity.this);

						d.setTitle("Some Thing went Wrong");
						LinearLayout ll = new LinearLayout(SecondActivity.this);
						ll.setOrientation(LinearLayout.VERTICAL);
						TextView tv = new TextView(SecondActivity.this);
						tv.setText("Network Connection is slow or some thing went wrong Please try again");
						Button bt = new Button(SecondActivity.this);
						bt.setText("Retry");
						bt.setOnClickListener(new View.OnClickListener() {

							// Restart this activity with the same intent
							@Override
							public void onClick(View v) {
								Intent in = getIntent();
								startActivity(in);
								// Calling finish after startActivity drops the failed screen, so
								// Back does not return to it.
								finish();

							}
						});
						ll.addView(tv);
						ll.addView(bt);
						d.setCancelable(true);
						d.setContentView(ll);
						d.show();
						super.onReceivedError(view, errorCode, description,
								failingUrl);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// PDF links open through the Google Docs viewer
						if (url.endsWith(".pdf")) {
							// A link ending in ".pdf" becomes a Google Docs viewer address, with
							// the original link percent-encoded so the viewer receives it as a
							// single url query value.
							url = "http://docs.google.com/viewer?embedded=true&url="
									+ Uri.encode(url);
							pd.dismiss();
							((WebView) findViewById(R.id.webView1))
									.loadUrl(url);
							pd.dismiss();
						}

						((WebView) findViewById(R.id.webView1)).loadUrl(url);
						pd.dismiss();
						// Returning true tells the WebView that this method has already handled
						// the navigation, so links stay inside this view and do not open an
						// external browser.
						return true;
					}
				});
	}
}
