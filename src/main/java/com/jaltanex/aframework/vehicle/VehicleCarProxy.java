/*
 * Builds a VehicleCar through chained setters that each forward to the void setters of one
 * VehicleCar created with the proxy and return the proxy.
 */
package com.jaltanex.aframework.vehicle;

public class VehicleCarProxy {
    private VehicleCar vehicleCar = new VehicleCar();

    public VehicleCarProxy setClassicName(String classicName) {
        vehicleCar.setClassicName(classicName);
        return this;
    }

    public VehicleCarProxy setClassicId(String classicId) {
        vehicleCar.setClassicId(classicId);
        return this;
    }

    public VehicleCarProxy setGroupName(String groupName) {
        vehicleCar.setGroupName(groupName);
        return this;
    }

    public VehicleCarProxy setGroupId(String groupId) {
        vehicleCar.setGroupId(groupId);
        return this;
    }

    public VehicleCarProxy setCarId(String carId) {
        vehicleCar.setCarId(carId);
        return this;
    }

    public VehicleCarProxy setCarName(String carName) {
        vehicleCar.setCarName(carName);
        return this;
    }

    public VehicleCarProxy setFunc(String func) {
        vehicleCar.setFunc(func);
        return this;
    }

    public VehicleCarProxy setLog(String log) {
        vehicleCar.setLog(log);
        return this;
    }

    public VehicleCarProxy setIcon(String icon) {
        vehicleCar.setIcon(icon);
        return this;
    }

    public VehicleCarProxy setPath(String path) {
        vehicleCar.setPath(path);
        return this;
    }

    /**
     * Returns the same wrapped instance on every call, not a copy, so setters called afterwards
     * still change it. id, iconUrl and collection have no setter here and keep their defaults.
     */
    public VehicleCar getVehicleCar() {
        return vehicleCar;
    }
}
