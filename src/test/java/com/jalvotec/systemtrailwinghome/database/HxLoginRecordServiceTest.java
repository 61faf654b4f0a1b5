/*
 * Checks that saved sign-ins are keyed by email: saving an address again replaces its row, and
 * updateIp empties that one row's server address.
 */
package com.jalvotec.systemtrailwinghome.database;

import com.jalvotec.systemtrailwinghome.entity.HxLoginRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The saved sign-ins that the launcher's automatic sign-in reads. */
@RunWith(RobolectricTestRunner.class)
public class HxLoginRecordServiceTest {

    /**
     * The uid is fixed at 7 for every record, so the rows differ only by email, password and
     * server address.
     */
    private static HxLoginRecord record(String email, String pwd, String newIp) {
        HxLoginRecord record = new HxLoginRecord();
        record.setUid(7);
        record.setEmail(email);
        record.setPwd(pwd);
        record.setNewIP(newIp);
        return record;
    }

    @Test
    public void oneRecordPerEmailKeepsTheLatestSignInAndItsServerCanBeCleared() {
        HxLoginRecordService service = HxLoginRecordService.getInstance(RuntimeEnvironment.getApplication());
        service.insertOrUpdateLoginRecord(record("a@example.com", "old", "https://one/"));
        service.insertOrUpdateLoginRecord(record("b@example.com", "pw", "https://two/"));
        service.insertOrUpdateLoginRecord(record("a@example.com", "new", "https://three/"));

        List<HxLoginRecord> all = service.findAllLoginRecord();
        assertEquals(2, all.size());
        // The order of findAllLoginRecord is not assumed, so a's row is picked by its email.
        HxLoginRecord a = all.get(0).getEmail().equals("a@example.com") ? all.get(0) : all.get(1);
        assertEquals("new", a.getPwd());
        assertEquals("https://three/", a.getNewIP());

        service.updateIp("a@example.com");
        for (HxLoginRecord r : service.findAllLoginRecord()) {
            assertEquals(r.getEmail().equals("a@example.com") ? "" : "https://two/", r.getNewIP());
        }
    }
}
