/*
 * Checks two parts of the vehicle model: how a car lists its version folders under the
 * StorageSettings roots, and what VehicleCar and Function keep across a Parcel round trip. Folders
 * are built in a temporary folder with makeDir. StorageSettings.init is called again between
 * assertions, because its static settings change what getVersionList returns.
 */
package com.jaltanex.aframework.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import com.jaltanex.aframework.common.StorageSettings;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sets ten fields; the path cars/hauler is where makeDir puts the version folders.
     */
    private VehicleCar car() {
        return new VehicleCarProxy().setClassicName("Trucks").setClassicId("c1").setGroupName("Heavy")
                .setGroupId("g1").setCarId("car7").setCarName("Hauler").setFunc("ECUFLASH").setLog("log7")
                .setIcon("hauler.png").setPath("cars/hauler").getVehicleCar();
    }

    /**
     * A null data file leaves the version folder empty.
     */
    private void makeDir(File root, String version, String dataFile) throws IOException {
        File dir = new File(root, "cars/hauler/" + version);
        dir.mkdirs();
        if (dataFile != null) {
            new File(dir, dataFile).createNewFile();
        }
    }

    @Test
    public void versionListMergesSdCardInStorageModeTwoNewestFirst() throws IOException {
        File internal = tmp.newFolder("internal");
        File sdCard = tmp.newFolder("sdcard");
        // V11.0's data.other matches neither test nor the sign SIGN, and V12.0 is a plain file
        // rather than a folder, so neither is listed.
        makeDir(internal, "V9.50", "data.test");
        makeDir(internal, "V10.23", "data.SIGN");
        makeDir(internal, "V11.0", "data.other");
        new File(internal, "cars/hauler/V12.0").createNewFile();
        makeDir(sdCard, "V9.6", "data.test");

        StorageSettings.init(internal.getPath(), sdCard.getPath(), 2, "SIGN");
        List<VehicleVersion> versions = car().getVersionList();
        // Sorting is by getVersionFloat, newest first. 10.23 comes first, then 9.6 before 9.50,
        // because 9.50 parses as 9.5.
        assertEquals(3, versions.size());
        assertEquals("V10.23", versions.get(0).getVersionName());
        assertEquals("V9.6", versions.get(1).getVersionName());
        assertEquals("V9.50", versions.get(2).getVersionName());
        VehicleVersion sdVersion = versions.get(1);
        assertEquals(new File(sdCard, "cars/hauler/V9.6").getAbsolutePath(), sdVersion.getVersionPath());
        // An SD-card version still carries the car's own fields.
        assertEquals("Trucks", sdVersion.getClassicName());
        assertEquals("g1", sdVersion.getGroupId());
        assertEquals("car7", sdVersion.getCarId());
        assertEquals("ECUFLASH", sdVersion.getFunc());
        assertEquals("log7", sdVersion.getLog());

        // In mode 1 the SD-card root is not read, so V9.6 drops out and two versions remain.
        StorageSettings.init(internal.getPath(), sdCard.getPath(), 1, "SIGN");
        versions = car().getVersionList();
        assertEquals(2, versions.size());
        assertEquals("V10.23", versions.get(0).getVersionName());
    }

    @Test
    public void carSurvivesParcelWithItsTenFields() {
        VehicleCar car = car();
        car.setId(3);
        car.setCollection(true);
        Parcel parcel = Parcel.obtain();
        car.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VehicleCar copy = VehicleCar.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(car.toString(), copy.toString());
        // Id and collection do not survive the Parcel: they come back as 0 and false, and toString
        // still matches. Equality here depends on car id alone, judging by the two comparisons
        // below.
        assertEquals(0, copy.getId());
        assertEquals(false, copy.isCollection());
        assertEquals(car, copy);
        assertEquals(car, new VehicleCarProxy().setCarId("car7").getVehicleCar());
        assertNotEquals(car, new VehicleCarProxy().setCarId("car8").getVehicleCar());
    }

    @Test
    public void functionSurvivesParcelWithCodeIdAndName() {
        Function function = new Function().setCode(Function.FC_FLASH).setId("f1").setName("Flash");
        Parcel parcel = Parcel.obtain();
        function.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Function copy = Function.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Function.FC_FLASH, copy.getCode());
        assertEquals("f1", copy.getId());
        assertEquals("Flash", copy.getName());
    }
}
