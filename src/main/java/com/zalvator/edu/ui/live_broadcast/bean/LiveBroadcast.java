/*
 * Live broadcast record that Gson fills from the JSON keys in its SerializedName annotations, and
 * that travels between screens as a Parcelable, as LiveBroadcastPayActivity shows when it reads
 * one from an intent. Apart from plain accessors, three boolean flags share the single byte gene
 * and are read and written through BitFlagUtils at indices 0, 1 and 2. writeToParcel and the
 * Parcel constructor must cover the same fields in the same order, and that order is not the
 * declaration order.
 */
package com.zalvator.edu.ui.live_broadcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.utils.BitFlagUtils;

public class LiveBroadcast implements Parcelable {
  /**
   * JSON keys differ from field names: "title" fills name and "profile" fills imgUlr. Renaming a
   * field keeps the mapping, but changing an annotation string changes which key is read.
   */
  @SerializedName("id") private String id;

  @SerializedName("title") private String name;

  @SerializedName("profile") private String imgUlr;

  @SerializedName("tName") private String teacher;

  @SerializedName("tId") private String teacherId;

  @SerializedName("tJob") private String teacherJob;

  @SerializedName("tIntro") private String teacherDes;

  @SerializedName("tProfile") private String teacherImg;

  @SerializedName("rtmpId") private String tmpId;

  @SerializedName("timeStart") private long playStartTime;

  /**
   * Holds the collect, join and fav flags together, so setGene or a JSON value replaces all three
   * at once.
   */
  @SerializedName("gene") private byte gene;

  @SerializedName("timeEnd") private long playEndTime;

  @SerializedName("des") private String des;

  @SerializedName("kind") private String kind;

  @SerializedName("mark") private int collectCount;

  @SerializedName("joinIn") private int joinCount;

  @SerializedName("commit") private int commitCount;

  /**
   * Prices stay as the strings received. LiveBroadcastPayActivity parses SpecialPrice with
   * BigDecimal and treats a zero value as no special price.
   */
  @SerializedName("fee") private String OriginalPrice;

  @SerializedName("feeAgio") private String SpecialPrice;

  /**
   * The pay screen chooses a price from SpecialPrice alone and does not consult these dates.
   */
  @SerializedName("feeAgioTimeS") private long specialStartDate;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTeacher() {
    return teacher;
  }

  public void setTeacher(String teacher) {
    this.teacher = teacher;
  }

  public int getPlayStatus() {
    return playStatus;
  }

  public void setPlayStatus(int playStatus) {
    this.playStatus = playStatus;
  }

  /**
   * Declared apart from specialStartDate, but parcelled right after it and followed by favCount.
   */
  @SerializedName("feeAgioTimeE") private long specialEndDate;

  @SerializedName("fav") private int favCount;

  public String getOriginalPrice() {
    return OriginalPrice;
  }

  public void setOriginalPrice(String originalPrice) {
    OriginalPrice = originalPrice;
  }

  public String getSpecialPrice() {
    return SpecialPrice;
  }

  public void setSpecialPrice(String specialPrice) {
    SpecialPrice = specialPrice;
  }

  public String getImgUlr() {
    return imgUlr;
  }

  public void setImgUlr(String imgUlr) {
    this.imgUlr = imgUlr;
  }

  public long getSpecialEndDate() {
    return specialEndDate;
  }

  public void setSpecialEndDate(long specialEndDate) {
    this.specialEndDate = specialEndDate;
  }

  public String getTeacherImg() {
    return teacherImg;
  }

  public void setTeacherImg(String teacherImg) {
    this.teacherImg = teacherImg;
  }

  public String getDes() {
    return des;
  }

  public void setDes(String des) {
    this.des = des;
  }

  public String getKind() {
    return kind;
  }

  public void setKind(String kind) {
    this.kind = kind;
  }

  public int getCollectCount() {
    return collectCount;
  }

  public void setCollectCount(int collectCount) {
    this.collectCount = collectCount;
  }

  public int getJoinCount() {
    return joinCount;
  }

  public void setJoinCount(int joinCount) {
    this.joinCount = joinCount;
  }

  public int getCommitCount() {
    return commitCount;
  }

  public void setCommitCount(int commitCount) {
    this.commitCount = commitCount;
  }

  public long getSpecialStartDate() {
    return specialStartDate;
  }

  public void setSpecialStartDate(long specialStartDate) {
    this.specialStartDate = specialStartDate;
  }

  /**
   * Reads flag index 0 of gene, the index that setCollect writes.
   */
  public boolean isCollect() {
    return BitFlagUtils.isSet(gene, 0);
  }

  /**
   * The BitFlagUtils result is cast back to byte because gene is stored as a byte; true sets index
   * 0 and false clears it.
   */
  public void setCollect(boolean isCollect) {
    if (isCollect) {
      gene = (byte) BitFlagUtils.set(gene, 0);
    }
    else {
      gene = (byte) BitFlagUtils.clear(gene, 0);
    }
  }

  public boolean isJoin() {
    return BitFlagUtils.isSet(gene, 1);
  }

  public void setJoin(boolean isJoin) {
    if (isJoin) {
      gene = (byte) BitFlagUtils.set(gene, 1);
    }
    else {
      gene = (byte) BitFlagUtils.clear(gene, 1);
    }
  }

  public boolean isFav() {
    return BitFlagUtils.isSet(gene, 2);
  }

