package com.duowan.bi.entity;

import java.io.File;

/**
 * What to share and where: the app (QQ or WeChat), its target (QQ chat or Qzone, WeChat chat or
 * Moments) and the object (a picture, an emoji or a web page with title, description and thumb).
 */
public class ShareEntity {
    /**
     * Values for appTarget.
     */
    public static final int APP_WX = 1;
    public static final int APP_QQ = 2;

    /** WeChat scenes, passed on as SendMessageToWX.Req.scene. */
    public static final int WX_CHAT = 0;
    public static final int WX_QUAN = 1;

    /**
     * QQ targets: 0 shares to a chat, 1 to Qzone.
     */
    public static final int QQ_DEFAULT = 0;
    public static final int QQ_ZONE = 1;

    /**
     * Values for shareObjectType.
     */
    public static final int ObjectType_Pic = 1;
    public static final int ObjectType_WEB = 2;
    public static final int ObjectType_WEB_WX_URL = 3;
    public static final int ObjectType_Emoji = 4;

    public int appTarget;
    public int wxTarget;
    public int qqTarget;
    public int shareObjectType;
    public File file;
    /**
     * These four have no builder setters and are set on the entity directly.
     */
    public String url;
    public String title;
    public String description;
    public String imageUrl;

    /**
     * build returns the same instance each time, so calling a setter after build still changes an
     * entity already built.
     */
    public static class Builder {
        private final ShareEntity entity = new ShareEntity();

        public Builder setAppTarget(int appTarget) {
            entity.appTarget = appTarget;
            return this;
        }

        public Builder setWxTarget(int wxTarget) {
            entity.wxTarget = wxTarget;
            return this;
        }

        public Builder setQqTarget(int qqTarget) {
            entity.qqTarget = qqTarget;
            return this;
        }

        public Builder setShareObjectType(int shareObjectType) {
            entity.shareObjectType = shareObjectType;
            return this;
        }

        public Builder setFile(File file) {
            entity.file = file;
            return this;
        }

        public ShareEntity build() {
            return entity;
        }
    }
}
