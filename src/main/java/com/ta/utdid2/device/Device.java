/*
 * Holds device identifiers and a timestamp. Fields start as "" and 0L, so getters return non-null
 * values unless a setter is given null. The setters are package-private, so only classes in this
 * package can change the values.
 */
package com.ta.utdid2.device;

public class Device
{
  private String imei = "";
  private String imsi = "";
  private String mac = "";
  private String utdid = "";
  private long time = 0L;
  
  long getTime()
  {
    return this.time;
  }
  
  void setTime(long t)
  {
    this.time = t;
  }
  
  public String getUtdid()
  {
    return this.utdid;
  }
  
  public String getImei()
  {
    return this.imei;
  }
  
  public String getMac()
  {
    return this.mac;
  }
  
  void setImsi(String imsi) {
    this.imsi = imsi;
  }
  
  void setUtdid(String utdid) {
    this.utdid = utdid;
  }
  
  void setImei(String imei) {
    this.imei = imei;
  }
  
  void setMac(String mac) {
    this.mac = mac;
  }
  
  public String getImsi()
  {
    return this.imsi;
  }
  
  // Intentionally does nothing.
  void setReserved(long time) {}
}
