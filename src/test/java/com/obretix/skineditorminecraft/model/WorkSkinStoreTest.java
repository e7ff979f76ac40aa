/*
 * Opens the greenDAO database "my_db" under a plain Application, so none of the app's own startup
 * runs. It inserts two work records and checks that one is found by its image id. It also checks
 * that listing by Id in descending order puts the later insert first.
 */
package com.obretix.skineditorminecraft.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkSkinStoreTest {
    @Test
    public void savedWorkIsFoundByImageIdAndListedNewestFirst() {
        // The size check of 2 below assumes the database starts empty in this test.
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(
                RuntimeEnvironment.getApplication(), "my_db").getWritableDb()).newSession();
        WorkSkinDDao dao = session.getWorkSkinDDao();
        dao.insert(new WorkSkinD("7", "first"));
        // Inserted second, this record is expected to get the larger Id, which is why it comes
        // first in the descending list.
        dao.insert(new WorkSkinD("ASSETS_1", "second"));

        // unique() expects at most one row with image id "7".
        WorkSkinD found = dao.queryBuilder().where(WorkSkinDDao.Properties.ImageId.eq("7")).unique();
        assertEquals("first", found.getEditedSkinBitMap());
        List<WorkSkinD> works = dao.queryBuilder().orderDesc(WorkSkinDDao.Properties.Id).list();
        assertEquals("ASSETS_1", works.get(0).getImageId());
        assertEquals(2, works.size());
    }
}
