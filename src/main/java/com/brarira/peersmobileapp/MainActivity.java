/*
 * Builds the home screen: it binds five buttons and a banner web view, and routes every button tap
 * through one click handler. Four buttons open SecondActivity and pass a page address under the
 * "peersurl" extra key, which SecondActivity reads back by that same key. The contact button
 * instead opens a dialer chooser with a phone number already filled in.
 */
package com.brarira.peersmobileapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class MainActivity extends ActionBarActivity implements
		View.OnClickListener {
	/**
	 * Each of these buttons uses this activity as its listener, so onClick tells them apart by
	 * view id.
	 */
	private Button coursesatpeers, newbatchlist, enquiry, news, contactus;
	private WebView myweb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		coursesatpeers = (Button) findViewById(R.id.courseatpeers);
		newbatchlist = (Button) findViewById(R.id.newbatchlist);
		enquiry = (Button) findViewById(R.id.enquiry);
		myweb = (WebView) findViewById(R.id.mywebview);
		news = (Button) findViewById(R.id.news);
		contactus = (Button) findViewById(R.id.contactus);
		coursesatpeers.setOnClickListener(this);
		contactus.setOnClickListener(this);
		enquiry.setOnClickListener(this);
		newbatchlist.setOnClickListener(this);
		news.setOnClickListener(this);
		// Loads inline HTML rather than a URL, and the third argument goes in the encoding
		// position.
		myweb.loadData(
				"<marquee bgcolor=white width=100% height=40 direction=right behavior=alternate><font size='5' color='%23017CC2'>www.coursecenter.example</marquee></font>",
				"text/html", "charset=UTF-8");

	}

	@Override
	public void onClick(View v) {
		// The intent is built before the switch so the four page buttons can share it; the contact
		// case leaves it unused and starts its own dial intent.
		Intent in = new Intent(MainActivity.this, SecondActivity.class);
		switch (v.getId()) {
		case R.id.newbatchlist:

			in.putExtra("peersurl", "http://coursecenter.example/newbatch.aspx");
			startActivity(in);
			break;
		case R.id.courseatpeers:

			in.putExtra("peersurl",
					"http://coursecenter.example/coursesatpeers.aspx");
			startActivity(in);
			break;
		case R.id.enquiry:

			in.putExtra("peersurl",
					"http://coursecenter.example/batchenquiry.aspx");
			startActivity(in);
			break;
		case R.id.news:

			in.putExtra("peersurl",
					"http://coursecenter.example/NewsList.aspx");
			startActivity(in);
			break;
		case R.id.contactus:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent contact = new Intent(Intent.ACTION_DIAL);
			contact.setData(Uri.parse("tel:+15555550100"));
			startActivity(Intent.createChooser(contact, "SELECT TO CALL"));
			break;
		}
	}
}
