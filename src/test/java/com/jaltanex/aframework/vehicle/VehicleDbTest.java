/*
 * Checks the read-package-extra and jumper-path lookups and DbOperator's mapping of rows into
 * model classes against real SQLite tables. Each test gets a fresh database file in a temporary
 * folder: openDb runs before it and closeDb after it. Each test creates only the tables it uses,
 * so a query on any other table fails, and the last test relies on that failure to get null.
 */
package com.jaltanex.aframework.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.db.sqlite.WhereBuilder;

@RunWith(RobolectricTestRunner.class)
public class VehicleDbTest {
    /**
     * JUnit gives each test a new temporary root, so each database file starts empty.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SQLiteDatabase db;
    private DbOperator dbOperator;

    @Before
    public void openDb() {
        db = SQLiteDatabase.openOrCreateDatabase(new File(tmp.getRoot(), "vehicle.db"), "secret", null);
        dbOperator = new DbOperator(db);
    }

    @After
    public void closeDb() {
        db.close();
    }

    /**
     * Needs at least one value: with six values the marks come out as "?, ?, ?, ?, ?, ?". With
     * none, nCopies gets -1 and throws.
     */
    private void insert(String table, Object... values) {
        String marks = "?" + String.join("", Collections.nCopies(values.length - 1, ", ?"));
        db.execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", values);
    }

    @Test
    public void readPkgExtraFallsBackToTheThreeKeysForANonEmptyReadType() {
        db.execSQL("CREATE TABLE read_pkg_extra (id INTEGER PRIMARY KEY, car_group TEXT, car_name TEXT,"
                + " ecu_type TEXT, read_type TEXT, file_type TEXT)");
        // Rows 1 to 3 share group, car and ECU type and differ only in read type (flash, empty,
        // eeprom); row 4 differs in car name.
        insert("read_pkg_extra", 1, "Weichai", "WP10", EcuBrushType.DIESEL_ENGINE, "flash", "bin");
        insert("read_pkg_extra", 2, "Weichai", "WP10", EcuBrushType.DIESEL_ENGINE, "", "hex");
        insert("read_pkg_extra", 3, "Weichai", "WP10", EcuBrushType.DIESEL_ENGINE, "eeprom", "eep");
        insert("read_pkg_extra", 4, "Weichai", "WP12", EcuBrushType.DIESEL_ENGINE, "flash", "bin");

        assertEquals(3, EcuBrushReadPkgExtra.getReadPkgExtra(dbOperator, "Weichai", "WP10",
                EcuBrushType.DIESEL_ENGINE, "eeprom").getId());
        // No row has the read type "unknown", so the lookup falls back to the three keys. The test
        // expects row 1, the first inserted, not row 2 with the empty read type.
        assertEquals(1, EcuBrushReadPkgExtra.getReadPkgExtra(dbOperator, "Weichai", "WP10",
                EcuBrushType.DIESEL_ENGINE, "unknown").getId());
        // A null read type gets row 2, whose read type is empty, rather than the fallback's row 1.
        assertEquals(2, EcuBrushReadPkgExtra.getReadPkgExtra(dbOperator, "Weichai", "WP10",
                EcuBrushType.DIESEL_ENGINE, null).getId());
        // WP12's only row has read type flash, and a null read type does not fall back to it, so
        // nothing is found.
        assertNull(EcuBrushReadPkgExtra.getReadPkgExtra(dbOperator, "Weichai", "WP12",
                EcuBrushType.DIESEL_ENGINE, null));
        assertNull(EcuBrushReadPkgExtra.getReadPkgExtra(dbOperator, "Weichai", "WP14",
                EcuBrushType.DIESEL_ENGINE, "flash"));
    }

