/*
 * Builds a small vehicle data set and reads it back through the framework, printing each result.
 * It creates version folders on internal and SD-card storage, then passes both roots to
 * StorageSettings.init, which must run before getVersionList reads them. It then fills one row in
 * each of five tables and wraps the database in a DbOperator for the lookups. Last, it round-trips
 * a car and a function through one reused Parcel, and looks up a read-package extra and a jumper
 * path.
 */
package com.jaltanex.aframework.vehicle;

import android.content.Context;
import android.os.Parcel;

import com.jaltanex.aframework.common.StorageSettings;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * A host app's part, run under Robolectric: mvn -q test -Dtest=VehicleExample
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleExample {
    @Test
    public void run() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File internal = new File(context.getFilesDir(), "vehicle");
        File sdCard = new File(context.getExternalFilesDir(null), "vehicle");
        // The data file's suffix decides whether a folder counts as a version: data.test is
        // accepted as well as data.<sign>, as VehicleModelTest expects.
        new File(internal, "cars/hauler/V9.50").mkdirs();
        new File(internal, "cars/hauler/V9.50/data.test").createNewFile();
        new File(sdCard, "cars/hauler/V10.23").mkdirs();
        new File(sdCard, "cars/hauler/V10.23/data.DEVICE01").createNewFile();
        // Mode 2 adds the SD-card folder to the search, so the loop below should print V10.23
        // before V9.50, newest first. DEVICE01 matches the SD-card data file's suffix.
        StorageSettings.init(internal.getPath(), sdCard.getPath(), 2, "DEVICE01");

        // With SQLCipher the native library must be loaded before any database is opened; the
        // SQLiteDatabase class shown here makes this call do nothing.
        SQLiteDatabase.loadLibs(context);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("vehicle.db"), "password", null);
        // DbOperator fills a field only where a column has the name in that field's @Column, so
        // these names must match the model classes.
        db.execSQL("CREATE TABLE car_kind (id INTEGER PRIMARY KEY, classic_name TEXT, classic_id TEXT,"
                + " group_name TEXT, group_id TEXT, car_id TEXT, name TEXT, func TEXT, log TEXT, icon TEXT,"
                + " path TEXT, icon_url TEXT, collection INTEGER)");
        // The path is relative to the vehicle roots above, so it points at the cars/hauler folders
        // created there.
        db.execSQL("INSERT INTO car_kind VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{1, "Trucks",
                "c1", "Weichai", "g1", "car1", "Hauler", Function.FC_FLASH, "log1", "hauler.png", "cars/hauler", "", 0});
        db.execSQL("CREATE TABLE function (id TEXT PRIMARY KEY, code TEXT, name TEXT)");
        db.execSQL("INSERT INTO function VALUES (?, ?, ?)", new Object[]{"f1", Function.FC_FLASH, "ECU flash"});
        db.execSQL("CREATE TABLE tag_cache_tick (id INTEGER PRIMARY KEY, tick INTEGER, tag TEXT)");
        db.execSQL("INSERT INTO tag_cache_tick VALUES (?, ?, ?)", new Object[]{1, System.currentTimeMillis(), "car1"});
        db.execSQL("CREATE TABLE read_pkg_extra (id INTEGER PRIMARY KEY, car_group TEXT, car_name TEXT,"
                + " ecu_type TEXT, read_type TEXT, file_type TEXT)");
        db.execSQL("INSERT INTO read_pkg_extra VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{1, "Weichai", "WP10", EcuBrushType.DIESEL_ENGINE, "flash", "bin"});
        db.execSQL("CREATE TABLE JumperInfo (car_group TEXT, car_name TEXT, jumper_path TEXT,"
                + " ecu_type_1 TEXT, ecu_type_2 TEXT)");
        db.execSQL("INSERT INTO JumperInfo VALUES (?, ?, ?, ?, ?)",
                new Object[]{"Weichai", "WP10", "jumper/wp10_edc17", "EDC17", "CV44"});
        // Every read below goes through getItem, which adds LIMIT 1 and returns null both when no
        // row matches and when the query fails.
        DbOperator dbOperator = new DbOperator(db);

        VehicleCar car = dbOperator.getItem(VehicleCar.class, WhereBuilder.b("car_id", "=", "car1"));
        System.out.println("6. car_kind row: " + car);
        System.out.println("6. function row: " + dbOperator.getItem(Function.class, WhereBuilder.b("id", "=", "f1")));
        TagCacheTick tick = dbOperator.getItem(TagCacheTick.class, WhereBuilder.b("tag", "=", "car1"));
        System.out.println("6. tag_cache_tick row: tag " + tick.getTag() + ", tick " + tick.getTick());
        // Each VehicleVersion is one version folder; its path is absolute.
        for (VehicleVersion version : car.getVersionList()) {
            System.out.println("1. version " + version.getVersionName() + " at " + version.getVersionPath());
        }

        // The same Parcel is used twice. Each setDataPosition(0) rewinds it, first so the car is
        // read back from the start, then so the function's bytes are written over the car's from
        // the start.
        Parcel parcel = Parcel.obtain();
        new VehicleCarProxy().setCarId("car2").setCarName("Tractor").setPath("cars/tractor").getVehicleCar()
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        System.out.println("2. car from parcel: " + VehicleCar.CREATOR.createFromParcel(parcel));
        parcel.setDataPosition(0);
        new Function().setCode(Function.FC_CAN).setId("f2").setName("CAN search").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        System.out.println("3. function from parcel: " + Function.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        System.out.println("4. read package extra: " + EcuBrushReadPkgExtra.getReadPkgExtra(dbOperator,
                "Weichai", "WP10", EcuBrushType.DIESEL_ENGINE, "eeprom"));
        // The row's levels EDC17, CV44 are a prefix of the three-item list, so its jumper path is
        // returned even though P1 has no level.
        System.out.println("5. jumper path: " + EcuJumperInfo.getEcuJumperPath(dbOperator, "Weichai", "WP10",
                Arrays.asList("EDC17", "CV44", "P1")));
        db.close();
    }
}
