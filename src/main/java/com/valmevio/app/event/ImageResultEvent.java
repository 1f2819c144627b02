/*
 * Wraps one ImageResult, which pairs an int position with an image URL string; both levels are set
 * only through constructors and have no setters.
 */
package com.valmevio.app.event;

/**
 * @function: 图片上传结果
 **/
public class ImageResultEvent {
    private ImageResult imageResult;

    public ImageResultEvent(ImageResult imageResult) {
        this.imageResult = imageResult;
    }

    public ImageResult getImageResult() {
        return imageResult;
    }

    /**
     * Static nested, so it can be built without an ImageResultEvent instance, for example new
     * ImageResultEvent.ImageResult(2, url).
     */
    public static class ImageResult{
        private int position;
        private String imageUrl;

        public ImageResult(int position, String imageUrl) {
            this.position = position;
            this.imageUrl = imageUrl;
        }

        public int getPosition() {
            return position;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
