/*
 * Checks that a tag offering NfcA and MifareUltralight resolves to the reader and writer screens
 * while an NfcA plus IsoDep card resolves to none. It also checks that the running reader shows a
 * refusal toast when the IsoDep card arrives as a new intent. discovered builds the
 * TECH_DISCOVERED intent around a mock tag, and opened repeats the tech-list matching that
 * Android's dispatch applies on top of intent resolution.
 */
package com.valmevio.app.nfc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tag held to the phone: Android's NFC dispatch finds the MifareUltralight screens by their tech list. */
@RunWith(RobolectricTestRunner.class)
public class ReadMUActivityTest {

    @Test
    public void ultralightTagOpensTheReaderOtherTagsAreRefused() throws Exception {
        Intent ultralight = discovered(TagTechnology.NFC_A, TagTechnology.MIFARE_ULTRALIGHT);
        // Both the read and write screens declare a tech list the Ultralight tag covers, so both
        // are listed, in the order the package manager resolves them.
        assertEquals(Arrays.asList(ReadMUActivity.class.getName(), WriteMUActivity.class.getName()), opened(ultralight));
        Intent bankCard = discovered(TagTechnology.NFC_A, TagTechnology.ISO_DEP);
        assertEquals(new ArrayList<>(), opened(bankCard));

        // The reader, open in front, gets the next tag through foreground dispatch.
        ActivityController<ReadMUActivity> reader = Robolectric.buildActivity(ReadMUActivity.class, ultralight).setup();
        // Launching with a supported tag must not toast anything.
        assertNull(ShadowToast.getLatestToast());
        reader.newIntent(bankCard);
        assertEquals("不支持MifareUltralight数据格式", ShadowToast.getTextOfLatestToast());
        reader.pause().stop().destroy();
    }

    private static Intent discovered(int... techs) {
        Tag tag = Tag.createMockTag(new byte[]{4, 1, 2, 3, 4, 5, 6}, techs, new Bundle[techs.length], 0);
        // setPackage limits resolution to this app's own activities.
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** The screens the tag opens: those whose TECH_DISCOVERED filter matches and one of whose tech lists the tag has whole. */
    private static List<String> opened(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<String> techs = Arrays.asList(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag.class).getTechList());
        List<String> out = new ArrayList<>();
        for (ResolveInfo r : app.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA)) {
            // Each resolved activity points its TECH_DISCOVERED meta-data at an XML resource of
            // tech-list elements.
            XmlResourceParser xml = app.getResources().getXml(r.activityInfo.metaData.getInt(NfcAdapter.ACTION_TECH_DISCOVERED));
            boolean whole = false;
            for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                if (e == XmlPullParser.START_TAG && xml.getName().equals("tech-list")) {
                    // A tech-list starts out matching and is cleared by the first tech the tag
                    // lacks; e.g. a list of NfcA and MifareUltralight matches the Ultralight tag
                    // but not the bank card, which has no MifareUltralight.
                    whole = true;
                } else if (e == XmlPullParser.START_TAG && xml.getName().equals("tech")) {
                    whole &= techs.contains(xml.nextText().trim());
                } else if (e == XmlPullParser.END_TAG && xml.getName().equals("tech-list") && whole) {
                    out.add(r.activityInfo.name);
                    // One satisfied tech-list is enough, so the activity is added once and its
                    // remaining lists are not read.
                    break;
                }
            }
        }
        return out;
    }
}
