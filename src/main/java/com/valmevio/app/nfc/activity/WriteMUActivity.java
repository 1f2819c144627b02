/*
 * Writes four fixed city names to a MIFARE Ultralight tag delivered by a new intent. onNewIntent
 * rejects tags whose tech list lacks MifareUltralight, then writeTag connects and writes one name
 * per page, pages 4 to 7, encoded as GB2312. The result is reported by toast and the connection is
 * closed in every case.
 */
package com.valmevio.app.nfc.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.widget.Toast;

import com.valmevio.app.R;
import com.valmevio.app.nfc.base.BaseNfcActivity;

import java.nio.charset.Charset;

public class WriteMUActivity extends BaseNfcActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_mu);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Tag tag = intent
				.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		boolean supported = false;
		for (String tech : tag.getTechList()) {
			if (tech.indexOf("MifareUltralight") >= 0) {// 判断数据格式
				supported = true;
				break;
			}
		}

		if (!supported) {
			Toast.makeText(this, "不支持MifareUltralight数据格式",
					Toast.LENGTH_SHORT).show();
			return;
		}
		writeTag(tag);
	}

	public void writeTag(Tag tag) {
		MifareUltralight ultralight = MifareUltralight.get(tag);
		try {
			ultralight.connect();
			// Two Chinese characters take two bytes each in GB2312, giving the four bytes that
			// writePage expects for one page.
			byte[] data1 = "北京".getBytes(Charset.forName("GB2312"));
			ultralight.writePage(4, data1);
			byte[] data2 = "上海".getBytes(Charset.forName("GB2312"));
			ultralight.writePage(5, data2);
			byte[] data3 = "广州".getBytes(Charset.forName("GB2312"));
			ultralight.writePage(6, data3);
			byte[] data4 = "天津".getBytes(Charset.forName("GB2312"));
			ultralight.writePage(7, data4);
			// Shown only after all four pages are written. Any exception skips it and shows a
			// failure notice instead; earlier pages stay written.
			Toast.makeText(this, "写入成功", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "写入失败", Toast.LENGTH_SHORT).show();
		} finally {
			try {
				// Closing in finally releases the tag connection even after a failed write; errors
				// from close itself are dropped.
				ultralight.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
