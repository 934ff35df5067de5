/*
 * An immutable width and height pair with value equality, a 31-based hash and a Size(width=...,
 * height=...) text form.
 */
package app.device;


public final class ImageSize {
    public final int height;
    public final int width;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        ImageSize imageSize = (ImageSize) obj;
        return this.width == imageSize.width && this.height == imageSize.height;
    }

    @Override
    public final int hashCode() {
        // Example: width 3 and height 4 give 3*31+4 = 97, while width 4 and height 3 give 127, so
        // transposed sizes hash apart.
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Size(width=");
        builder.append(this.width);
        builder.append(", height=");
        return builder.append(this.height).append(")").toString();
    }
}
