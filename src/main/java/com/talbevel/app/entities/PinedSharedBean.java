package com.talbevel.app.entities;

/** A message pinned in a chat room or forum discussion (pined_message), as the pinned list shows it. */
public class PinedSharedBean {
    private String pinedMessageServerId;
    private String pinedFullMessage;
    private String pinedByMessageServerId;
    private String pinedMessageType;
    private String pinedMessageTimeStamp;

    public String getPinedMessageServerId() {
        return pinedMessageServerId;
    }

    public void setPinedMessageServerId(String pinedMessageServerId) {
        this.pinedMessageServerId = pinedMessageServerId;
    }

    public String getPinedFullMessage() {
        return pinedFullMessage;
    }

    public void setPinedFullMessage(String pinedFullMessage) {
        this.pinedFullMessage = pinedFullMessage;
    }

    public String getPinedByMessageServerId() {
        return pinedByMessageServerId;
    }

    public void setPinedByMessageServerId(String pinedByMessageServerId) {
        this.pinedByMessageServerId = pinedByMessageServerId;
    }

    public String getPinedMessageType() {
        return pinedMessageType;
    }

    public void setPinedMessageType(String pinedMessageType) {
        this.pinedMessageType = pinedMessageType;
    }

    public String getPinedMessageTimeStamp() {
        return pinedMessageTimeStamp;
    }

    public void setPinedMessageTimeStamp(String pinedMessageTimeStamp) {
        this.pinedMessageTimeStamp = pinedMessageTimeStamp;
    }
}
