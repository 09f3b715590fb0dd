/*
 * Maps car_kind rows to cars and lists the version directories found on disk for each car. A
 * relative path column is resolved against a device vehicle directory, and also against an SD-card
 * one when the storage mode is 2. Each qualifying subdirectory becomes a VehicleVersion that
 * copies the car's naming fields, and the merged list is sorted in descending order of
 * VehicleVersion.getVersionFloat. The class is also Parcelable, and two cars are equal when their
 * carId matches, whatever their other fields.
 */
package com.jaltanex.aframework.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltanex.aframework.common.StorageSettings;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "car_kind")
public class VehicleCar implements Parcelable {
    @Column(name = "classic_name")
    private String classicName;

    @Column(name = "classic_id")
    private String classicId;

    @Column(name = "group_name")
    private String groupName;

    @Column(name = "group_id")
    private String groupId;

    /**
     * This is the primary key column. It is not written to a Parcel, so a copy rebuilt from one
     * has id 0.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "car_id")
    private String carId;

    @Column(name = "name")
    private String carName;

    @Column(name = "func")
    private String func;

    @Column(name = "log")
    private String log;

    @Column(name = "icon")
    private String icon;

    @Column(name = "path")
    private String path;
    /**
     * Neither iconUrl nor collection is parcelled, so a copy rebuilt from a Parcel has iconUrl
     * null and collection false.
     */
    @Column(name = "icon_url")
    private String iconUrl;
    @Column(name = "collection")
    private boolean collection = false;

    public String getClassicName() {
        return classicName;
    }

    public void setClassicName(String classicName) {
        this.classicName = classicName;
    }

    public String getClassicId() {
        return classicId;
    }

    public void setClassicId(String classicId) {
        this.classicId = classicId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public VehicleCar() {
    }

    /**
     * Reads ten strings in exactly the order writeToParcel writes them. The two lists must change
     * together, or fields shift into each other.
     */
    protected VehicleCar(Parcel in) {
        classicName = in.readString();
        classicId = in.readString();
        groupName = in.readString();
        groupId = in.readString();
        carId = in.readString();
        carName = in.readString();
        func = in.readString();
        log = in.readString();
        icon = in.readString();
        path = in.readString();
    }

    public static final Creator<VehicleCar> CREATOR = new Creator<VehicleCar>() {
        @Override
        public VehicleCar createFromParcel(Parcel in) {
            return new VehicleCar(in);
        }

        @Override
        public VehicleCar[] newArray(int size) {
            return new VehicleCar[size];
        }
    };

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * path is relative. It is resolved against the directory from StorageSettings.getVehicleDir(),
     * while getExWholePath resolves it against StorageSettings.getSdCardVehicleDir().
     */
    public String getWholePath() {
        return new File(StorageSettings.getVehicleDir(), path).getAbsolutePath();
    }

    public String getExWholePath() {
        return new File(StorageSettings.getSdCardVehicleDir(), path).getAbsolutePath();
    }

    public List<VehicleVersion> getVersionList() {
        // Native versions come first, and Collections.sort is stable, so they stay ahead of
        // SD-card versions that have an equal version value.
        List<VehicleVersion> versionList = getNativeVersionList();
        // SD-card versions are merged only when StorageSettings.getStorageMode() returns 2. The null
        // check never fails, because getVersionList(String) always returns a list.
        if(StorageSettings.getStorageMode()==2 && versionList!=null){
            versionList.addAll(getSDCardVersionList());
        }
        sortVersion(versionList);
        return versionList;
    }

    /**
     * This method and getNativeVersionList both return their lists unsorted, in File.listFiles
     * order, which is not guaranteed. Only getVersionList() sorts.
     */
    public List<VehicleVersion> getSDCardVersionList(){
        return getVersionList(getExWholePath());
    }

    public List<VehicleVersion> getNativeVersionList(){
        return getVersionList(getWholePath());
    }
    /**
     * Builds one VehicleVersion per qualifying subdirectory of path and returns an empty list,
     * never null, when there is none.
     */
    private List<VehicleVersion> getVersionList(String path){
        List<VehicleVersion> versionList = new ArrayList<>();
        // Only subdirectories that contain data.test or data. followed by StorageSettings.getSign()
        // count as versions.
        // listFiles returns null for a missing or non-directory path, which yields an empty list.
        File[] files = new File(path).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    File dataDotTest = new File(pathname, "data.test");
                    File dataSign = new File(pathname, "data." + StorageSettings.getSign());
                    return dataDotTest.exists() || dataSign.exists();
                }
                return false;
            }
        });
        if (files != null) {
            for (File file : files) {
                // Each version copies the car's classic, group, car, func and log fields, but not
                // icon, path, iconUrl or collection. versionPath is the absolute directory path
                // and versionName its bare name, so a directory named 2.1 gives versionName "2.1".
                VehicleVersion version = new VehicleVersion();
                version.setClassicId(this.classicId);
                version.setClassicName(this.classicName);
                version.setGroupId(this.groupId);
                version.setGroupName(this.groupName);
                version.setCarId(this.carId);
                version.setCarName(this.carName);
                version.setVersionPath(file.getAbsolutePath());
                version.setVersionName(file.getName());
                version.setFunc(this.func);
                version.setLog(this.log);
                versionList.add(version);
            }
        }
        return versionList;
    }
    /**
     * Sorts in place in descending order of VehicleVersion.getVersionFloat, because the comparator
     * passes o2 before o1. Versions whose values are 1.5 and 2.0 end up as 2.0, then 1.5, and a
     * null list is left alone.
     */
    private void sortVersion(List<VehicleVersion> versionList) {
        if (versionList != null) {
            Collections.sort(versionList, new Comparator<VehicleVersion>() {
                @Override
                public int compare(VehicleVersion o1, VehicleVersion o2) {
                    String versionName1 = o1.getVersionName();
                    String versionName2 = o2.getVersionName();
                    return Float.compare(VehicleVersion.getVersionFloat(versionName2), VehicleVersion.getVersionFloat(versionName1));
                }
            });
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VehicleCar car = (VehicleCar) o;
        // Equality and hashCode use carId alone, so two rows with different id or path but the
        // same carId count as equal. carId must be non-null, since both methods dereference it.
        return carId.equals(car.carId);
    }

    @Override
    public int hashCode() {
        return carId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(classicName);
        dest.writeString(classicId);
        dest.writeString(groupName);
        dest.writeString(groupId);
        dest.writeString(carId);
        dest.writeString(carName);
        dest.writeString(func);
        dest.writeString(log);
        dest.writeString(icon);
        dest.writeString(path);
    }

    @Override
    public String toString() {
        // This is a one-line form, unlike the multi-line toString of the other model classes here,
        // and it leaves out id, iconUrl and collection.
        return "VehicleCar{" +
                "classicName='" + classicName + '\'' +
                ", classicId='" + classicId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", carId='" + carId + '\'' +
                ", carName='" + carName + '\'' +
                ", func='" + func + '\'' +
                ", log='" + log + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
