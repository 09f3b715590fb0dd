/*
 * Maps rows of the read_pkg_extra table through xUtils annotations and looks up one row for a car
 * and ECU. getReadPkgExtra narrows by car group, car name and ECU type, tries the exact read type
 * first, and can fall back to a row of any read type. The setters return this so a row can be
 * built in one chained expression.
 */
package com.jaltanex.aframework.vehicle;

import android.util.Log;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;

@Table(name = "read_pkg_extra")
public class EcuBrushReadPkgExtra implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "car_group")
    private String carGroup;
    @Column(name = "car_name")
    private String carName;
    @Column(name = "ecu_type")
    private String ecuType;
    @Column(name = "read_type")
    private String readType;
    @Column(name = "file_type")
    private String fileType;

    public int getId() {
        return id;
    }

    public EcuBrushReadPkgExtra setId(int id) {
        this.id = id;
        return this;
    }

    public String getCarGroup() {
        return carGroup;
    }

    public EcuBrushReadPkgExtra setCarGroup(String carGroup) {
        this.carGroup = carGroup;
        return this;
    }

    public String getCarName() {
        return carName;
    }

    public EcuBrushReadPkgExtra setCarName(String carName) {
        this.carName = carName;
        return this;
    }

    public String getEcuType() {
        return ecuType;
    }

    public EcuBrushReadPkgExtra setEcuType(String ecuType) {
        this.ecuType = ecuType;
        return this;
    }

    public String getReadType() {
        return readType;
    }

    public EcuBrushReadPkgExtra setReadType(String readType) {
        this.readType = readType;
        return this;
    }

    public String getFileType() {
        return fileType;
    }

    public EcuBrushReadPkgExtra setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    @Override
    public String toString() {
        return "\n" +
                "    EcuBrushReadPkgExtra{" + "\n" +
                "        id=" + id + "\n" +
                "        carGroup=\"" + carGroup + "\"" + "\n" +
                "        carName=\"" + carName + "\"" + "\n" +
                "        ecuType=\"" + ecuType + "\"" + "\n" +
                "        readType=\"" + readType + "\"" + "\n" +
                "        fileType=\"" + fileType + "\"" + "\n" +
                "    }EcuBrushReadPkgExtra\n";
    }


    /**
     * Returns the row whose read_type equals readType; when there is none and readType is
     * non-empty, it returns a row that matches only group, name and ECU type. For example,
     * readType "A" first queries read_type = 'A' together with the three base conditions, and if
     * that returns null a second query drops the read_type test. A null readType becomes an empty
     * string and never falls back, so it only finds rows whose read_type is empty.
     */
    public static EcuBrushReadPkgExtra getReadPkgExtra(DbOperator dbOperator, String carGroup, String carName, String ecuType, String readType) {
        Log.d("ECU_BRUSH", "EcuBrushReadPkgExtra carGroup = " + carGroup);
        Log.d("ECU_BRUSH", "EcuBrushReadPkgExtra carName = " + carName);
        Log.d("ECU_BRUSH", "EcuBrushReadPkgExtra ecuType = " + ecuType);
        Log.d("ECU_BRUSH", "EcuBrushReadPkgExtra readType = " + readType);
        // This keeps the isEmpty check below from throwing, and the query compares against an
        // empty string instead of null.
        if (readType == null) {
            readType = "";
        }

        WhereBuilder whereBuilder = WhereBuilder.b("car_group", "=", carGroup)
                .and("car_name", "=", carName)
                .and("ecu_type", "=", ecuType);
        // This is a separate builder, so the base condition in whereBuilder can still be used
        // alone for the fallback query.
        WhereBuilder readTypeCondition = WhereBuilder.b("read_type", "=", readType).and(whereBuilder);
        Log.d("ECU_BRUSH", "EcuBrushReadPkgExtra defaultCondition = " + whereBuilder.toString());
        Log.d("ECU_BRUSH", "EcuBrushReadPkgExtra readTypeCondition = " + readTypeCondition.toString());
        EcuBrushReadPkgExtra ecuBrushReadPkgExtra = dbOperator.getItem(EcuBrushReadPkgExtra.class, readTypeCondition);
        if (ecuBrushReadPkgExtra == null && !readType.isEmpty()) {
            ecuBrushReadPkgExtra = dbOperator.getItem(EcuBrushReadPkgExtra.class, whereBuilder);
        }
        return ecuBrushReadPkgExtra;
    }
}
