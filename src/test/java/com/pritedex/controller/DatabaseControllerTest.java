/*
 * Exercises the app's local store through DatabaseController and the helpers that write to it.
 * Company records are added by QRUrlScanController.saveDB and then updated. Remote device rows are
 * inserted, have their status changed and are deleted. Face settings are saved through
 * Utils.faceSetting, which also copies values into preferences. The first test ends by checking
 * how the database file is held on disk. The second test checks that deleting a device by name
 * touches only the given user's row.
 */
package com.pritedex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pritedex.database.secureDB.SQLCipherUtils;
import com.pritedex.pojo.CompanyData;
import com.pritedex.pojo.RemoteDeviceListData;
import com.pritedex.security.ApplicationWrapper;
import com.pritedex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Room store as ApplicationWrapper opens it at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseControllerTest {

    @Test
    public void companiesDevicesAndFaceSettingsAreStored() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class declared in the manifest, so this check shows
        // the store was opened the way the app opens it.
        assertTrue(context instanceof ApplicationWrapper);
        DatabaseController db = DatabaseController.getInstance();

        // Arguments after the empty logo are user id U7, company name Acme and host acme; every
        // later lookup by U7 finds this row.
        QRUrlScanController.getInstance().saveDB("", "U7", "Acme", "acme");
        // With no logo from the server the default one is stored.
        assertFalse(db.findCompanyDeviceRecords("U7").get(0).getCompanyImage().isEmpty());
        // The second argument is the user id, as PushNotificationController passes it.
        db.updateCompanyRecord("acme2", "U7", "Acme Corp", "logo", "KEY", "3");
        List<CompanyData> companies = db.findCompanyDeviceRecords("U7");
        // The update changes the existing row rather than adding one. U7 still has one company,
        // now with the new name, host and key version "3".
        assertEquals(1, companies.size());
        assertEquals("Acme Corp", companies.get(0).getCompanyName());
        assertEquals("acme2", companies.get(0).getHostName());
        assertEquals("3", companies.get(0).getCompanyPublickeyVersion());

        RemoteDeviceListData device = new RemoteDeviceListData();
        device.setUniqueUserId("U7");
        device.setTitle("DESKTOP-1");
        // The status is stored as the int 2 and updated with the string "1". Reading it back gives
        // the int 1.
        device.setDeviceStatus(2);
        db.insertRecordToDB(device);
        db.updateDeviceStatus("DESKTOP-1", "U7", "1");
        assertEquals(1, db.findAllDeviceRecords().get(0).getDeviceStatus());
        // The row is found by title together with user id; with only this row present, the table
        // ends empty.
        db.deleteDeviceItem("DESKTOP-1", "U7");
        assertEquals(0, db.findAllDeviceRecords().size());

        // Two settings for the same C1/U7 pair, versions 5 then 6. Only one row remains, holding
        // the later score 45. The same call puts the score and version into preferences; 30 and ""
        // are only the defaults for absent keys.
        Utils.faceSetting(context, "{\"name\":\"face\",\"min\":\"0.1\",\"max\":\"0.9\",\"matchScore\":\"40\"}", "5", "C1", "U7");
        Utils.faceSetting(context, "{\"name\":\"face\",\"min\":\"0.1\",\"max\":\"0.9\",\"matchScore\":\"45\"}", "6", "C1", "U7");
        assertEquals(1, db.findAllFaceSetting().size());
        assertEquals(45, db.findAllFaceSetting().get(0).getMatchScore());
        assertEquals(45, Utils.fromPrefValue(context, "match_score_api", 30));
        assertEquals("6", Utils.fromPrefValue(context, "face_setting_version_api", ""));

        // The store file authx.db is expected to be plain SQLite, not SQLCipher-encrypted.
        assertEquals(SQLCipherUtils.State.UNENCRYPTED, SQLCipherUtils.getDatabaseState(context, "authx.db"));
    }

    @Test
    public void removingADeviceKeepsAnotherUsersDeviceOfThatName() {
        DatabaseController db = DatabaseController.getInstance();
        // Two users each get a device with the same title, DESKTOP-1.
        for (String user : new String[]{"U7", "U8"}) {
            RemoteDeviceListData device = new RemoteDeviceListData();
            device.setUniqueUserId(user);
            device.setTitle("DESKTOP-1");
            db.insertRecordToDB(device);
        }

        // Deleting U7's DESKTOP-1 must leave U8's row of the same title in place.
        db.deleteDeviceItem("DESKTOP-1", "U7");
        assertEquals("U8", db.findAllDeviceRecords().get(0).getUniqueUserId());
        assertEquals(1, db.findAllDeviceRecords().size());
    }
}
