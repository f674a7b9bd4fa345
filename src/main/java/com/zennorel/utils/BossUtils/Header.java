/*
 * Holds one message header as plain mutable state: package number, lengths and privilege as ints,
 * a last-package flag, and result code, result message, serial number, service code and timestamp
 * as strings. Each accessor only reads or overwrites its own field, with no validation or
 * conversion, so unset ints read as 0, the flag as false and strings as null.
 */
package com.zennorel.utils.BossUtils;

/**
 * 服务报文包头
 *
 *
 */
public class Header {
    /**
     * These fields have package access, so other classes in this package can read or change them
     * directly without going through the setters.
     */
    int currMsgPkgNo;
    boolean LastPkg;
    int msgPkgLen;
    int privilege;
    int recordsLen;
    String resCode;
    String resCodeMsg;
    String serialNo;
    String serviceCode;
    String timestamp;
    public int getCurrMsgPkgNo() {
        return currMsgPkgNo;
    }
    public void setCurrMsgPkgNo(int currMsgPkgNo) {
        this.currMsgPkgNo = currMsgPkgNo;
    }
    public boolean isLastPkg() {
        return LastPkg;
    }
    /**
     * The parameter differs from the field only in letter case, so this plain assignment writes
     * the field without needing this.
     */
    public void setLastPkg(boolean lastPkg) {
        LastPkg = lastPkg;
    }
    public int getMsgPkgLen() {
        return msgPkgLen;
    }
    public void setMsgPkgLen(int msgPkgLen) {
        this.msgPkgLen = msgPkgLen;
    }
    public int getPrivilege() {
        return privilege;
    }
    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }
    public int getRecordsLen() {
        return recordsLen;
    }
    public void setRecordsLen(int recordsLen) {
        this.recordsLen = recordsLen;
    }
    public String getResCode() {
        return resCode;
    }
    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
    public String getResCodeMsg() {
        return resCodeMsg;
    }
    public void setResCodeMsg(String resCodeMsg) {
        this.resCodeMsg = resCodeMsg;
    }
    public String getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
    public String getServiceCode() {
        return serviceCode;
    }
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
