/*
 * Teacher profile that Gson fills from JSON and that implements Parcelable so it can travel
 * between Android components. writeToParcel and the Parcel constructor form one contract: both
 * walk the same fixed sequence of Ad, id, nameEn, name, image, phones, email, workAddress,
 * experience, pricePerSession, description, active, verify, schoolId, districtId, createdAt and
 * updatedAt. Each nullable Integer in that sequence goes out as a presence byte followed by the
 * int only when present. A Teacher rebuilt from a Parcel holds just those fields; the rest keep
 * their defaults. Setters cover name, nameEn, id, image and the Ad count.
 */
package com.mellanix.easyschoolwebsite.data.model.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.data.model.base.School;
import com.mellanix.easyschoolwebsite.data.model.subjects.Subject;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Teacher implements Parcelable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("image")
    private String image;
    /**
     * Starts null and stays null if the JSON has no phones key.
     */
    @SerializedName("phones")
    private List<String> phones = null;
    @SerializedName("email")
    private String email;
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("google_plus")
    private String googlePlus;
    @SerializedName("twitter")
    private String twitter;
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("linkedin")
    private String linkedin;
    @SerializedName("work_address")
    private String workAddress;
    /**
     * Integer rather than int so an absent or null JSON value stays null; the Parcel code keeps
     * that null with a presence byte.
     */
    @SerializedName("experience")
    private Integer experience;
    @SerializedName("price_per_session")
    private Integer pricePerSession;
    @SerializedName("description")
    private String description;
    @SerializedName("active")
    private Integer active;
    @SerializedName("verify")
    private Integer verify;
    @SerializedName("school_id")
    private Integer schoolId;
    @SerializedName("district_id")
    private Integer districtId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("subjects")
    private List<Subject> subjects = null;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: an object becomes a map, a
     * number a Double, a string a String.
     */
    @SerializedName("ex_school")
    private Object exSchool;
    @SerializedName("user_id")
    private Object userId;
    /**
     * The key is capitalised and Gson matches keys case-sensitively, so a lowercase district key
     * would leave this null.
     */
    @SerializedName("District")
    private District district;
    @SerializedName("school")
    private School school;
    /**
     * Local count with no SerializedName tag. It is written first in the Parcel.
     */
    private int Ad;

    /**
     * No-argument constructor used by Gson and by code that builds a Teacher through the setters.
     */
    public Teacher() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; swapping or skipping one read
     * shifts every later value onto the wrong field.
     */
    public Teacher(Parcel in) {
        // Ad comes first because writeToParcel writes it first.
        Ad = in.readInt();
        // A 0 byte means id was null when written and no int follows; any other byte means an int
        // follows. Example: id 42 was written as byte 1 then 42 and reads back as 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        nameEn = in.readString();
        name = in.readString();
        image = in.readString();
        // Pairs with writeStringList; a null list written there reads back as null here.
        phones = in.createStringArrayList();
        email = in.readString();
        workAddress = in.readString();
        if (in.readByte() == 0) {
            experience = null;
        } else {
            experience = in.readInt();
        }
        if (in.readByte() == 0) {
            pricePerSession = null;
        } else {
            pricePerSession = in.readInt();
        }
        description = in.readString();
        if (in.readByte() == 0) {
            active = null;
        } else {
            active = in.readInt();
        }
        if (in.readByte() == 0) {
            verify = null;
        } else {
            verify = in.readInt();
        }
        if (in.readByte() == 0) {
            schoolId = null;
        } else {
            schoolId = in.readInt();
        }
        if (in.readByte() == 0) {
            districtId = null;
        } else {
            districtId = in.readInt();
        }
        // The two timestamps are the last values written, so they are read last.
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a Teacher, so the name
     * and modifiers must stay as they are.
     */
    public static final Creator<Teacher> CREATOR = new Creator<Teacher>() {
        @Override
        public Teacher createFromParcel(Parcel in) {
            return new Teacher(in);
        }

        @Override
        public Teacher[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract asks.
            return new Teacher[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /**
     * Returns the locally set Ad value, not anything read from the SerializedName tagged fields.
     */
    public int getAdCount() {
        return Ad;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public Integer getExperience() {
        return experience;
    }

    public String getFacebook() {
        return facebook;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhones() {
        return phones;
    }

    public Integer getPricePerSession() {
        return pricePerSession;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setAdCount(int adCount) {
        this.Ad = adCount;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must mirror the Parcel constructor step by step.
        dest.writeInt(Ad);
        // Null writes only byte 0; a value writes byte 1 and then the int, which the constructor's
        // readByte check undoes.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(nameEn);
        dest.writeString(name);
        dest.writeString(image);
        // A null list is written so that createStringArrayList on the reading side returns null.
        dest.writeStringList(phones);
        dest.writeString(email);
        dest.writeString(workAddress);
        if (experience == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(experience);
        }
        if (pricePerSession == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pricePerSession);
        }
        dest.writeString(description);
        if (active == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(active);
        }
        if (verify == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(verify);
        }
        if (schoolId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(schoolId);
        }
        if (districtId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(districtId);
        }
        // Written last, matching the last two reads in the constructor.
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
