/*
 * Stores one device-type record in Realm under its deviceTypeId key. It can also be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor serialise the same
 * five fields in the same fixed order, and CREATOR is how Android reaches that constructor.
 */
package com.renneza.echo.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeviceTable extends RealmObject implements Parcelable{

    /**
     * Primary key: Realm keeps at most one row for each deviceTypeId.
     */
    @PrimaryKey
    private Long deviceTypeId;
    private String name;
    private String isVoice;
    private String isAd;
    private String typeName;

    /**
     * Realm needs a public no-argument constructor so it can build instances itself.
     */
    public DeviceTable() {

    }

    public Long getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(Long deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(String isVoice) {
        this.isVoice = isVoice;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public static Creator<DeviceTable> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A change to one side must be
     * mirrored in the other, or every later field shifts.
     */
    protected DeviceTable(Parcel in) {
        if (in.readByte() == 0) {
            deviceTypeId = null;
        } else {
            deviceTypeId = in.readLong();
        }
        name = in.readString();
        isVoice = in.readString();
        isAd = in.readString();
        typeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so a flag byte goes first. An id of 42 writes 1 and then
        // 42; a null id writes only 0.
        if (deviceTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(deviceTypeId);
        }
        dest.writeString(name);
        dest.writeString(isVoice);
        dest.writeString(isAd);
        dest.writeString(typeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling. The object it returns is a plain
     * instance, not attached to any Realm.
     */
    public static final Creator<DeviceTable> CREATOR = new Creator<DeviceTable>() {
        @Override
        public DeviceTable createFromParcel(Parcel in) {
            return new DeviceTable(in);
        }

        @Override
        public DeviceTable[] newArray(int size) {
            return new DeviceTable[size];
        }
    };
}
