/* Stand-in for BigImageViewPager's ImageInfo (library not served): the original and thumbnail URL of one image. */
package cc.shinichi.library.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String originUrl;
    private String thumbnailUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
