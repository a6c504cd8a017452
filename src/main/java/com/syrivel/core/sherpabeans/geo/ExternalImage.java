package com.syrivel.core.sherpabeans.geo;

public class ExternalImage {

    private String imageUrl;
    private String imageCopyright;
    private String name;
    private String contentType;
    private CommonRouteImageProviders provider;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public ExternalImage() {
    }

    public String getContentType() {
        return contentType;
    }

    public String getImageCopyright() {
        return imageCopyright;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public CommonRouteImageProviders getProvider() {
        return provider;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setImageCopyright(String imageCopyright) {
        this.imageCopyright = imageCopyright;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvider(CommonRouteImageProviders provider) {
        this.provider = provider;
    }

    /**
     * Stores all five arguments exactly as given, with no null or format checks.
     */
    public ExternalImage(String imageUrl, String imageCopyright, String name, String contentType, CommonRouteImageProviders provider) {
        this.imageUrl = imageUrl;
        this.imageCopyright = imageCopyright;
        this.name = name;
        this.contentType = contentType;
        this.provider = provider;
    }

}
