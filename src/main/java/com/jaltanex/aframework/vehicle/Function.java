/*
 * Maps rows of the function table, each holding an id, a code and a name, and can write them to
 * and read them from a Parcel. The FC_ constants hold code strings, and the setters return this
 * for chaining.
 */
package com.jaltanex.aframework.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "function")
public class Function implements Parcelable{
    public static final String FC_BOX = "minibox";
    public static final String FC_SENSOR = "pumpSensor";
    public static final String FC_COMPONENT ="ComponentD";
    public static final String FC_REMOTE = "hasRemoteDiagnosis";
    public static final String FC_NOTRADDIAG = "noTradDiag";
    public static final String FC_CAN = "canSearch";
    public static final String FC_B9 = "B9";
    public static final String FC_PROTOPUMP = "ProtoPump";
    public static final String FC_NEW_DIESEL = "new_commer";
    public static final String FC_FARMER = "FARMER";
    public static final String FC_INSTRUMENT = "instrument";
    public static final String FC_VOLTAGE = "obdVoltage";
    public static final String FC_FLASH = "ECUFLASH";
    public static final String FC_FM120 ="FM120";
    /**
     * The primary key column is stored as a string.
     */
    @Column(name = "id", isId = true)
    private String id;

    @Column(name = "code")
    private String code;

    @Column(name = "name")
    private String name;

    public Function() {
    }

    /**
     * Reads code, id and name in the same order writeToParcel writes them; changing one order
     * without the other swaps the field values.
     */
    protected Function(Parcel in) {
        code = in.readString();
        id = in.readString();
        name = in.readString();
    }

    /**
     * Parcelable requires this so instances and arrays can be rebuilt from a Parcel.
     */
    public static final Creator<Function> CREATOR = new Creator<Function>() {
        @Override
        public Function createFromParcel(Parcel in) {
            return new Function(in);
        }

        @Override
        public Function[] newArray(int size) {
            return new Function[size];
        }
    };

    public String getCode() {
        return code;
    }

    public  Function setCode(String code) {
        this.code = code;
        return this;
    }

    public String getId() {
        return id;
    }

    public Function setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Function setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "\n" +
                "    Function{" + "\n" +
                "        code=\"" + code + "\"" + "\n" +
                "        id=\"" + id + "\"" + "\n" +
                "        name=\"" + name + "\"" + "\n" +
                "    }Function\n";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay code, id, name to match the Parcel constructor.
        dest.writeString(code);
        dest.writeString(id);
        dest.writeString(name);
    }
}
