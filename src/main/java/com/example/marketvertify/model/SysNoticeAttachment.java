package com.example.marketvertify.model;

/** A notice attachment sent to spe/system/notice/add as JSON (field names are the JSON keys). */
public class SysNoticeAttachment {
    private String attachAddr;
    private String attachTitle;
    private String attachSize;
    private String attachType;

    public void setAttachAddr(String attachAddr) { this.attachAddr = attachAddr; }
    public void setAttachTitle(String attachTitle) { this.attachTitle = attachTitle; }
    public void setAttachSize(String attachSize) { this.attachSize = attachSize; }
    public void setAttachType(String attachType) { this.attachType = attachType; }
}
