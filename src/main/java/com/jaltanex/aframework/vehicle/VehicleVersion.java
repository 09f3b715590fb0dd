package com.jaltanex.aframework.vehicle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One installed version of a car's data: a folder under the car's path that holds a data file.
 */
public class VehicleVersion extends VehicleCar {
    private static final Pattern VERSION_NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private String versionPath;

    private String versionName;

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * The first number in the name, with at most one dot: V10.23 gives 10.23, and a name without
     * digits gives 0.
     */
    public static float getVersionFloat(String versionName) {
        Matcher matcher = VERSION_NUMBER.matcher(versionName);
        return matcher.find() ? Float.parseFloat(matcher.group()) : 0;
    }
}
