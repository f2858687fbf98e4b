/*
 * Mutable holder for a response with an int return code, a return message and a DataBean payload;
 * DataBean nests one InitiatorBean plus lists of ImagesBean and MemberListBean. Every method just
 * stores or returns a field, with no checks or copies. Lists are therefore shared by reference,
 * and anything never set stays null or zero as Java defaults give.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.bean;

import java.util.List;

@Deprecated
public class ActivityInfoBean {

  /**
   * Null until setData is called.
   */
  private DataBean data;
  /**
   * Defaults to 0 when never set, so a stored 0 and an unset code look the same.
   */
  private int retCode;
  /**
   * Returned as stored and may be null.
   */
  private String retMsg;

  public DataBean getData() {
    return data;
  }

  public int getRetCode() {
    return retCode;
  }

  public String getRetMsg() {
    return retMsg;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public void setRetCode(int retCode) {
    this.retCode = retCode;
  }

  public void setRetMsg(String retMsg) {
    this.retMsg = retMsg;
  }

  public static class DataBean {

    /**
     * Start and end are longs while createTime is a String, so the two kinds of time need
     * different handling when compared or shown.
     */
    private long actTimeStart;
    private long actTimeEnd;
    private String actPlace;
    private String createTime;
    private InitiatorBean initiator;
    /**
     * tiltleImage is a single string, kept apart from the images list below.
     */
    private String tiltleImage;
    private String content;
    private String actTitle;
    /**
     * An int status code whose meaning this class does not define; 0 is also the unset value.
     */
    private int actStatus;
    /**
     * Both lists are returned as stored, so a caller changing one changes the bean's data, and
     * either may be null.
     */
    private List<ImagesBean> images;
    private List<MemberListBean> memberList;

    public long getActTimeStart() {
      return actTimeStart;
    }

    public long getActTimeEnd() {
      return actTimeEnd;
    }

    public String getActPlace() {
      return actPlace;
    }

    public String getCreateTime() {
      return createTime;
    }

    public InitiatorBean getInitiator() {
      return initiator;
    }

    public String getTiltleImage() {
      return tiltleImage;
    }

    public String getContent() {
      return content;
    }

    public String getActTitle() {
      return actTitle;
    }

    public int getActStatus() {
      return actStatus;
    }

    public List<ImagesBean> getImages() {
      return images;
    }

    public List<MemberListBean> getMemberList() {
      return memberList;
    }

    public void setActTimeStart(long actTimeStart) {
      this.actTimeStart = actTimeStart;
    }

    public void setActTimeEnd(long actTimeEnd) {
      this.actTimeEnd = actTimeEnd;
    }

    public void setActPlace(String actPlace) {
      this.actPlace = actPlace;
    }

    public void setCreateTime(String createTime) {
      this.createTime = createTime;
    }

    public void setInitiator(InitiatorBean initiator) {
      this.initiator = initiator;
    }

    public void setTiltleImage(String tiltleImage) {
      this.tiltleImage = tiltleImage;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setActTitle(String actTitle) {
      this.actTitle = actTitle;
    }

    public void setActStatus(int actStatus) {
      this.actStatus = actStatus;
    }

    public void setImages(List<ImagesBean> images) {
      this.images = images;
    }

    public void setMemberList(List<MemberListBean> memberList) {
      this.memberList = memberList;
    }

    /**
     * Has the same fields as MemberListBean except that the id is initiatorId instead of
     * neighbourId. There is no shared base type, so a change to one shape must be repeated by hand
     * in the other.
     */
    public static class InitiatorBean {

      private String floor;
      private String nickname;
      private String headImgurl;
      private String initiatorId;
      /**
       * certificationInfo, attentionStatus and grade are plain int codes that start at 0.
       */
      private int certificationInfo;
      private int attentionStatus;
      /**
       * participantTime is a String, unlike the long activity times in DataBean.
       */
      private String participantTime;
      private int grade;

      public String getFloor() {
        return floor;
      }

      public String getNickname() {
        return nickname;
      }

      public String getHeadImgurl() {
        return headImgurl;
      }

      public int getCertificationInfo() {
        return certificationInfo;
      }

      public int getAttentionStatus() {
        return attentionStatus;
      }

      public String getParticipantTime() {
        return participantTime;
      }

      public int getGrade() {
        return grade;
      }

      public String getInitiatorId() {
        return initiatorId;
      }

      public void setFloor(String floor) {
        this.floor = floor;
      }

      public void setNickname(String nickname) {
        this.nickname = nickname;
      }

      public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
      }

      public void setCertificationInfo(int certificationInfo) {
        this.certificationInfo = certificationInfo;
      }

      public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
      }

      public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
      }

      public void setParticipantTime(String participantTime) {
        this.participantTime = participantTime;
      }

      public void setGrade(int grade) {
        this.grade = grade;
      }
    }

    /**
     * One entry per member in DataBean's memberList; the list order is whatever was stored.
     */
    public static class MemberListBean {

      /**
       * neighbourId is the only id in a member entry, stored as a String.
       */
      private String neighbourId;
      private String floor;
      private String nickname;
      private String headImgurl;
      private int certificationInfo;
      private int attentionStatus;
      /**
       * Stored as text, like InitiatorBean's participantTime, so any parsing belongs to the
       * caller.
       */
      private String participantTime;
      private int grade;

      public String getNeighbourId() {
        return neighbourId;
      }

      public String getFloor() {
        return floor;
      }

      public String getNickname() {
        return nickname;
      }

      public String getHeadImgurl() {
        return headImgurl;
      }

      public int getCertificationInfo() {
        return certificationInfo;
      }

      public int getAttentionStatus() {
        return attentionStatus;
      }

      public String getParticipantTime() {
        return participantTime;
      }

      public int getGrade() {
        return grade;
      }

      public void setNeighbourId(String neighbourId) {
        this.neighbourId = neighbourId;
      }

      public void setFloor(String floor) {
        this.floor = floor;
      }

      public void setNickname(String nickname) {
        this.nickname = nickname;
      }

      public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
      }

      public void setCertificationInfo(int certificationInfo) {
        this.certificationInfo = certificationInfo;
      }

      public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
      }

      public void setParticipantTime(String participantTime) {
        this.participantTime = participantTime;
      }

      public void setGrade(int grade) {
        this.grade = grade;
      }
    }

    /**
     * Pairs two image strings per entry; nothing here checks that either is set.
     */
    public static class ImagesBean {

      private String smallImage;
      private String bigImage;

      public String getSmallImage() {
        return smallImage;
      }

      public String getBigImage() {
        return bigImage;
      }

      public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
      }

      public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
      }
    }
  }
}
