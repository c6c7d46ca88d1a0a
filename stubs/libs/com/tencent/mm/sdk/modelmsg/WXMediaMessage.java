// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// a message to share: a media object with a title, a description and a thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public boolean checkArgs() {
        return mediaObject != null && mediaObject.checkArgs();
    }

    public interface IMediaObject {
        boolean checkArgs();
    }
}
