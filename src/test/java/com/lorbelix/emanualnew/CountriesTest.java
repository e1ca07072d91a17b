/*
 * Checks that the country table bundled with the app opens through the Database singleton and
 * yields 249 rows.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;

import com.lorbelix.emanualnew.database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountriesTest {

    @Test
    public void shippedDatabaseListsTheCountries() {
        Database database = Database.getInstance(RuntimeEnvironment.getApplication());
        database.open();
        // The count is of the shipped data, so it must change whenever the table does.
        assertEquals(249, database.getCountries().size());
        database.close();
    }
}
