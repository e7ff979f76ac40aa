// Stand-in for Glide's Transformation.
package app.core;

public interface Transformation<T> {
    Resource<T> transform(Resource<T> resource, int width, int height);
}
