package com.elrinex.ambrowser.home.main.VideoStatus;

import java.io.Serializable;

/**
 * One feed entry, Serializable so it can travel in an Intent under "dataModelNew". The loaders
 * here set title, thumbnail, groupIcon, url and durl; id and groupTitle stay null.
 */
public class VideoItem implements Serializable
{
    String title,thumbnail,groupIcon,id,groupTitle,durl,url;

    public String getDurl() {
        return durl;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

}
