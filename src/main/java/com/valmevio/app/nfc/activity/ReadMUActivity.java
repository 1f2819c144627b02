/*
 * Reads a MIFARE Ultralight tag handed to the activity through a new intent and shows its contents
 * in a toast. onNewIntent first checks the tag's tech list, then calls readTag, which connects,
 * reads the block starting at page 4 and decodes it as GB2312 text. readTag returns null on any
 * failure and closes the connection whether or not the read succeeds.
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

public class ReadMUActivity extends BaseNfcActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_mu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        boolean supported = false;
        // Matches by substring, so any tech name containing MifareUltralight counts as supported.
        for (String tech : tag.getTechList()) {
            if (tech.indexOf("MifareUltralight") >= 0) {// 判断数据格式
                supported = true;
                break;
            }
        }

        if (!supported) {
            Toast.makeText(this, "不支持MifareUltralight数据格式", Toast.LENGTH_SHORT).show();
            return;
        }
        // readTag returns null on any failure, so a failed read shows an error message.
        String result = readTag(tag);
        if (result != null) {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "读取标签失败", Toast.LENGTH_SHORT).show();
        }
    }

    public String readTag(Tag tag) {
        MifareUltralight ultralight = MifareUltralight.get(tag);
        try {
            ultralight.connect();
            // readPages returns four pages of four bytes each, so this reads pages 4 to 7, the
            // same 16 bytes WriteMUActivity fills.
            byte[] data = ultralight.readPages(4);
            String str = new String(data, Charset.forName("GB2312"));
            return str;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                ultralight.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