  /**
   * The parameter is named isJoin, but it decides flag index 2, the index isFav reads.
   */
  public void setFav(boolean isJoin) {
    if (isJoin) {
      gene = (byte) BitFlagUtils.set(gene, 2);
    }
    else {
      gene = (byte) BitFlagUtils.clear(gene, 2);
    }
  }

  public byte getGene() {
    return gene;
  }

  public void setGene(byte gene) {
    this.gene = gene;
  }

  public int getFavCount() {
    return favCount;
  }

  public void setFavCount(int fav) {
    this.favCount = fav;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTeacherId() {
    return teacherId;
  }

  public void setTeacherId(String teacherId) {
    this.teacherId = teacherId;
  }

  public String getTeacherJob() {
    return teacherJob;
  }

  public void setTeacherJob(String teacherJob) {
    this.teacherJob = teacherJob;
  }

  public String getTeacherDes() {
    return teacherDes;
  }

  public void setTeacherDes(String teacherDes) {
    this.teacherDes = teacherDes;
  }

  public long getPlayStartTime() {
    return playStartTime;
  }

  public void setPlayStartTime(long playStartTime) {
    this.playStartTime = playStartTime;
  }

  public String getTmpId() {
    return tmpId;
  }

  public void setTmpId(String tmpId) {
    this.tmpId = tmpId;
  }

  public long getPlayEndTime() {
    return playEndTime;
  }

  public void setPlayEndTime(long playEndTime) {
    this.playEndTime = playEndTime;
  }
  /**
   * Filled from the JSON key "status"; it is the last value written and read by the parcel
   * methods.
   */
  @SerializedName("status") private int playStatus;

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes 23 values: nine strings, a long, gene, a long, two strings, three ints, the two price
   * strings, two longs and two ints. The Parcel constructor must read them in exactly this order,
   * so a new field goes at the same position in both methods, or every later value shifts.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.imgUlr);
    dest.writeString(this.teacher);
    dest.writeString(this.teacherId);
    dest.writeString(this.teacherJob);
    dest.writeString(this.teacherDes);
    dest.writeString(this.teacherImg);
    dest.writeString(this.tmpId);
    dest.writeLong(this.playStartTime);
    dest.writeByte(this.gene);
    dest.writeLong(this.playEndTime);
    dest.writeString(this.des);
    dest.writeString(this.kind);
    dest.writeInt(this.collectCount);
    dest.writeInt(this.joinCount);
    dest.writeInt(this.commitCount);
    dest.writeString(this.OriginalPrice);
    dest.writeString(this.SpecialPrice);
    dest.writeLong(this.specialStartDate);
    dest.writeLong(this.specialEndDate);
    dest.writeInt(this.favCount);
    dest.writeInt(this.playStatus);
  }

  public LiveBroadcast() {
  }

  /**
   * Reads back in writeToParcel's order; since the constructor is protected, Android reaches it
   * through CREATOR.
   */
  protected LiveBroadcast(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.imgUlr = in.readString();
    this.teacher = in.readString();
    this.teacherId = in.readString();
    this.teacherJob = in.readString();
    this.teacherDes = in.readString();
    this.teacherImg = in.readString();
    this.tmpId = in.readString();
    this.playStartTime = in.readLong();
    this.gene = in.readByte();
    this.playEndTime = in.readLong();
    this.des = in.readString();
    this.kind = in.readString();
    this.collectCount = in.readInt();
    this.joinCount = in.readInt();
    this.commitCount = in.readInt();
    this.OriginalPrice = in.readString();
    this.SpecialPrice = in.readString();
    this.specialStartDate = in.readLong();
    this.specialEndDate = in.readLong();
    this.favCount = in.readInt();
    this.playStatus = in.readInt();
  }

  /**
   * Android uses this static field to recreate instances, for example when getParcelableExtra
   * runs; newArray only allocates an array of nulls.
   */
  public static final Parcelable.Creator<LiveBroadcast> CREATOR = new Parcelable.Creator<LiveBroadcast>() {
    @Override
    public LiveBroadcast createFromParcel(Parcel source) {
      return new LiveBroadcast(source);
    }

    @Override
    public LiveBroadcast[] newArray(int size) {
      return new LiveBroadcast[size];
    }
  };

  /**
   * Prints every field, with gene as a raw number, and a null field prints as "null".
   */
  @Override public String toString() {
    return "LiveBroadcast{"
        + "id='"
        + id
        + '\''
        + ", name='"
        + name
        + '\''
        + ", imgUlr='"
        + imgUlr
        + '\''
        + ", teacher='"
        + teacher
        + '\''
        + ", teacherId='"
        + teacherId
        + '\''
        + ", teacherJob='"
        + teacherJob
        + '\''
        + ", teacherDes='"
        + teacherDes
        + '\''
        + ", teacherImg='"
        + teacherImg
        + '\''
        + ", tmpId='"
        + tmpId
        + '\''
        + ", playStartTime="
        + playStartTime
        + ", gene="
        + gene
        + ", playEndTime="
        + playEndTime
        + ", des='"
        + des
        + '\''
        + ", kind='"
        + kind
        + '\''
        + ", collectCount="
        + collectCount
        + ", joinCount="
        + joinCount
        + ", commitCount="
        + commitCount
        + ", OriginalPrice='"
        + OriginalPrice
        + '\''
        + ", SpecialPrice='"
        + SpecialPrice
        + '\''
        + ", specialStartDate="
        + specialStartDate
        + ", specialEndDate="
        + specialEndDate
        + ", favCount="
        + favCount
        + ", playStatus="
        + playStatus
        + '}';
  }
}
