/*
 * Callback that GalleryLoader invokes on the UI thread once an album load attempt ends.
 */
package media;

public interface Listener {
    void onLoaded();
}
