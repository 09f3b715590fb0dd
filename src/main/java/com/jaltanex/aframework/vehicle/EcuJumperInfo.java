/*
 * Maps JumperInfo rows to jumper paths and picks the row that fits a car and a chain of ECU types.
 * getEcuJumperPath queries by car group and name, and a converter copies each numbered ecu_type_N
 * column into the row's ecuType list. The first row whose list is a prefix of the caller's list is
 * returned, with recursion cleared.
 */
package com.jaltanex.aframework.vehicle;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.Cursor;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;

@Table(name = "JumperInfo")
public class EcuJumperInfo implements Serializable {
    @Column(name = "car_group")
    private String carGroup;
    @Column(name = "car_name")
    private String carName;
    @Column(name = "jumper_path")
    private String jumperPath;
    /**
     * This is not a column. The converter in getEcuJumperPath fills it from ecu_type_1, ecu_type_2
     * and so on, and it stays null when none of those values is non-empty.
     */
    private List<String> ecuType;
    /**
     * This is not a column; the only write here sets it to false on the returned match.
     */
    private boolean recursion;

    public String getCarGroup() {
        return carGroup;
    }

    public EcuJumperInfo setCarGroup(String carGroup) {
        this.carGroup = carGroup;
        return this;
    }

    public String getCarName() {
        return carName;
    }

    public EcuJumperInfo setCarName(String carName) {
        this.carName = carName;
        return this;
    }

    public List<String> getEcuType() {
        return ecuType;
    }

    public String getJumperPath() {
        return jumperPath;
    }

    public EcuJumperInfo setJumperPath(String jumperPath) {
        this.jumperPath = jumperPath;
        return this;
    }

    public boolean getRecursion() {
        return recursion;
    }

    public EcuJumperInfo setRecursion(boolean recursion) {
        this.recursion = recursion;
        return this;
    }

    /**
     * Null and empty values are skipped, and the list is created on the first kept value, so a row
     * with no usable types keeps ecuType null and level 0.
     */
    private EcuJumperInfo addEcuType(String ecuType) {
        if (ecuType != null && !ecuType.isEmpty()) {
            if (this.ecuType == null) {
                this.ecuType = new ArrayList<>();
            }
            this.ecuType.add(ecuType);
        }
        return this;
    }

    private int getEcuTypeLevel() {
        return ecuType == null ? 0 : ecuType.size();
    }

    // Matches when this entry's ecu types are a prefix of the given list
    private boolean ecuTypeMatched(List<String> ecuType) {
        boolean match = false;
        int givenEcuTypeLevel = ecuType == null ? 0 : ecuType.size();
        int ecuTypeLevel = getEcuTypeLevel();

        // A longer entry list can never be a prefix, and this check also keeps ecuType.get from
        // running on a null given list. For example, entry [A, B] matches a given [A, B, C] but
        // not [A] or [A, C], and an entry with level 0 matches any list, null included.
        if (ecuTypeLevel <= givenEcuTypeLevel) {
            match = true;
            for (int i = 0; i < ecuTypeLevel; i++) {
                if (!TextUtils.equals(this.ecuType.get(i), ecuType.get(i))) {
                    match = false;
                    break;
                }
            }
        }
        return match;
    }

    public static EcuJumperInfo getEcuJumperPath(DbOperator dbOperator, String carGroup, String carName, List<String> ecuType) {
        Log.d("ECU_BRUSH", "EcuJumperInfo carGroup = " + carGroup);
        Log.d("ECU_BRUSH", "EcuJumperInfo carName = " + carName);
        Log.d("ECU_BRUSH", "EcuJumperInfo ecuType = " + ecuType);

        WhereBuilder whereBuilder = WhereBuilder.b("car_group", "=", carGroup)
                .and("car_name", "=", carName);
        List<EcuJumperInfo> infoList = dbOperator.execQuery(EcuJumperInfo.class, whereBuilder,
                new DbOperator.DbConverter<EcuJumperInfo>() {
                    @Override
                    public void fillItem(Cursor cursor, EcuJumperInfo item) {
                        // Levels start at 1 and stop at the first missing column, so a table with
                        // ecu_type_1 to ecu_type_3 adds up to three values in that order.
                        int level = 1;
                        int ecuTypeIndex = -1;
                        while ((ecuTypeIndex = cursor.getColumnIndex("ecu_type_" + level)) >= 0) {
                            item.addEcuType(cursor.getString(ecuTypeIndex));
                            ++level;
                        }
                    }
                });

        Log.d("ECU_BRUSH", "infoList = " + infoList);

        // Rows are checked in the order the query returns them and the first match wins, so a
        // level-0 row listed before a longer matching row is the one returned. Null means the list
        // was null or no row matched.
        if (infoList != null) {
            Iterator<EcuJumperInfo> iterator = infoList.iterator();
            while (iterator.hasNext()) {
                EcuJumperInfo ecuJumperInfo = iterator.next();
                if (ecuJumperInfo.ecuTypeMatched(ecuType)) {
                    ecuJumperInfo.setRecursion(false);
                    return ecuJumperInfo;
                }
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "\n" +
                "    EcuJumperInfo{" + "\n" +
                "        carGroup=\"" + carGroup + "\"" + "\n" +
                "        carName=\"" + carName + "\"" + "\n" +
                "        ecuType=" + ecuType + "\n" +
                "        jumperPath=\"" + jumperPath + "\"" + "\n" +
                "        recursion=" + recursion + "\n" +
                "    }EcuJumperInfo\n";
    }
}