    @Test
    public void jumperPathIsTheFirstEntryWhoseLevelsArePrefixOfTheList() {
        db.execSQL("CREATE TABLE JumperInfo (car_group TEXT, car_name TEXT, jumper_path TEXT,"
                + " ecu_type_1 TEXT, ecu_type_2 TEXT, ecu_type_3 TEXT)");
        // Insert order matters here. The A, B, C list has the levels of the first four entries as
        // prefixes, and the test expects abc, the first inserted. Moving "any" up would change the
        // results.
        insert("JumperInfo", "Weichai", "WP10", "abc", "A", "B", "C");
        insert("JumperInfo", "Weichai", "WP10", "ab", "A", "B", null);
        insert("JumperInfo", "Weichai", "WP10", "a", "A", "", null);
        insert("JumperInfo", "Weichai", "WP10", "any", null, null, null);
        insert("JumperInfo", "Weichai", "WP12", "b", "B", null, null);

        EcuJumperInfo abc = EcuJumperInfo.getEcuJumperPath(dbOperator, "Weichai", "WP10", Arrays.asList("A", "B", "C"));
        assertEquals("abc", abc.getJumperPath());
        assertEquals(Arrays.asList("A", "B", "C"), abc.getEcuType());
        // abc's third level C has no counterpart in A, B, so abc is skipped and ab is the first
        // match.
        assertEquals("ab", EcuJumperInfo.getEcuJumperPath(dbOperator, "Weichai", "WP10",
                Arrays.asList("A", "B")).getJumperPath());
        // Entry a's empty second level is treated like null, so its levels are just A, a prefix of
        // A, X. ab fails on B against X.
        assertEquals("a", EcuJumperInfo.getEcuJumperPath(dbOperator, "Weichai", "WP10",
                Arrays.asList("A", "X")).getJumperPath());
        // A null list matches only the entry with no levels at all.
        assertEquals("any", EcuJumperInfo.getEcuJumperPath(dbOperator, "Weichai", "WP10", null).getJumperPath());
        assertNull(EcuJumperInfo.getEcuJumperPath(dbOperator, "Weichai", "WP12", Arrays.asList("A")));
    }

    @Test
    public void rowsAreReadIntoTheirClassesAndAMissingTableGivesNull() {
        db.execSQL("CREATE TABLE car_kind (id INTEGER PRIMARY KEY, car_id TEXT, name TEXT, path TEXT,"
                + " collection INTEGER)");
        db.execSQL("CREATE TABLE function (id TEXT PRIMARY KEY, code TEXT, name TEXT)");
        db.execSQL("CREATE TABLE tag_cache_tick (id INTEGER PRIMARY KEY, tick INTEGER, tag TEXT)");
        // car_kind holds only some of VehicleCar's columns; fields with no column are skipped. The
        // collection value 1 is read as true.
        insert("car_kind", 5, "car5", "Hauler", "cars/hauler", 1);
        insert("function", "f1", Function.FC_FLASH, "Flash");
        // This tick does not fit in an int, so the test checks that the column is read as a long.
        insert("tag_cache_tick", 9, 1765900800000L, "vehicle");

        VehicleCar car = dbOperator.getItem(VehicleCar.class, WhereBuilder.b("car_id", "=", "car5"));
        assertEquals(5, car.getId());
        assertEquals("Hauler", car.getCarName());
        assertEquals("cars/hauler", car.getPath());
        assertTrue(car.isCollection());
        Function function = dbOperator.getItem(Function.class, WhereBuilder.b("id", "=", "f1"));
        assertEquals(Function.FC_FLASH, function.getCode());
        TagCacheTick tick = dbOperator.getItem(TagCacheTick.class, WhereBuilder.b("tag", "=", "vehicle"));
        assertEquals(9, tick.getId());
        assertEquals(1765900800000L, tick.getTick());
        // read_pkg_extra was not created in this test. The query throws, DbOperator logs it and
        // returns null, and getItem passes that null on.
        assertNull(dbOperator.getItem(EcuBrushReadPkgExtra.class, WhereBuilder.b("id", "=", 1)));
    }
}
