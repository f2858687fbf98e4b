package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK's web-link media: a link with title, description and thumbnail.
 */
public class UMWeb {
    private final String url;
    /**
     * Only the four-argument constructor sets these; the SDK's UMWeb also offers setters.
     */
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
